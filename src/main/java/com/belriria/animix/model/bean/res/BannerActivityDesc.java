/*
 * Holds a type string and two image strings for an activity banner.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class BannerActivityDesc implements Serializable {

    private String bannerTitleImage;
    private String inviteCardImage;
    /**
     * A free-form String; no set of allowed values is enforced here.
     */
    private String type;

    public String getBannerTitleImage() {
        return bannerTitleImage;
    }

    public String getInviteCardImage() {
        return inviteCardImage;
    }

    public String getType() {
        return type;
    }

    public void setBannerTitleImage(String bannerTitleImage) {
        this.bannerTitleImage = bannerTitleImage;
    }

    public void setInviteCardImage(String inviteCardImage) {
        this.inviteCardImage = inviteCardImage;
    }

    public void setType(String type) {
        this.type = type;
    }
}
