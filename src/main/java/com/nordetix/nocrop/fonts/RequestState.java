/*
 * States of an ExpiringRequest; NONE, FAIL and EXPIRED make needsRequest return true.
 */
package com.nordetix.nocrop.fonts;

public enum RequestState {

    NONE,
    REQUESTING,
    SUCCESS,
    FAIL,
    EXPIRED
}
