/*
 * One prompt group: a group name, its prompts stored as a single string, and an int seq that
 * defaults to 0 when unset.
 */
package com.belriria.animix.model.bean;

public class PromptModel {

    private String group;
    private String prompts;
    private int seq;

    public String getGroup() {
        return group;
    }

    public String getPrompts() {
        return prompts;
    }

    public int getSeq() {
        return seq;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setPrompts(String prompts) {
        this.prompts = prompts;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}
