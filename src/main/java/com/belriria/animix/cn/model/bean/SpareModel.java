/*
 * Serializable wrapper pairing a UserSpareModel with its source images, a list of first-image task
 * ids and a selection flag.
 */
package com.belriria.animix.cn.model.bean;

import com.belriria.animix.cn.model.bean.res.UserSpareModel;

import java.io.Serializable;
import java.util.List;

public class SpareModel implements Serializable {
    /**
     * Serializing a SpareModel also writes this object, so its class must be Serializable or
     * writing throws NotSerializableException.
     */
    private UserSpareModel model;
    private List<SourceItemImages> sourceImages;
    private List<String> firstImageGenTaskIds;
    /**
     * Defaults to false and changes only through setSelect.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public List<String> getFirstImageGenTaskIds() {
        return firstImageGenTaskIds;
    }

    public UserSpareModel getModel() {
        return model;
    }

    public List<SourceItemImages> getSourceImages() {
        return sourceImages;
    }

    public void setFirstImageGenTaskIds(List<String> firstImageGenTaskIds) {
        this.firstImageGenTaskIds = firstImageGenTaskIds;
    }

    public void setModel(UserSpareModel model) {
        this.model = model;
    }

    public void setSourceImages(List<SourceItemImages> sourceImages) {
        this.sourceImages = sourceImages;
    }


}
