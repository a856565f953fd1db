/*
 * Removes a cancelled demand from the demand list by its did, but only when the event's sid
 * matches the list's sid. It runs on the UI thread.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.chat.DemandIQ;

class DemandRemoveRunnable implements Runnable {
        private final DemandIQ event;
        final DemandListChatListener owner;


        DemandRemoveRunnable(DemandListChatListener chatListener, DemandIQ iq) {
            super();
            this.owner = chatListener;
            event = iq;
        }

        @Override
        public void run() {
            if(owner.list.sid.equals(event.getSid())){
                owner.list.removeDemandByDid(event.getId());
            }
        }
    }
