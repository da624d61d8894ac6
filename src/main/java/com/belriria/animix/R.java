package com.belriria.animix;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] CropZoomView = com.belriria.animix.cn.R.styleable.CropZoomView;
        public static final int[] RoundImageView = com.belriria.animix.cn.R.styleable.RoundImageView;
        public static final int[] RoundVideoPlayer = com.belriria.animix.cn.R.styleable.RoundVideoPlayer;
        public static final int[] TimerCircle = com.belriria.animix.cn.R.styleable.TimerCircle;
    }
}
