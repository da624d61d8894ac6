/*
 * Describes one series by id and name and holds its templates in two shapes: as TemplateGroup
 * entries, each with its own Template list, and as a flat homeTemplates list. Nothing here links
 * the two lists or removes duplicates between them.
 */
package com.belriria.animix.model.bean.res.template;

import java.io.Serializable;
import java.util.List;

public class TemplateListResponse implements Serializable {
    private List<TemplateGroup> groups;
    private List<Template> homeTemplates;
    private String seriesId;
    private String seriesName;

    public List<TemplateGroup> getGroups() {
        return groups;
    }

    public List<Template> getHomeTemplates() {
        return homeTemplates;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setGroups(List<TemplateGroup> groups) {
        this.groups = groups;
    }

    public void setHomeTemplates(List<Template> homeTemplates) {
        this.homeTemplates = homeTemplates;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }
}
