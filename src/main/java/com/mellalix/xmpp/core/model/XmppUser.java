/*
 * A roster user that UserManager.toUser fills from a roster entry and its presence, made
 * Parcelable so it can travel in roster broadcast intents under EXTRA_KEY.
 */
package com.mellalix.xmpp.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A roster user: bare JID, roster name and whether the user is online. Sent in roster broadcasts
 * under EXTRA_KEY.
 */
public class XmppUser implements Parcelable {

	public static final String EXTRA_KEY = "xmpp_user";

	private String jid;

	private String name;

	private boolean available;

	public XmppUser() {
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

	public static final Parcelable.Creator<XmppUser> CREATOR = new Parcelable.Creator<XmppUser>() {
		@Override
		public XmppUser createFromParcel(Parcel in) {
			XmppUser user = new XmppUser();
			user.jid = in.readString();
			user.name = in.readString();
			// Any int other than 1 reads as offline; writeToParcel only writes 1 or 0.
			user.available = in.readInt() == 1;
			return user;
		}

		@Override
		public XmppUser[] newArray(int size) {
			return new XmppUser[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (jid, name, available) must match the read order in createFromParcel, or
		// the fields come back swapped.
		dest.writeString(jid);
		dest.writeString(name);
		dest.writeInt(available ? 1 : 0);
	}
}
