package androidx.lifecycle;

/**
 * Stand-in: the ad network configuration handed to a signal adapter. It is not served by any
 * registry, and nothing is called on it.
 */
public class x_2 {
}
