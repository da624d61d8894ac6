/*
 * Read-only holder for an area's code, language and log name; nothing in this class assigns them.
 */
package com.belriria.animix.model.bean;

public class DefaultAreaConfig {
    private String code;
    private String language;
    private String logName;

    public String getCode() {
        return code;
    }

    public String getLanguage() {
        return language;
    }

    public String getLogName() {
        return logName;
    }
}
