/*
 * Serializable bean for a named group of templates, keyed by groupId. TemplateListResponse keeps a
 * list of these. The templates list is stored and returned by reference and is null until set.
 */
package com.belriria.animix.cn.model.bean.res.template;

import java.io.Serializable;
import java.util.List;

public class TemplateGroup implements Serializable {
    private String groupId;
    private String name;
    private List<Template> templates;

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }
}
