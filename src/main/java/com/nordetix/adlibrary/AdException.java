/*
 * Checked exception type for this package; it carries no extra data.
 */
package com.nordetix.adlibrary;

public class AdException extends Exception {
}
