/*
 * NavigatorAdapter.onLayout fills these from each title's getLeft and getRight.
 */
package position;

/**
 * The horizontal bounds of one indicator title inside its container.
 */
public class PositionData {
    public int left, right;
}
