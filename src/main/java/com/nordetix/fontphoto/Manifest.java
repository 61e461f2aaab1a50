package com.nordetix.fontphoto;

/**
 * Wrapper class that exposes the application's permissions to a Java library
 * project. This isn't necessary for APKs since all of this information is taken
 * care of in AndroidManifest.xml.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name carries the application package as its prefix.
         */
        public static final String C2D_MESSAGE = "com.nordetix.fontphoto.permission.C2D_MESSAGE";
    }
}
