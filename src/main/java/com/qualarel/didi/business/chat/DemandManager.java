/*
 * Singleton that links incoming demand IQ packets to application listeners. Loading the class
 * registers DemandIQProvider with Smack for the demand element in the jabber:iq:demand namespace,
 * so matching packets arrive as DemandIQ objects. registerPacketListener attaches the filter and
 * listener pair to the current connection. Each accepted packet is then passed to every listener
 * through notifyListeners.
 */
package com.qualarel.didi.business.chat;

import com.qualarel.didi.business.debug.Logger;
import com.mellalix.xmpp.core.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.provider.ProviderManager;

public class DemandManager {

	private static DemandManager instance;

	private List listeners = null;

	private PacketListener packetListener = new DemandPacketListener(this);

	private PacketFilter packetFilter = new DemandPacketFilter(this);

	static {
		ProviderManager.getInstance().addIQProvider("demand",
				"jabber:iq:demand", new DemandIQProvider());
	}

	private DemandManager() {
		super();
	}

	public static DemandManager getInstance() {
		if (instance == null) {
			instance = new DemandManager();
		}

		return instance;
	}

	void registerPacketListener()  {
		// With no connection yet, nothing is registered, and the call has to be made again once a
		// connection exists.
		if (ConnectionManager.getInstance().getConnection() != null) {
			Logger.debug("demand", "DemandManager init");
			// Removing the listener first keeps repeated calls from registering it twice on the
			// same connection.
			ConnectionManager.getInstance().getConnection()
					.removePacketListener(packetListener);
			ConnectionManager.getInstance().getConnection()
					.addPacketListener(packetListener, packetFilter);
		}
	}

	public interface DemandListener {

		public void onDemandReceived(DemandIQ demand);
	}

	public void addListener(DemandListener listener) {
		if (listener != null) {
			// The list is created on the first add; until then notifyListeners and removeListener
			// do nothing.
			if (listeners == null) {
				listeners = new ArrayList();
			}

			synchronized (listeners) {
				listeners.add(listener);
			}
		}
	}

	public void removeListener(DemandListener listener) {
		if (listener != null && listeners != null) {
			synchronized (listeners) {
				if (listeners.contains(listener)) {
					listeners.remove(listener);
				}
			}
		}
	}

	public void notifyListeners(DemandIQ demandIQ) {
		if (listeners != null) {
			DemandListener[] listenersCopy;

			// Listeners are copied under the lock and called outside it, so a callback can add or
			// remove listeners without changing the current round.
			synchronized (listeners) {
				listenersCopy = new DemandListener[listeners.size()];
				listeners.toArray(listenersCopy);
			}

			for (int i = 0; i < listenersCopy.length; i++) {
				Logger.info("wuuu", "listeners:" + listenersCopy[i]);
				listenersCopy[i].onDemandReceived(demandIQ);
			}
		}
	}
}
