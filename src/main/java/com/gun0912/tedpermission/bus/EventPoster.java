package com.gun0912.tedpermission.bus;

/**
 * event post.
 *
 */

class EventPoster implements Runnable {

    final BusProvider bus;
    final Object event;

    EventPoster(BusProvider bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {

        // This runs on the main looper, so this call takes the direct branch of post.
        BusProvider.getInstance().post(event);

    }

}
