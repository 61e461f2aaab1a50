/*
 * Declares an empty public class with no fields or methods.
 */
package com.nordetix.adnew.analytics;

public class AdStatsHolder {
}
