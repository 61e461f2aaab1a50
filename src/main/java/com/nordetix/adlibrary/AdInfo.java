/*
 * Immutable holder for one fetched image ad: its target link, its image URL and the ImageAd that
 * owns it.
 */
package com.nordetix.adlibrary;

class AdInfo {
    final ImageAd owner;
    final String link;
    final String imageUrl;

    AdInfo(ImageAd owner, String link, String imageUrl) {
        this.owner = owner;
        this.link = link;
        this.imageUrl = imageUrl;
    }
}
