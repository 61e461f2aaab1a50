package com.nordetix.layoutlib.error;

/**
 * Unchecked error raised when the layout library is set up with a missing or invalid configuration.
 */
public class LayoutException extends RuntimeException {

    public LayoutException(String message) {
        super(message);
    }
}
