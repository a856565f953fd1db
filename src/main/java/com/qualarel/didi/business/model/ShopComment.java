/*
 * Plain mutable holder of one comment's fields, read and written through a getter and setter pair
 * per field, with no validation or logic. Every field starts as null, or 0 for the rating, until
 * its setter runs, so a row built before the reply arrives has a null replyContent and feedTime.
 */
package com.qualarel.didi.business.model;

import java.util.List;

/**
 * One customer comment in the shop's comment manager, with the shop's reply once sent.
 */
public class ShopComment {

	private String orderId;

	private String userHeadUrl;

	private String userNameText;

	/**
	 * "1" to "5".
	 */
	private String userRank;

	private String commentText;

	/**
	 * 1 bad, 3 neutral, 5 good.
	 */
	private int ratingNumber;

	/**
	 * A raw List, so its element type is not fixed here and readers cast each element themselves.
	 */
	private List upLoadImgUrls;

	private String mealName;

	private String commentTime;

	private String replyContent;

	private String feedTime;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}

	public String getUserNameText() {
		return userNameText;
	}

	public void setUserNameText(String userNameText) {
		this.userNameText = userNameText;
	}

	public String getUserRank() {
		return userRank;
	}

	public void setUserRank(String userRank) {
		this.userRank = userRank;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	/**
	 * Returns 0 when setRatingNumber was never called, a value outside 1, 3 and 5.
	 */
	public int getRatingNumber() {
		return ratingNumber;
	}

	public void setRatingNumber(int ratingNumber) {
		this.ratingNumber = ratingNumber;
	}

	public List getUpLoadImgUrls() {
		return upLoadImgUrls;
	}

	/**
	 * Keeps the caller's list itself, so later changes to that list show through getUpLoadImgUrls.
	 */
	public void setUpLoadImgUrls(List upLoadImgUrls) {
		this.upLoadImgUrls = upLoadImgUrls;
	}

	public String getMealName() {
		return mealName;
	}

	public void setMealName(String mealName) {
		this.mealName = mealName;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getReplyContent() {
		return replyContent;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public String getFeedTime() {
		return feedTime;
	}

	public void setFeedTime(String feedTime) {
		this.feedTime = feedTime;
	}
}
