/*
 * Declares an empty public class with no members or behavior.
 */
package com.nordetix.layoutlib.util;

public class Placeholder {
}
