/*
 * Serializable bean for one pose of a template: its image links, identifiers, pose and view names,
 * and the list of ModelMos entries it applies to. Template keeps these in its pose list. It also
 * carries a checked flag that is not derived from any other field, so callers set it with setCheck
 * and read it with isCheck.
 */
package com.belriria.animix.cn.model.bean.res.template;

import java.io.Serializable;
import java.util.List;

public class PoseList implements Serializable {
    private String imageUrl;
    private List<ModelMos> modelNos;
    private String poseId;
    private String poseImageUrl;
    private String poseName;
    private String poseViewId;
    private String viewName;
    /**
     * Defaults to false. Under JavaBeans introspection the isCheck/setCheck pair names this
     * property check, not isCheck.
     */
    private boolean isCheck;

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ModelMos> getModelNos() {
        return modelNos;
    }

    public String getPoseId() {
        return poseId;
    }

    public String getPoseImageUrl() {
        return poseImageUrl;
    }

    public String getPoseName() {
        return poseName;
    }

    public String getPoseViewId() {
        return poseViewId;
    }

    public String getViewName() {
        return viewName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setModelNos(List<ModelMos> modelNos) {
        this.modelNos = modelNos;
    }

    public void setPoseId(String poseId) {
        this.poseId = poseId;
    }

    public void setPoseImageUrl(String poseImageUrl) {
        this.poseImageUrl = poseImageUrl;
    }

    public void setPoseName(String poseName) {
        this.poseName = poseName;
    }

    public void setPoseViewId(String poseViewId) {
        this.poseViewId = poseViewId;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
