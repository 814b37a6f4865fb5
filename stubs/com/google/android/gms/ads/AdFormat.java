/*
 * Only three formats here, while the GMA enum has more.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the GMA ad service's formats (an ad service is not rebuilt here).
 */
public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED
}
