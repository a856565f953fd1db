package com.mellalix.xmpp.core.manager;

import com.mellalix.xmpp.core.model.XmppUser;

import java.util.HashMap;
import java.util.Map;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;

/**
 * The service's cache of roster users by bare JID.
 */
public class UserManager {

	public Map userMap = new HashMap();

	/**
	 * The user of a roster entry, with its availability from the roster's presence.
	 */
	public XmppUser toUser(RosterEntry entry, Roster roster) {
		XmppUser user = new XmppUser();
		user.setJid(entry.getUser());
		user.setName(entry.getName());
		user.setAvailable(roster.getPresence(entry.getUser()).isAvailable());
		return user;
	}
}
