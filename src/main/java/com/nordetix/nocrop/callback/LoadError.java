package com.nordetix.nocrop.callback;

/**
 * The error a request hands its callback; the font list request passes none (null).
 */
public class LoadError {
}
