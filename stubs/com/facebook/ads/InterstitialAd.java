/* A plain stand-in for the Audience Network SDK, an ad service that is not rebuilt here: an interstitial. */
package com.facebook.ads;

public class InterstitialAd {
}
