package com.google.android.gms.ads;

/**
 * Stand-in for the GMA ad service's request (an ad service is not rebuilt here): it carries nothing.
 */
public class AdRequest {

    /**
     * Has only build(); the GMA builder also offers setters such as addKeyword.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
