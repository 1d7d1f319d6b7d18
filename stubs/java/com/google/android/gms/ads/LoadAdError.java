// Stand-in for Google Mobile Ads (not served here): why a load failed. The stand-in SDK reports
// "no fill" for every request, since it serves no ads.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad to show (stand-in SDK).");
    }
}
