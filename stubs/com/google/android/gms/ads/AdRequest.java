/* A plain stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a request for an ad. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
