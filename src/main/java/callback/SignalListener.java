/*
 * Callback pair; AdsAdapterBase.reportSignalError calls onFailure with the error text.
 */
package callback;

/**
 * Told the outcome of a signal request.
 */
public interface SignalListener {
    void onSuccess(String signal);

    void onFailure(String error);
}
