/*
 * Delayed stop for the sound service that stops it only if no player was created in the meantime.
 */
package com.qualarel.didi.business.notice;

class StopServiceTask implements Runnable {
    final SoundReadPlayerService service;

    StopServiceTask(SoundReadPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.mediaPlayer == null) service.stopSelf();
    }
}
