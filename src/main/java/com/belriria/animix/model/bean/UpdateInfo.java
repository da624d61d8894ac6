/*
 * Describes an available update: version code and name, url, md5, release notes, a policy code and
 * a fromPage value, all in a Serializable bean with plain accessors.
 */
package com.belriria.animix.model.bean;

import java.io.Serializable;

public class UpdateInfo  implements Serializable {

    private int versionCode; // 最新版本号
    private int fromPage;
    private String versionName;
    private String url; // 下载的链接地址
    /**
     * The value is stored as given, and nothing here hashes a downloaded file or compares against
     * it.
     */
    private String md5;
    private String releaseNotes; // 版本更新的公告
    /**
     * policy and fromPage are bare ints with no named constants here, and both read 0 until set.
     */
    private int policy; // 升级的策略

    public int getFromPage() {
        return fromPage;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getPolicy() {
        return policy;
    }

    public void setPolicy(int policy) {
        this.policy = policy;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
