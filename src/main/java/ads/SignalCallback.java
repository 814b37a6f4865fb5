package ads;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class SignalCallback extends QueryInfoGenerationCallback {
}
