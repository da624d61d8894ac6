/*
 * Holds a model number and a display name as plain strings; PoseList keeps a list of these for
 * each pose.
 */
package com.belriria.animix.model.bean.res.template;

import java.io.Serializable;

public class ModelMos implements Serializable {
    private String modelNo;
    private String name;

    public String getModelNo() {
        return modelNo;
    }

    public String getName() {
        return name;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    public void setName(String name) {
        this.name = name;
    }
}
