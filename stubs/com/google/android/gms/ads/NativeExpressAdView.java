// Stand-in for Google Mobile Ads' NativeExpressAdView: an empty view; loadAd answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeExpressAdView extends FrameLayout implements NoFill.ListenerSource {
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    /**
     * Reports no fill without the ad size and unit id the library requires.
     */
    public void loadAd(AdRequest request) {
        NoFill.report(this);
    }
}
