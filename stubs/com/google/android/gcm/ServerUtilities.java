package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for the push (GCM) registration helper. Push services are not rebuilt: register
 * only logs, and the operation handed in is kept for whoever asks for it.
 */
public final class ServerUtilities {
    private static RCGcmInappOperation operation;

    private ServerUtilities() {
    }

    public static void register(Context context) {
        Log.i("ServerUtilities", "push registration is not available here");
    }

    public static void setRCGcmOperation(RCGcmInappOperation op) {
        operation = op;
    }

    public static RCGcmInappOperation getRCGcmOperation() {
        return operation;
    }
}
