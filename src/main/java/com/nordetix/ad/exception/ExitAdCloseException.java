package com.nordetix.ad.exception;

/**
 * Unchecked: thrown when the exit ad is switched off.
 */
public class ExitAdCloseException extends RuntimeException {
}
