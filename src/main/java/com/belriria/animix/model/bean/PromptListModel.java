/*
 * Holder for a list of PromptModel groups and a recommendPrompts value, which is kept as a single
 * string rather than a list.
 */
package com.belriria.animix.model.bean;

import java.util.List;

public class PromptListModel {
    private List<PromptModel> groups;
    private String recommendPrompts;

    public List<PromptModel> getGroups() {
        return groups;
    }

    public String getRecommendPrompts() {
        return recommendPrompts;
    }

    public void setGroups(List<PromptModel> groups) {
        this.groups = groups;
    }

    public void setRecommendPrompts(String recommendPrompts) {
        this.recommendPrompts = recommendPrompts;
    }
}
