package com.dropbox.client2.android;

import com.dropbox.client2.session.AccessTokenPair;

/**
 * Stands in for the Dropbox Core SDK's AndroidAuthSession (SDK v1, not served). The local
 * folder behind the DropboxAPI replacement needs no login, so no login screen ever returns
 * here and there is no token to hand out.
 */
public class AndroidAuthSession {
    public boolean authenticationSuccessful() {
        return false;
    }

    public void finishAuthentication() {
    }

    public String getOAuth2AccessToken() {
        return null;
    }

    public AccessTokenPair getAccessTokenPair() {
        return null;
    }
}
