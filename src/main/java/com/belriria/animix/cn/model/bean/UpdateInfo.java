/*
 * Serializable record of an available version, with no checks in any accessor. It holds an int
 * code, a name, int policy and fromPage values, a URL, release notes and an md5 string.
 */
package com.belriria.animix.cn.model.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

    /**
     * An int, so version comparisons are numeric: 12 ranks above 9, whereas text order would put
     * "10" before "9".
     */
    private int versionCode;
    private String versionName;
    /**
     * An int whose meaning this class does not interpret; it defaults to 0 when never set.
     */
    private int policy;
    private int fromPage;
    private String url;
    private String releaseNotes;
    /**
     * Held as given; nothing in this class computes or compares a digest.
     */
    private String md5;

    public int getFromPage() {
        return fromPage;
    }

    public String getMd5() {
        return md5;
    }

    public int getPolicy() {
        return policy;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
