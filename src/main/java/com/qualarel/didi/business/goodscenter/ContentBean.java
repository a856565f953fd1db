/*
 * Plain data holder for one comment entry: the commenter's nickname and photo, the comment name,
 * its contents, a feedback reply, the feed time and a status. Every field is a string with a
 * getter and setter. No check or conversion is done, so any value, including null, is stored and
 * returned as given.
 */
package com.qualarel.didi.business.goodscenter;

public class ContentBean {

    private String nickname;
    private String photo;
    private String commentName;
    private String contents;
    private String feedback;
    private String feedTime;
    private String status;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getFeedTime() {
        return feedTime;
    }

    public void setFeedTime(String feedTime) {
        this.feedTime = feedTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public String toString() {
        // Two labels use underscore forms (comment_name, feed_time) that differ from the field
        // names, and string concatenation prints null fields as "null".
        return "contentBean [nickname=" + nickname + ", photo=" + photo + ", comment_name=" + commentName + ", contents=" + contents + ", feedback=" + feedback + ", feed_time=" + feedTime + ", status=" + status + "]";
    }


}
