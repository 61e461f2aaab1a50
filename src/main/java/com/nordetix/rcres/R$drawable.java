/*
 * Holds one constant drawable resource id as a static field.
 */
package com.nordetix.rcres;

public final class R$drawable {
    public static final int ic_launcher = 2130837982;
}
