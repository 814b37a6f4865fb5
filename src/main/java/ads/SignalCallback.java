/*
 * Receives QueryInfo generation results and relays them. A success stores the query string in the
 * shared SignalResult and hands it to the listener, and a failure goes through
 * AdsAdapterBase.reportSignalError.
 */
package ads;

import callback.SignalListener;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import core.AdsAdapterBase;

import widget.SignalResult;

public final class SignalCallback extends QueryInfoGenerationCallback {
    private final SignalListener listener;
    private final SignalResult result;

    public SignalCallback(SignalListener listener, SignalResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // The result is filled before the listener runs, so the listener can already read the
        // signal from it.
        result.signal = queryInfo.getQuery();
        listener.onSuccess(result.signal);
    }

    @Override
    public void onFailure(String error) {
        AdsAdapterBase.reportSignalError(error, listener, result);
    }
}
