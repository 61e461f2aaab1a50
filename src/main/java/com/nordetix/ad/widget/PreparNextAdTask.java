/*
 * Runnable that showNextAd posts, so preparNextAd refills the hidden view after the animation.
 */
package com.nordetix.ad.widget;

class PreparNextAdTask implements Runnable{
    private final SmartNativeBannerLayout layout;

    PreparNextAdTask(SmartNativeBannerLayout layout){
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.preparNextAd();
    }
}
