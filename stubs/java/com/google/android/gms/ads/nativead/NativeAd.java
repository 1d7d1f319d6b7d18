// Stand-in for Google Mobile Ads (not served here): a loaded native ad. The stand-in SDK never
// hands one out.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
