package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the GMA ad service's signal query (an ad service is not rebuilt here). It asks no
 * server and shows no ad: the answer names the format it was asked for, and a missing format or
 * request is a failure.
 */
public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Calls back before returning, on the caller's thread, while the GMA method answers later,
     * asynchronously.
     */
    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        if (format == null || request == null) {
            callback.onFailure("no format or request");
        } else {
            callback.onSuccess(new QueryInfo(format.name()));
        }
    }
}
