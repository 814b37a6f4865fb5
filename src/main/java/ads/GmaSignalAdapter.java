/*
 * Requests a bidding signal from Google Mobile Ads by generating QueryInfo for an empty AdRequest,
 * with SignalCallback passing the query string or the error on to the caller's listener and
 * result. Without a placement no request is made and an error is reported at once. The constructor
 * ignores its network config.
 */
package ads;

import core.AdsAdapterBase;

import android.content.Context;

import androidx.lifecycle.x_2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import callback.SignalListener;

import widget.SignalResult;

public final class GmaSignalAdapter extends AdsAdapterBase {
    public GmaSignalAdapter(x_2 networkConfig) {
    }

    @Override
    public final void generateSignal(Context context, String adFormat, boolean waterfall, SignalListener signalListener, SignalResult signalResult) {
        AdRequest request = new AdRequest.Builder().build();
        // Waterfall requests ask for an interstitial query and all others for a rewarded one.
        QueryInfo.generate(
                context,
                waterfall ? AdFormat.INTERSTITIAL : AdFormat.REWARDED,
                request,
                new SignalCallback(signalListener, signalResult));
    }

    @Override
    public final void generateSignalWithoutPlacement(Context context, boolean waterfall, SignalListener signalListener, SignalResult signalResult) {
        String signalError = "GMA v1950 - SCAR signal retrieval required a placementId";
        AdsAdapterBase.reportSignalError(signalError, signalListener, signalResult);
    }
}
