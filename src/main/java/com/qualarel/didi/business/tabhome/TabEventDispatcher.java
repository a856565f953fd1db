/*
 * Process-wide registry that forwards (TabTarget, TabHomeState) events to registered
 * TabUpdateListener objects. The list is created on the first add and guarded by its own lock.
 * dispatch copies it into an array under the lock and calls listeners after releasing it, so a
 * listener may add or remove listeners while being notified without changing the current round.
 */
package com.qualarel.didi.business.tabhome;

import java.util.ArrayList;
import java.util.List;

public class TabEventDispatcher {
	private static TabEventDispatcher instance = null;
	private List listeners = null;

	private TabEventDispatcher() {

	}

	public static TabEventDispatcher getInstance() {
		if (instance == null)
			instance = new TabEventDispatcher();
		return instance;
	}


	public void addListener(TabUpdateListener listener) {
		if (listener != null) {
			if (listeners == null)
				listeners = new ArrayList();
			synchronized (listeners) {
				listeners.add(listener);
			}
		}
	}

	public void removeListener(TabUpdateListener listener) {
		if (listener != null && listeners != null) {
			synchronized (listeners) {
				if (listeners.contains(listener))
					listeners.remove(listener);
			}
		}
	}

	public void dispatch(TabTarget target,TabHomeState state) {
		if (this.listeners != null) {
			TabUpdateListener[] handlers;
			synchronized (this.listeners) {
				handlers = new TabUpdateListener[listeners.size()];
				listeners.toArray(handlers);
			}
			for (int i = 0; i < handlers.length; i++) {
				handlers[i].onDispatch(target,state);
			}
			
		}

	}
}
