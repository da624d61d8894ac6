/*
 * Describes one pose choice inside a Template: its ids and names, two image URLs, a prompt string
 * and a list of ModelMos entries. Besides these data fields it carries a mutable isCheck flag that
 * only its own getter and setter touch. Because the class is Serializable, a whole Template with
 * its pose lists can be serialized as one object, as long as the list instances themselves are
 * serializable.
 */
package com.belriria.animix.model.bean.res.template;

import java.io.Serializable;
import java.util.List;

public class PoseList implements Serializable {
    private String imageUrl;
    private List<ModelMos> modelNos;
    private String poseId;
    private String poseImageUrl;
    private String poseName;
    private String poseViewId;
    private String prompt;
    private String viewName;
    /**
     * The getter is isCheck and the setter is setCheck, so JavaBeans-style tools name this
     * property check even though the field is isCheck.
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

    public String getPrompt() {
        return prompt;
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

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
