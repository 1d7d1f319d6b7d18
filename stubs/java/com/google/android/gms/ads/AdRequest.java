// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here):
// an ad request; the stand-in SDK never fills it.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
