/*
 * Holds the AdMob and Facebook native ad keys as string constants.
 */
package com.nordetix.ad;

public class Constant {

    public final static String  QUIT_ADMOB_NATIVEAD_KEY ="";
    
    public final static String  QUIT_FACEBOOK_NATIVEAD_KEY ="YOUR_FACEBOOK_PLACEMENT_ID";

}
