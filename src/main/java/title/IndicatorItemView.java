package title;

/**
 * A title of the page indicator.
 */
public interface IndicatorItemView {
}
