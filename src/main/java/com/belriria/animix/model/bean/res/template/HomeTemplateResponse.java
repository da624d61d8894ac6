/*
 * Groups the data for one screen into two Template lists, one for group templates and one for
 * single templates, plus a list of StyleModelResponse entries. Each field is null until its setter
 * runs, and every getter returns the same list reference it stored rather than a copy.
 */
package com.belriria.animix.model.bean.res.template;

import com.belriria.animix.model.bean.StyleModelResponse;

import java.io.Serializable;
import java.util.List;

public class HomeTemplateResponse implements Serializable {
    private List<Template> groupTemplates;
    private List<Template> singleTemplates;
    private List<StyleModelResponse> styles;

    public List<Template> getGroupTemplates() {
        return groupTemplates;
    }

    public List<Template> getSingleTemplates() {
        return singleTemplates;
    }

    public List<StyleModelResponse> getStyles() {
        return styles;
    }

    public void setGroupTemplates(List<Template> groupTemplates) {
        this.groupTemplates = groupTemplates;
    }

    public void setSingleTemplates(List<Template> singleTemplates) {
        this.singleTemplates = singleTemplates;
    }

    public void setStyles(List<StyleModelResponse> styles) {
        this.styles = styles;
    }
}
