package com.google.android.gms.ads.query;

/**
 * Stand-in for the GMA ad service's query callback (an ad service is not rebuilt here).
 */
public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
