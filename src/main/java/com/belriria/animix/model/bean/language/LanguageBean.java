/*
 * Pairs a language string with a selection flag; the flag is a public field that callers set
 * directly, while the language stays fixed.
 */
package com.belriria.animix.model.bean.language;

public class LanguageBean {
    public boolean isSelected;
    private String language;

    public LanguageBean(boolean isSelected, String language) {
        this.isSelected = isSelected;
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
