/*
 * Wraps one AdMob AdView with the smart banner size in a LinearLayout, built the same way by all
 * three constructors; callers reach the view through getAdView to set it up and load it.
 */
package com.nordetix.ad;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobLayout extends LinearLayout{
    private AdView adView;
    private static final String AD_UNIT_ID = "";
    
    public AdmobLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AdmobLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AdmobLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // A context that is not an Activity makes every constructor fail here with a
        // ClassCastException.
        adView = new AdView((Activity) context);
        adView.setAdSize(AdSize.SMART_BANNER);
        addView(adView);
    }

    public AdView getAdView() {
        return adView;
    }

}
