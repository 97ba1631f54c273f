/*
 * Carries one poll reply: a total message count and a visit-type flag as strings, plus lists of
 * push messages, subscriptions and followed items. The polling service parses both strings with
 * Integer.valueOf and skips any list that is null or empty; the lists start as null until set.
 */
package com.solvivo.app.service;

import com.solvivo.app.entity.Favorite;
import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.entity.Sift;

import java.io.Serializable;
import java.util.ArrayList;

public class Notice implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Must be a numeric string, or Integer.valueOf in the polling service throws and that poll
	 * ends.
	 */
	public String resultnum;// 消息总数
	public String isvisit;//访问类型：0首次访问，1重复访问
	private ArrayList<PushMsg> pushMsgList;
	private ArrayList<Sift> subscriptionSiftList;
	private ArrayList<Favorite> favoriteList;// 我的关注

	public ArrayList<Favorite> getFavoriteList() {
		return favoriteList;
	}

	public void setFavoriteList(ArrayList<Favorite> favoriteList) {
		this.favoriteList = favoriteList;
	}

	public void setPushMsgList(ArrayList<PushMsg> pushMsgList) {
		this.pushMsgList = pushMsgList;
	}

	public void setSubscriptionSiftList(ArrayList<Sift> subscriptionSiftList) {
		this.subscriptionSiftList = subscriptionSiftList;
	}

	public ArrayList<PushMsg> getPushMsgList() {
		return pushMsgList;
	}

	public ArrayList<Sift> getSubscriptionSiftList() {
		return subscriptionSiftList;
	}

}
