/*
 * Describes a user's account state: the User and Membership objects, the last uploaded image as
 * both a SourceItemImages and a separate id string, the userLastModel with a flag and a
 * firstImageGenTaskIds list, and monthly counts and limits for generation and for video
 * generation. Nothing links these fields to one another, and each setter just stores its value.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.Membership;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.User;

import java.util.List;

public class UserInfo {
    private List<String> firstImageGenTaskIds;
    private boolean lastModelFirstImageGenerated;
    private SourceItemImages lastUploadImage;
    /**
     * Kept apart from lastUploadImage, and setting either one leaves the other as it was, so the
     * two agree only if the caller sets both.
     */
    private String lastUploadImageId;
    private Membership membership;
    /**
     * Counts and limits are plain ints stored as set, with no check that a count stays at or below
     * its limit. A caller computing what remains, for example limit 10 minus count 7 giving 3,
     * gets a negative number if the count ever passes the limit, and a new object reads 0 of 0.
     */
    private int monthlyGenerationCount;
    private int monthlyGenerationLimit;
    /**
     * The video count and limit are a separate pair from the count and limit above, so a value set
     * on one pair leaves the other pair unchanged.
     */
    private int monthlyVideoGenerationCount;
    private int monthlyVideoGenerationLimit;
    private User user;
    private UserSpareModel userLastModel;

    public List<String> getFirstImageGenTaskIds() {
        return this.firstImageGenTaskIds;
    }

    public SourceItemImages getLastUploadImage() {
        return this.lastUploadImage;
    }

    public String getLastUploadImageId() {
        return this.lastUploadImageId;
    }

    public Membership getMembership() {
        return this.membership;
    }

    public int getMonthlyGenerationCount() {
        return this.monthlyGenerationCount;
    }

    public int getMonthlyGenerationLimit() {
        return this.monthlyGenerationLimit;
    }

    public int getMonthlyVideoGenerationCount() {
        return this.monthlyVideoGenerationCount;
    }

    public int getMonthlyVideoGenerationLimit() {
        return this.monthlyVideoGenerationLimit;
    }

    public User getUser() {
        return this.user;
    }

    public UserSpareModel getUserLastModel() {
        return this.userLastModel;
    }

    public boolean isLastModelFirstImageGenerated() {
        return this.lastModelFirstImageGenerated;
    }

    public void setFirstImageGenTaskIds(List<String> firstImageGenTaskIds) {
        this.firstImageGenTaskIds = firstImageGenTaskIds;
    }

    public void setLastModelFirstImageGenerated(boolean lastModelFirstImageGenerated) {
        this.lastModelFirstImageGenerated = lastModelFirstImageGenerated;
    }

    public void setLastUploadImage(SourceItemImages sourceItemImages) {
        this.lastUploadImage = sourceItemImages;
    }

    public void setLastUploadImageId( String lastUploadImageId) {
        this.lastUploadImageId = lastUploadImageId;
    }

    public void setMembership( Membership membership) {
        this.membership = membership;
    }

    public void setMonthlyGenerationCount(int monthlyGenerationCount) {
        this.monthlyGenerationCount = monthlyGenerationCount;
    }

    public void setMonthlyGenerationLimit(int monthlyGenerationLimit) {
        this.monthlyGenerationLimit = monthlyGenerationLimit;
    }

    public void setMonthlyVideoGenerationCount(int monthlyVideoGenerationCount) {
        this.monthlyVideoGenerationCount = monthlyVideoGenerationCount;
    }

    public void setMonthlyVideoGenerationLimit(int monthlyVideoGenerationLimit) {
        this.monthlyVideoGenerationLimit = monthlyVideoGenerationLimit;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserLastModel(UserSpareModel userSpareModel) {
        this.userLastModel = userSpareModel;
    }
}
