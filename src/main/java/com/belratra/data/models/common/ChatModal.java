/*
 * Each message is built once through the constructor, which takes its six values in this order:
 * time, date, image URL, author name, text and type. There are no setters, so the values stay
 * fixed afterwards. The getters return the stored strings unchanged, and getImage returns
 * commentImageURL under a shorter name.
 */
package com.belratra.data.models.common;

/**
 * One live TV chat message as stored in the Firebase "User" node; type is "user" or an admin's.
 */
public class ChatModal {
    private String time;
    private String commentDate;
    private String commentImageURL;
    private String commentByName;
    private String comment;
    private String type;

    public ChatModal(String time, String commentDate, String commentImageURL, String commentByName, String comment, String type) {
        this.time = time;
        this.commentDate = commentDate;
        this.commentImageURL = commentImageURL;
        this.commentByName = commentByName;
        this.comment = comment;
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return commentImageURL;
    }

    public String getCommentByName() {
        return commentByName;
    }

    public String getComment() {
        return comment;
    }

    public String getType() {
        return type;
    }
}
