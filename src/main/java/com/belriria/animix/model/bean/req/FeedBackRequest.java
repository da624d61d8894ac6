/*
 * Collects one feedback submission: its type, its source, the feedback text, a contact and a list
 * of image URLs, all held as plain nullable fields.
 */
package com.belriria.animix.model.bean.req;

import java.util.List;

public class FeedBackRequest {
    private String feedbackType; // 反馈类型
    private String feedbackSource;
    private String feedback; // 反馈内容
    private String contact; // 联系方式
    /**
     * setImageUrls keeps the list reference it receives and getImageUrls returns that same list,
     * so later changes to it by a caller appear in the request; a null list and an empty list stay
     * distinct.
     */
    private List<String> imageUrls;

    public String getFeedbackType() {
        return feedbackType;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public String getFeedbackSource() {
        return feedbackSource;
    }

    public void setFeedbackSource(String feedbackSource) {
        this.feedbackSource = feedbackSource;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
