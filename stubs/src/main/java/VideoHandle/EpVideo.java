// Stand-in for EpMedia's EpVideo (package VideoHandle), which no registry here serves: the input
// video of an EpEditor job and the edits asked for it.
package VideoHandle;

public class EpVideo {
    private final String videoPath;
    private int rotation;
    private boolean flip;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * Recorded only: the stand-in EpEditor copies the video unchanged.
     *
     * @param rotation degrees clockwise
     * @param isFlip   mirrored left to right
     */
    public EpVideo rotation(int rotation, boolean isFlip) {
        this.rotation = rotation;
        this.flip = isFlip;
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
