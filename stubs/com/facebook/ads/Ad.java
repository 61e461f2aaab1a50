// Stand-in for Facebook Audience Network (com.facebook.ads, not served): the common type of its ads.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}
