/*
 * Holds one entry made of a gender string, four prompt strings told apart by language suffix, and
 * an int sequence. Every field has a plain getter and setter with no checks.
 */
package com.belriria.animix.cn.model.bean;

public class DicModelResponse {

    private String gender;
    private String promptEn;
    private String promptJa;
    private String promptKo;
    private String promptZh;
    /**
     * An int that defaults to 0 when never set, so ordering by it is numeric, unlike the String
     * seq in StyleModelResponse.
     */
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
