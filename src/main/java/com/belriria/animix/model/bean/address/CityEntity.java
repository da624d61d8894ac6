/*
 * Models a city with an id, a code, names in several locales and a pinyin string, and plugs into
 * the indexablerv library through IndexableEntity. The library's index callbacks read and write
 * either name or pinyin, and the choice is made again on each call from the language that
 * PreferenceHelperImpl reports at that moment.
 */
package com.belriria.animix.model.bean.address;

import com.belriria.animix.model.prefs.PreferenceHelperImpl;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

public class CityEntity implements IndexableEntity, Serializable {
    private long id;
    private String name;
    private String code;
    private String logName;
    private String pinyin;
    private String name_jp;
    private String name_kr;
    private String name_en;

    public CityEntity(String name) {
        this.name = name;
    }

    public CityEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogName() {
        return logName;
    }

    public void setLogName(String logName) {
        this.logName = logName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getName_jp() {
        return name_jp;
    }

    public void setName_jp(String name_jp) {
        this.name_jp = name_jp;
    }

    public String getName_kr() {
        return name_kr;
    }

    public void setName_kr(String name_kr) {
        this.name_kr = name_kr;
    }

    public String getName_en() {
        return name_en;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    /**
     * Returns name when the stored language is exactly "zh" and pinyin otherwise; "zh".equals(...)
     * is false on null, so a null language also gives pinyin, as does "en".
     */
    @Override
    public String getFieldIndexBy() {
        if ("zh".equals(PreferenceHelperImpl.getPreferenceHelperImpl().getLanguage())) {
            return name;
        } else {
            return pinyin;
        }
    }

    /**
     * Writes to the same field the getter reads under the same language rule; if the language
     * changes between a get and a set, the two calls act on different fields.
     */
    @Override

    public void setFieldIndexBy(String s) {
        if ("zh".equals(PreferenceHelperImpl.getPreferenceHelperImpl().getLanguage())) {
            this.name = s;
        } else {
            this.pinyin = s;
        }

    }

    /**
     * Always overwrites pinyin whatever the language, so with a non-"zh" language this call and
     * setFieldIndexBy write the same field.
     */
    @Override
    public void setFieldPinyinIndexBy(String s) {
        this.pinyin = s;
    }
}
