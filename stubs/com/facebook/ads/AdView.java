// Stand-in for Facebook Audience Network's banner AdView: an empty view; loadAd answers "no fill".
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad, NoFill.ListenerSource {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public AdListener getListener() {
        return listener;
    }

    @Override
    public void loadAd() {
        NoFill.report(this, this);
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
