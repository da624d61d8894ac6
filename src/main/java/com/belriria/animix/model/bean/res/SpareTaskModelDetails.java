/*
 * Groups a UserSpareModel and its source images, held as SourceItemImages, with two string id
 * lists, firstImageGenTaskIds and firstVideoGenCoverImageIds. SpareTaskV2Response carries one of
 * these as modelDetails.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.SourceItemImages;

import java.util.List;

public class SpareTaskModelDetails {
    /**
     * UserInfo has a field of the same name and type. The two are stored separately, so changing
     * one list does not change the other unless both hold the same reference.
     */
    private List<String> firstImageGenTaskIds;
    private List<String> firstVideoGenCoverImageIds;
    private UserSpareModel model;
    private List<SourceItemImages> sourceImages;

    public List<String> getFirstImageGenTaskIds() {
        return this.firstImageGenTaskIds;
    }

    public List<String> getFirstVideoGenCoverImageIds() {
        return this.firstVideoGenCoverImageIds;
    }

    public UserSpareModel getModel() {
        return this.model;
    }

    public List<SourceItemImages> getSourceImages() {
        return this.sourceImages;
    }

    public void setFirstImageGenTaskIds(List<String> firstImageGenTaskIds) {
        this.firstImageGenTaskIds = firstImageGenTaskIds;
    }

    public void setFirstVideoGenCoverImageIds(List<String> firstVideoGenCoverImageIds) {
        this.firstVideoGenCoverImageIds = firstVideoGenCoverImageIds;
    }

    public void setModel( UserSpareModel spareModel) {
        this.model = spareModel;
    }

    public void setSourceImages(List<SourceItemImages> sourceImages) {
        this.sourceImages = sourceImages;
    }
}
