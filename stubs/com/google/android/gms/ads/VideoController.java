// Stand-in for Google Mobile Ads' VideoController.
package com.google.android.gms.ads;

public class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
