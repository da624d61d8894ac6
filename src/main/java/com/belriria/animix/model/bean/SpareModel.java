/*
 * Groups one selectable item: a UserSpareModel, two lists of SourceItemImages, three lists of id
 * strings and an item type tag. It is a Serializable holder made only of getter and setter pairs
 * with no logic. All lists are stored and returned by reference and stay null until set.
 */
package com.belriria.animix.model.bean;

import com.belriria.animix.model.bean.res.UserSpareModel;

import java.io.Serializable;
import java.util.List;

public class SpareModel implements Serializable {
    /**
     * The accessors are isSelect() and setSelect(boolean), so introspection calls this property
     * select. It starts false.
     */
    private boolean isSelect;

    private UserSpareModel model;

    /**
     * Serializing this bean also serializes every SourceItemImages in these lists, which pulls in
     * each item's videoDto and model lists.
     */
    private List<SourceItemImages> sourceImages;

    private List<SourceItemImages> avatarImages;

    /**
     * The three id lists are not linked to the image lists, and nothing checks that their counts
     * or order match.
     */
    private List<String> avatarImageGenTaskIds;

    private List<String> firstImageGenTaskIds;

    private List<String> firstVideoGenCoverImageIds;

    private String itemType;  // 某个item的类型


    public List<String> getAvatarImageGenTaskIds() {
        return avatarImageGenTaskIds;
    }

    public void setAvatarImageGenTaskIds(List<String> avatarImageGenTaskIds) {
        this.avatarImageGenTaskIds = avatarImageGenTaskIds;
    }

    public List<SourceItemImages> getAvatarImages() {
        return avatarImages;
    }

    public void setAvatarImages(List<SourceItemImages> avatarImages) {
        this.avatarImages = avatarImages;
    }

    public List<String> getFirstImageGenTaskIds() {
        return firstImageGenTaskIds;
    }

    public void setFirstImageGenTaskIds(List<String> firstImageGenTaskIds) {
        this.firstImageGenTaskIds = firstImageGenTaskIds;
    }

    public List<String> getFirstVideoGenCoverImageIds() {
        return firstVideoGenCoverImageIds;
    }

    public void setFirstVideoGenCoverImageIds(List<String> firstVideoGenCoverImageIds) {
        this.firstVideoGenCoverImageIds = firstVideoGenCoverImageIds;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public UserSpareModel getModel() {
        return model;
    }

    public void setModel(UserSpareModel model) {
        this.model = model;
    }

    public List<SourceItemImages> getSourceImages() {
        return sourceImages;
    }

    public void setSourceImages(List<SourceItemImages> sourceImages) {
        this.sourceImages = sourceImages;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
