package indicator;

/**
 * The navigator that a PageScrollHelper drives.
 */
public interface IndicatorAdapter {
}
