/*
 * Shows a slide-puzzle captcha: onStart fetches a background image with a gap and the block that
 * fills it, the user drags the block sideways with the seek bar, and letting go sends the drop
 * position to the server. Both requests are added to the shared CompositeDisposable, which onStop
 * clears, along with the handler's queued callbacks. The token field controls the flow: it is null
 * while a puzzle loads, and a release sends a check only while it is set and no check is running.
 * A pass goes to the OnResultsListener and closes the dialog a second later. A failure shows the
 * message and loads a new puzzle a second later.
 */
package com.example.verificationcodejavademo.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.util.SchedulerTransformers;
import com.example.verificationcodejavademo.R;
import com.google.gson.JsonObject;

import java.util.UUID;

import app.network.ApiRepository;
import app.network.BaseObserver;
import app.network.NetException;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Slide puzzle captcha dialog
 */
public class BlockPuzzleDialog extends Dialog {
    /**
     * The puzzle type is sent with both the fetch and the check request.
     */
    private static final String CAPTCHA_TYPE = "blockPuzzle";
    /**
     * Names the SharedPreferences file and key that keep the client uid between launches.
     */
    private static final String PREFS = "verification_code";
    private static final String KEY_CLIENT_UID = "client_uid";

    /**
     * Holds the subscriptions of the running requests, so that onStop can drop them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs the delayed dismiss and reload on the main thread; onStop removes any that are still
     * queued.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VerifyCustomProgressDialog progressDialog;
    private final ImageView bgImage;
    private final ImageView blockImage;
    private final SlidingTextSeekBar seekBar;
    private final DiyStyleTextView tipsText;
    private OnResultsListener onResultsListener;

    // Client id kept on this device, and the time of the current puzzle
    private final String clientUid;
    private String ts;
    // Token of the puzzle shown; null while none is
    private String token;
    // Widths of the background and of the block in the images' own pixels
    private int bgWidth;
    private int blockWidth;
    /**
     * Set from the start of loadCaptcha until its request answers; meanwhile refresh and onStart
     * do not start a second fetch.
     */
    private boolean loading;
    /**
     * Set while a check request runs; it blocks refresh and a second check.
     */
    private boolean checking;

    /**
     * Only builds and wires the views; the first puzzle is fetched in onStart.
     */
    public BlockPuzzleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_block_puzzle);
        progressDialog = new VerifyCustomProgressDialog(context);
        bgImage = findViewById(R.id.iv_puzzle_bg);
        blockImage = findViewById(R.id.iv_puzzle_block);
        seekBar = findViewById(R.id.sb_puzzle);
        tipsText = findViewById(R.id.tv_puzzle_tips);
        // Reads the stored client uid, or makes and stores a new one.
        clientUid = readClientUid(context);

        findViewById(R.id.iv_puzzle_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_puzzle_refresh).setOnClickListener(v -> {
            // Refresh is ignored while a fetch or check is under way, so two requests never
            // overwrite token and ts at the same time.
            if (!loading && !checking) {
                loadCaptcha();
            }
        });
        // The block is shown at the scale of the background, so its width follows the background's.
        bgImage.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // A change in height alone does not affect the block's scale, so it is skipped.
            if (right - left != oldRight - oldLeft) {
                fitBlock();
            }
        });
        // Stays disabled until showPuzzle has both images and a token.
        seekBar.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The block follows every progress change, including the setProgress(0) made by
                // loadCaptcha.
                moveBlock(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                // Clears the last failure message when a new drag starts.
                tipsText.setText("");
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // A release with no puzzle shown, or during a check, sends nothing.
                if (token != null && !checking) {
                    checkCaptcha(bar.getProgress());
                }
            }
        });
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is nine tenths of the screen width, e.g. a 1080 px wide screen gives 972
            // px; the transparent window background leaves only the layout's own background
            // visible.
            int width = getContext().getResources().getDisplayMetrics().widthPixels * 9 / 10;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // onStart runs each time the dialog is shown again; a puzzle already held is kept, and a
        // new one is fetched only when none is held and none is loading.
        if (token == null && !loading) {
            loadCaptcha();
        }
    }

    @Override
    protected void onStop() {
        // Requests still running are dropped with the dialog.
        disposables.clear();
        // Also drops a pending dismiss or reload.
        handler.removeCallbacksAndMessages(null);
        progressDialog.dismissProgress();
        // The flags are reset because the dropped requests never answer; otherwise refresh and the
        // next load would stay blocked.
        loading = false;
        checking = false;
        super.onStop();
    }

    /**
     * Asks the server for a new puzzle: a background with a gap and the block that fills it.
     */
    private void loadCaptcha() {
        loading = true;
        // Clearing the token first means a release during loading sends nothing; the bar and the
        // block go back to the left edge.
        token = null;
        seekBar.setEnabled(false);
        seekBar.updateProgress(false);
        seekBar.setProgress(0);
        moveBlock(0);
        // A fresh ts is taken for each puzzle and sent again with the check of that same puzzle.
        ts = String.valueOf(System.currentTimeMillis());
        progressDialog.showProgress("");
        ApiRepository.getInstance().getCaptcha(CAPTCHA_TYPE, clientUid, ts)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<ThumbCaptchaReq>(disposables) {
                    @Override
                    protected void onSuccess(ThumbCaptchaReq captcha) {
                        loading = false;
                        progressDialog.dismissProgress();
                        showPuzzle(captcha);
                    }

                    @Override
                    protected void onFailure(NetException e) {
                        loading = false;
                        progressDialog.dismissProgress();
                        // The token stays null, so the bar stays disabled until refresh fetches
                        // again.
                        tipsText.setText(e.getMessage());
                    }
                });
    }

    private void showPuzzle(ThumbCaptchaReq captcha) {
        // decodeImage gives null for an empty string or for data that is not a valid image.
        Bitmap bg = decodeImage(captcha.getOriginalImageBase64());
        Bitmap block = decodeImage(captcha.getJigsawImageBase64());
        // Without both images there is nothing to slide; refresh asks again.
        if (bg == null || block == null) {
            return;
        }
        // These sizes are kept in image pixels; fitBlock and checkCaptcha turn them into view and
        // server coordinates.
        bgWidth = bg.getWidth();
        blockWidth = block.getWidth();
        bgImage.setImageBitmap(bg);
        blockImage.setImageBitmap(block);
        fitBlock();
        // The token is set only after both images are in place, so a check can only be sent for a
        // puzzle that is shown.
        token = captcha.getToken();
        seekBar.setEnabled(true);
    }

    /**
     * Sends where the block was let go, in the background image's pixels. A passed check hands the
     * result to the listener; a failed one shows why and brings a new puzzle.
     */
    private void checkCaptcha(int progress) {
        checking = true;
        seekBar.setEnabled(false);
        // The values are copied into finals, so the callback reports what was checked even if a
        // reload changes the fields meanwhile.
        final String captchaToken = token;
        final String captchaTs = ts;
        JsonObject point = new JsonObject();
        // Maps the bar onto the block's travel in the image: with bgWidth 310, blockWidth 47, max
        // 100 and progress 50, (263 * 50) / 100f gives x = 131.5.
        point.addProperty("x", (bgWidth - blockWidth) * progress / (float) seekBar.getMax());
        // The block moves only sideways, so y is a fixed value.
        point.addProperty("y", 5.0);
        // The same JSON string goes into the request and to the listener.
        final String pointJson = point.toString();

        ThumbCaptchaReq captchaReq = new ThumbCaptchaReq();
        captchaReq.setToken(captchaToken);
        captchaReq.setPointJson(pointJson);
        progressDialog.showProgress("");
        ApiRepository.getInstance().checkCaptcha(CAPTCHA_TYPE, clientUid, captchaTs, captchaReq)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(disposables) {
                    @Override
                    protected void onSuccess(String result) {
                        checking = false;
                        progressDialog.dismissProgress();
                        seekBar.updateProgress(true);
                        if (onResultsListener != null) {
                            onResultsListener.onCustomResult(captchaToken, pointJson, clientUid, captchaTs,
                                    captchaToken + "---" + pointJson);
                        }
                        // The success text stays on the bar for a moment before the dialog closes.
                        handler.postDelayed(() -> BlockPuzzleDialog.this.dismiss(), 1000);
                    }

                    @Override
                    protected void onFailure(NetException e) {
                        checking = false;
                        progressDialog.dismissProgress();
                        String message = e.getMessage();
                        // Uses the app's retry text when the error carries no message.
                        tipsText.setText(TextUtils.isEmpty(message) ? getContext().getString(R.string.verify_fial_retry) : message);
                        // A checked puzzle is used up, so a failed try gets a new one.
                        handler.postDelayed(() -> loadCaptcha(), 1000);
                    }
                });
    }

    private void fitBlock() {
        // Waits until a puzzle is decoded and the background has a width; the layout listener
        // calls this again once the width is known.
        if (bgWidth <= 0 || bgImage.getWidth() <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = blockImage.getLayoutParams();
        // Scales the block like the background: a 900 px wide view, a 310 px image and a 47 px
        // block give round(42300 / 310f) = 136 px.
        params.width = Math.round(bgImage.getWidth() * blockWidth / (float) bgWidth);
        blockImage.setLayoutParams(params);
        // Places the block again, because its width and therefore its travel range have changed.
        moveBlock(seekBar.getProgress());
    }

    private void moveBlock(int progress) {
        // Uses the width set by fitBlock once there is one; before that the params hold a negative
        // MATCH_PARENT or WRAP_CONTENT value, so the measured width is used instead.
        int blockViewWidth = blockImage.getLayoutParams().width >= 0 ? blockImage.getLayoutParams().width : blockImage.getWidth();
        float range = bgImage.getWidth() - blockViewWidth;
        // Travel is the background view's width minus the block's, e.g. (900 - 136) * 50 / 100 =
        // 382 px; with no room to move, the block stays at 0.
        blockImage.setTranslationX(range <= 0 ? 0 : range * progress / seekBar.getMax());
    }

    private static Bitmap decodeImage(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null for bytes that are not an image; both end as null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String readClientUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uid = prefs.getString(KEY_CLIENT_UID, null);
        // Made once per installation with a "slider-" prefix, and reused from the preferences
        // after that.
        if (uid == null) {
            uid = "slider-" + UUID.randomUUID();
            prefs.edit().putString(KEY_CLIENT_UID, uid).apply();
        }
        return uid;
    }

    public interface OnResultsListener {
        /**
         * A passed puzzle. captchaVerification is token + "---" + pointJson; the server checks
         * it again where the result is sent on.
         */
        void onCustomResult(String token, String pointJson, String clientUid, String ts, String captchaVerification);
    }
}
