/*
 * Holds one city record with an id, a code and several name variants. It implements the
 * interface's three overridden methods to expose one index field, whose target depends on the
 * language. The getter and setter for that field read the current language from
 * PreferenceHelperImpl on every call. They use name when the language is "zh" and pinyin
 * otherwise. All fields are String or long, so default Java serialization covers the object.
 */
package com.belriria.animix.cn.model.bean.address;

import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;

import java.io.Serializable;

import me.yokeyword.indexablerv.e_2;

/**
 * city entity.
 *
 */

public class CityEntity implements e_2, Serializable {
    private String name;
    private String code;
    private long id ;
    private String logName;
    private String name_en ;
    private String name_jp ;
    private String name_kr ;
    private String pinyin ;

    public CityEntity() {
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getFieldIndexBy() {
        // "zh".equals(lang) is null-safe, so a null language selects pinyin; for example, "zh"
        // returns name and "en" returns pinyin.
        String lang = PreferenceHelperImpl.getPreferenceHelperImpl().getLanguage();
        return "zh".equals(lang) ? name:pinyin;
    }

    public long getId() {
        return id;
    }

    public String getLogName() {
        return logName;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public String getName_jp() {
        return name_jp;
    }

    public String getName_kr() {
        return name_kr;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writes the field the getter would read under the same language. A later get returns this
        // value only if the language setting did not change between the two calls.
        String lang = PreferenceHelperImpl.getPreferenceHelperImpl().getLanguage();
        if("zh".equals(lang)) {
            this.name = indexField;
        }else {
            this.pinyin = indexField;
        }
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // Always writes pinyin, whatever the language; outside "zh" it shares that field with
        // setFieldIndexBy, so whichever of the two runs last wins.
        this.pinyin = pinyin;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setName_jp(String name_jp) {
        this.name_jp = name_jp;
    }

    public void setName_kr(String name_kr) {
        this.name_kr = name_kr;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public CityEntity(String name) {
        this.name = name;
    }

}
