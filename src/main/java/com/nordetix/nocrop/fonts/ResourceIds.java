/*
 * Static accessors returning fixed resource ids for loading, error and empty messages.
 */
package com.nordetix.nocrop.fonts;

public final class ResourceIds {

    public static int getLoadingMessageRes() {
        return 2131755644;
    }


    public static int getErrorMessageRes() {
        return 2131755649;
    }
    public static int getEmptyMessageRes() {
        return 2131755648;
    }

}
