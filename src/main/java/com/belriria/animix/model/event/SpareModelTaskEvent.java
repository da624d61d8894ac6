/*
 * Event carrying a String tag with one payload chosen by the constructor: a first-screen image
 * list or a generated spare model, with the other left null. Only tag and data have setters, so
 * model is fixed once built.
 */
package com.belriria.animix.model.event;

import com.belriria.animix.model.bean.FirstImgListBean;
import com.belriria.animix.model.bean.res.UserSpareModel;

/**
 * The tag-only constructor leaves data null, so receivers must check it before use.
 */
public class SpareModelTaskEvent {

    private String tag;

    //一屏图
    private FirstImgListBean data;

    //生成好的分身
    private UserSpareModel model;

    public SpareModelTaskEvent(String tag,FirstImgListBean data){
        this.tag = tag;
        this.data = data;
    }

    /**
     * Leaves data null, so a receiver calling getData on this event gets null.
     */
    public SpareModelTaskEvent(String tag,UserSpareModel model){
        this.tag = tag;
        this.model = model;
    }

    public FirstImgListBean getData() {
        return data;
    }

    public UserSpareModel getModel() {
        return model;
    }

    public String getTag() {
        return tag;
    }

    public void setData(FirstImgListBean data) {
        this.data = data;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Model is also left null here.
     */
    public SpareModelTaskEvent(String tag){
        this.tag = tag;
    }
}
