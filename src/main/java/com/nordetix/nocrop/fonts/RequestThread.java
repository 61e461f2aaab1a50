/*
 * Runs one background load chosen by its type code, passing the callback to the loader.
 */
package com.nordetix.nocrop.fonts;

import com.nordetix.nocrop.font.FontListLoader;

class RequestThread extends Thread {
    final int type;
    final RequestCallback callback;
    final ExpiringRequest owner;

    RequestThread(ExpiringRequest owner, int type, RequestCallback callback) {
        this.owner = owner;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only type 2 starts a load; any other type ends the thread without calling the callback.
        switch (type) {
            // font list request
            case 2:
                FontListLoader.getInstance().loadFonts(callback);
                break;
        }
    }
}
