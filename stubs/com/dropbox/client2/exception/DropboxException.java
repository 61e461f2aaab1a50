package com.dropbox.client2.exception;

/**
 * Stands in for the Dropbox Core SDK's DropboxException (SDK v1, not served).
 */
public class DropboxException extends Exception {
    public DropboxException(String message) {
        super(message);
    }
}
