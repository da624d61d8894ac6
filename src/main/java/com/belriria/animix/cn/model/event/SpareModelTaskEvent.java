package com.belriria.animix.cn.model.event;

import com.belriria.animix.cn.model.bean.FirstImgListBean;

/**
 * The tag-only constructor leaves data null, so receivers must check it before use.
 */
public class SpareModelTaskEvent {

    private String tag;

    //一屏图
    private FirstImgListBean data;

    public SpareModelTaskEvent(String tag,FirstImgListBean data){
        this.tag = tag;
        this.data = data;
    }

    public FirstImgListBean getData() {
        return data;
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

    public SpareModelTaskEvent(String tag){
        this.tag = tag;
    }
}
