/*
 * Empty public class with no fields or methods.
 */
package com.nordetix.rcfont.helper;

public class FontStub {
}
