package com.mellalix.xmpp.core.manager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Single instance that keeps who is online, from the presences the service receives, and tells the
 * registered listeners of each change.
 */
public class PresenceManager {

	public interface PresenceChangedLiestener {

		void onPresenceChanged(String user, boolean avail);
	}

	private static PresenceManager instance;

	/** Every JID a presence came from. */
	private final Set<String> users = new HashSet<String>();

	/** Full JIDs that are online now. */
	private final List<String> onlineList = new ArrayList<String>();

	private final List<PresenceChangedLiestener> listeners = new ArrayList<PresenceChangedLiestener>();

	private PresenceManager() {
	}

	public static synchronized PresenceManager getInstance() {
		if (instance == null) {
			instance = new PresenceManager();
		}
		return instance;
	}

	/**
	 * A listener added twice is told once.
	 */
	public synchronized void addPresenceChangedListener(PresenceChangedLiestener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removePresenceChagendLisetener(PresenceChangedLiestener listener) {
		listeners.remove(listener);
	}

	/**
	 * True when the JID, or any resource of a bare JID, is online.
	 */
	public synchronized boolean ispresenced(String user) {
		for (String online : onlineList) {
			if (online.equals(user) || online.startsWith(user + "/")) {
				return true;
			}
		}
		return false;
	}

	public synchronized void put(String user) {
		users.add(user);
	}

	public synchronized void addToOnlineList(String user) {
		if (!onlineList.contains(user)) {
			onlineList.add(user);
		}
	}

	public synchronized void removeFromOnlineList(String user) {
		onlineList.remove(user);
	}

	/**
	 * Listeners are called outside the lock, so they may add or remove listeners.
	 */
	public void triggerPresenceChanged(String user, boolean avail) {
		PresenceChangedLiestener[] copy;
		synchronized (this) {
			copy = listeners.toArray(new PresenceChangedLiestener[listeners.size()]);
		}
		for (PresenceChangedLiestener listener : copy) {
			listener.onPresenceChanged(user, avail);
		}
	}
}
