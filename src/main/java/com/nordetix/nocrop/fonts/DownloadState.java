/*
 * States of a download entry; new entries start at UNDOWN.
 */
package com.nordetix.nocrop.fonts;

public enum DownloadState {

    UNDOWN,
    DOWNING,
    DOWNOK,
    DOWNFAIL;
}
