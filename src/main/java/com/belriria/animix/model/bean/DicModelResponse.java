/*
 * Plain holder for a gender string, four prompt strings and an int seq, with getters and setters
 * and no logic. Unset strings read null.
 */
package com.belriria.animix.model.bean;

public class DicModelResponse {
    private String gender;
    private String promptEn;
    private String promptJa;
    private String promptKo;
    private String promptZh;
    private int seq;

    public String getGender() {
        return gender;
    }

    public String getPromptEn() {
        return promptEn;
    }

    public String getPromptJa() {
        return promptJa;
    }

    public String getPromptKo() {
        return promptKo;
    }

    public String getPromptZh() {
        return promptZh;
    }

    /**
     * A primitive int, so it reads 0 when never set.
     */
    public int getSeq() {
        return seq;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPromptEn(String promptEn) {
        this.promptEn = promptEn;
    }

    public void setPromptJa(String promptJa) {
        this.promptJa = promptJa;
    }

    public void setPromptKo(String promptKo) {
        this.promptKo = promptKo;
    }

    public void setPromptZh(String promptZh) {
        this.promptZh = promptZh;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }


}
