/*
 * Reports the result of an image check: ids of images with face problems, the checked images, and
 * whether the main face image passed.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.SourceItemImages;

import java.io.Serializable;
import java.util.List;

public class CheckImageResponse implements Serializable {

    /**
     * Kept by reference and null when never set, which is distinct from an empty list.
     */
    private List<String> faceIncorrectImageIds;
    private List<SourceItemImages> images;
    /**
     * A boolean that reads as false when never set, so a response without this value looks like a
     * failed check.
     */
    private boolean mainFaceImageIdOk;

    public List<String> getFaceIncorrectImageIds() {
        return faceIncorrectImageIds;
    }

    public List<SourceItemImages> getImages() {
        return images;
    }

    public boolean isMainFaceImageIdOk() {
        return mainFaceImageIdOk;
    }

    public void setFaceIncorrectImageIds(List<String> faceIncorrectImageIds) {
        this.faceIncorrectImageIds = faceIncorrectImageIds;
    }

    public void setImages(List<SourceItemImages> images) {
        this.images = images;
    }

    public void setMainFaceImageIdOk(boolean mainFaceImageIdOk) {
        this.mainFaceImageIdOk = mainFaceImageIdOk;
    }
}
