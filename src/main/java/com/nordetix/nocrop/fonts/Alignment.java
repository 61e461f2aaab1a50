/*
 * Pairs each alignment with a numeric code; fromValue reads a code back, and any unknown code such
 * as 3 yields LEFT.
 */
package com.nordetix.nocrop.fonts;

public enum Alignment {
    CENTER(1), LEFT(2), RIGHT(4);
    int value = 0;

    Alignment(int value) {
        this.value = value;
    }

    public static Alignment fromValue(int value) {
        for (Alignment alignment : Alignment.values()) {
            if (alignment.value == value)
                return alignment;
        }
        return LEFT;
    }

    public int getValue() {
        return value;
    }
}
