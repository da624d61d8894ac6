/*
 * Serializable bean that pairs a model number with a display name. PoseList keeps a list of these,
 * and both fields stay null until set.
 */
package com.belriria.animix.cn.model.bean.res.template;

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
