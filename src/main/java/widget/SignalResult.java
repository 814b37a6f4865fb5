/*
 * Holds a signal request's outcome: signal after a success, error after a failure.
 */
package widget;

/**
 * The outcome of a signal request: the signal, or the error.
 */
public class SignalResult {
    public String signal, error;
}
