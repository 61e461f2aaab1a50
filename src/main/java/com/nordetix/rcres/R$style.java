/*
 * Holds one constant style resource id as a static field.
 */
package com.nordetix.rcres;

public final class R$style {
    public static final int AppBaseTheme = 2131427340;
}
