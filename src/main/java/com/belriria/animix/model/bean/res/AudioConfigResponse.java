/*
 * Carries audio settings: a list of example texts and a per-user maximum accent count.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;
import java.util.List;

public class AudioConfigResponse implements Serializable {

    private List<AudioExampleTexts> exampleTexts; // 示例文本
    /**
     * An int, so it reads as 0 when never set; nothing here enforces it against any list size.
     */
    private int userMaximumAccentCount;

    public List<AudioExampleTexts> getExampleTexts() {
        return exampleTexts;
    }

    public int getUserMaximumAccentCount() {
        return userMaximumAccentCount;
    }

    public void setExampleTexts(List<AudioExampleTexts> exampleTexts) {
        this.exampleTexts = exampleTexts;
    }

    public void setUserMaximumAccentCount(int userMaximumAccentCount) {
        this.userMaximumAccentCount = userMaximumAccentCount;
    }
}
