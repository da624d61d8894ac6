/*
 * One example text entry with a language tag, a sequence number and the text itself.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class AudioExampleTexts implements Serializable {
    private String lang;
    /**
     * An int that holds an ordering value; this class does not sort by it.
     */
    private int seq;
    private String text;

    public String getLang() {
        return lang;
    }

    public int getSeq() {
        return seq;
    }

    public String getText() {
        return text;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setText(String text) {
        this.text = text;
    }
}
