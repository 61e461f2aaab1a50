/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.nordetix.ad.utils;

class UtilsPlaceholder {
}
