package com.belriria.animix.cn.model.bean;

public class PromptModel {

    private String group;
    /**
     * prompts is one String here, while TaskRequest sends prompts as a String array.
     */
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
