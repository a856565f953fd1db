/*
 * Mirrors roster changes into the service's user map and announces each one with a broadcast
 * intent that carries a user extra. Presence and update events swap the cached user for one
 * rebuilt from the roster entry, only for ids already cached, and broadcast the previous copy.
 * Additions always cache and broadcast the new user, and deletions remove the cached user and
 * broadcast it.
 */
package com.mellalix.xmpp.core.service;

import android.content.Intent;
import android.os.Parcelable;

import com.mellalix.xmpp.core.model.XmppUser;

import java.util.Collection;
import java.util.Iterator;

import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

class RosterChangeListener implements RosterListener {
	final ImService service;

	RosterChangeListener(ImService imService) {
		this.service = imService;
	}

	/**
	 * Accepts a sender JID with or without a resource. Without a '/', the whole JID is used
	 * as the id.
	 */
	public void presenceChanged(Presence presence) {
		Intent intent = new Intent();
		intent.setAction("business.im.presence.changed");
		// strip the resource part of the JID
		String from = presence.getFrom();
		int slash = from.indexOf("/");
		String id = slash < 0 ? from : from.substring(0, slash);
		RosterEntry entry = this.service.roster.getEntry(id);
		// Uncached ids still get a broadcast, just without a user extra.
		if (this.service.userManager.userMap.containsKey(id)) {
			// The extra holds the user as it was before this change, and the map then receives the
			// rebuilt one.
			intent.putExtra(XmppUser.EXTRA_KEY, (Parcelable) this.service.userManager.userMap.get(id));
			this.service.userManager.userMap.remove(id);
			this.service.userManager.userMap.put(id, this.service.userManager.toUser(entry, this.service.roster));
		}
		this.service.sendBroadcast(intent);
	}

	public void entriesUpdated(Collection<String> collection) {
		Iterator<String> it = collection.iterator();
		// Loops until the iterator is exhausted, and each id gets its own intent and broadcast, so
		// an empty collection sends nothing.
		while (true) {
			if (!it.hasNext()) {
				return;
			}
			String id = it.next();
			Intent intent = new Intent();
			intent.setAction("business.im.roster.updated");
			RosterEntry rosterEntry = this.service.roster.getEntry(id);
			// The user is rebuilt for every id but only replaces an entry already cached; uncached
			// ids are neither added to the map nor carried in the intent.
			XmppUser xmppUser = this.service.userManager.toUser(rosterEntry, this.service.roster);
			if (this.service.userManager.userMap.get(id) != null) {
				intent.putExtra(XmppUser.EXTRA_KEY, (Parcelable) this.service.userManager.userMap.get(id));
				this.service.userManager.userMap.remove(id);
				this.service.userManager.userMap.put(id, xmppUser);
			}
			this.service.sendBroadcast(intent);
		}
	}

	public void entriesDeleted(Collection<String> collection) {
		Iterator<String> it = collection.iterator();
		while (true) {
			if (!it.hasNext()) {
				return;
			}
			String id = it.next();
			Intent intent = new Intent();
			intent.setAction("business.im.roster.deleted");
			XmppUser xmppUser = null;
			if (this.service.userManager.userMap.containsKey(id)) {
				xmppUser = (XmppUser) this.service.userManager.userMap.get(id);
				this.service.userManager.userMap.remove(id);
			}
			// If the id was never cached, the extra is set to null, yet the broadcast still goes
			// out.
			intent.putExtra(XmppUser.EXTRA_KEY, xmppUser);
			this.service.sendBroadcast(intent);
		}
	}

	public void entriesAdded(Collection<String> collection) {
		Iterator<String> it = collection.iterator();
		while (true) {
			if (!it.hasNext()) {
				return;
			}
			String entityBareJid = it.next();
			Intent intent = new Intent();
			intent.setAction("business.im.roster.added");
			RosterEntry entry = this.service.roster.getEntry(entityBareJid);
			XmppUser xmppUser = this.service.userManager.toUser(entry, this.service.roster);
			// Put overwrites any user already cached under the same id.
			this.service.userManager.userMap.put(entityBareJid, xmppUser);
			intent.putExtra(XmppUser.EXTRA_KEY, xmppUser);
			this.service.sendBroadcast(intent);
		}
	}
}
