package com.nordetix.ad.exception;

/**
 * Thrown when the manifest has no meta-data value for an ad key.
 */
public class CouldNotFindAdKeyException extends Exception {
}
