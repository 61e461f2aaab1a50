package com.dropbox.client2.session;

/**
 * Stands in for the Dropbox Core SDK's OAuth 1 token pair (SDK v1, not served).
 */
public class AccessTokenPair {
    public String key;
    public String secret;
}
