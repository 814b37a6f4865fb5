/*
 * Animates a strip of title views as a pager moves. Titles scale and recolour between their normal
 * and selected state, and the strip scrolls so the chosen title stays in view. Every method
 * reaches the views through host, which must be a NavigatorAdapter because it is always cast to
 * one. pageOffsets tracks how far each page is from fully selected (0) or fully deselected (1),
 * and scaleOutgoingPage reads it to skip pages that are already finished. The scroll-state and
 * position fields are read here but never assigned in this class.
 */
package indicator;

import core.AdsAdapterBase;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import navigator.NavigatorAdapter;

import title.IndicatorItemView;

import position.PositionData;

import tabs.ScalingTitleView;

public final class PageScrollHelper {
    /**
     * When null, the methods only record page state and touch no views.
     */
    public IndicatorAdapter host;
    public int lastPosition;
    /**
     * Compared against ViewPager.SCROLL_STATE_DRAGGING to let animations through while the user
     * drags.
     */
    public int scrollState;
    public boolean touchScrolling;
    public final SparseBooleanArray activatedPages = new SparseBooleanArray();
    /**
     * Holds a Float per page position, and a missing entry reads as 0.0.
     */
    public final SparseArray pageOffsets = new SparseArray();
    /**
     * Only the page at this position always passes the gate in scaleIncomingPage.
     */
    public int currentPosition;
    /**
     * Only the page at this position always passes the gate in scaleOutgoingPage.
     */
    public int selectedPosition;
    public float positionOffset;

    public final void markPageSelected(int position) {
        IndicatorAdapter adapter = this.host;
        if (adapter != null) {
            NavigatorAdapter navigator = (NavigatorAdapter) adapter;
            if (navigator.titleContainer != null) {
                navigator.titleContainer.getChildAt(position);
            }
        }
        // Selection is recorded as true here, and scrollToPage later sets the same position to
        // false.
        this.activatedPages.put(position, true);
    }

    public final void scaleIncomingPage(int position, float fraction, boolean force) {
        // The method bails out unless the user is touch-scrolling, the page is currentPosition, a
        // drag is in progress, or force is set. A skipped call records no offset.
        if (!this.touchScrolling && position != this.currentPosition && this.scrollState != ViewPager.SCROLL_STATE_DRAGGING && !force) {
            return;
        }
        IndicatorAdapter adapter = this.host;
        if (adapter != null) {
            NavigatorAdapter navigator = (NavigatorAdapter) adapter;
            if (navigator.titleContainer != null) {
                View child = navigator.titleContainer.getChildAt(position);
                // Only children that are IndicatorItemView get colour and scale changes, and the
                // offset is recorded either way.
                if (child instanceof IndicatorItemView) {
                    ScalingTitleView scalingTitleView = (ScalingTitleView) child;
                    // The colours are passed normal then selected, the reverse of
                    // scaleOutgoingPage, because this title is becoming the selected one.
                    scalingTitleView.setTextColor(AdsAdapterBase.evaluateColor(fraction, scalingTitleView.normalColor, scalingTitleView.selectedColor));
                    float minScaleX = scalingTitleView.minScale;
                    // Scale grows from minScale at fraction 0 to 1 at fraction 1. For example,
                    // minScale 0.8 and fraction 0.5 give 0.2 × 0.5 + 0.8 = 0.9.
                    float scaleX = ((1.0f - minScaleX) * fraction) + minScaleX;
                    scalingTitleView.setScaleX(scaleX);
                    float minScaleY = scalingTitleView.minScale;
                    scalingTitleView.setScaleY(minScaleY + ((1.0f - minScaleY) * fraction));
                }
            }
        }
        // The stored value is the distance from fully selected, so fraction 0.5 stores 0.5 and
        // fraction 1 stores 0.
        this.pageOffsets.put(position, 1.0f - fraction);
    }

    public final void scaleOutgoingPage(int position, float fraction, boolean force) {
        if (!this.touchScrolling && position != this.selectedPosition && this.scrollState != ViewPager.SCROLL_STATE_DRAGGING && !force) {
            SparseArray offsets = this.pageOffsets;
            int current = this.currentPosition;
            // only neighbours of the current page that are not fully left yet keep going
            if (position != current - 1 && position != current + 1 ? !force : ((Float) offsets.get(position, Float.valueOf(0.0f))).floatValue() == 1.0f) {
                return;
            }
        }
        IndicatorAdapter adapter = this.host;
        if (adapter != null) {
            NavigatorAdapter navigator = (NavigatorAdapter) adapter;
            if (navigator.titleContainer != null) {
                View child = navigator.titleContainer.getChildAt(position);
                if (child instanceof IndicatorItemView) {
                    ScalingTitleView scalingTitleView = (ScalingTitleView) child;
                    scalingTitleView.setTextColor(AdsAdapterBase.evaluateColor(fraction, scalingTitleView.selectedColor, scalingTitleView.normalColor));
                    float minScaleX = scalingTitleView.minScale;
                    // Scale shrinks from 1 toward minScale. For example, minScale 0.8 and fraction
                    // 0.25 give (0.8 − 1) × 0.25 + 1 = 0.95.
                    scalingTitleView.setScaleX(((minScaleX - 1.0f) * fraction) + 1.0f);
                    float minScaleY = scalingTitleView.minScale;
                    scalingTitleView.setScaleY(((minScaleY - 1.0f) * fraction) + 1.0f);
                }
            }
        }
        // The fraction itself is the distance from selected, so 1.0 marks this page as finished
        // for the neighbour check above.
        this.pageOffsets.put(position, fraction);
    }

    public final void scrollToPage(int position) {
        IndicatorAdapter adapter = this.host;
        if (adapter != null) {
            NavigatorAdapter navigator = (NavigatorAdapter) adapter;
            if (navigator.titleContainer != null) {
                navigator.titleContainer.getChildAt(position);
                // Scrolling needs an unlocked, attached navigator, a scroll view and at least one
                // measured position. Otherwise only the page state is recorded.
                if (!navigator.isLocked && !navigator.isDetached && navigator.scrollView != null && navigator.positionDataList.size() > 0) {
                    // Positions past the end are clamped to the last entry, so position 7 with 5
                    // entries uses index 4.
                    PositionData positionData = (PositionData) navigator.positionDataList.get(Math.min(navigator.positionDataList.size() - 1, position));
                    if (navigator.centerAligned) {
                        // place the item's center at the pivot fraction of the scroll view
                        float targetX = (positionData.left + ((positionData.right - positionData.left) / 2)) - (navigator.scrollView.getWidth() * navigator.scrollPivot);
                        if (navigator.smoothScroll) {
                            navigator.scrollView.smoothScrollTo((int) targetX, 0);
                        } else {
                            navigator.scrollView.scrollTo((int) targetX, 0);
                        }
                    } else if (navigator.scrollView.getScrollX() > positionData.left) {
                        if (navigator.smoothScroll) {
                            navigator.scrollView.smoothScrollTo(positionData.left, 0);
                        } else {
                            navigator.scrollView.scrollTo(positionData.left, 0);
                        }
                    } else if (navigator.scrollView.getScrollX() + navigator.getWidth() < positionData.right) {
                        if (navigator.smoothScroll) {
                            navigator.scrollView.smoothScrollTo(positionData.right - navigator.getWidth(), 0);
                        } else {
                            navigator.scrollView.scrollTo(positionData.right - navigator.getWidth(), 0);
                        }
                    }
                }
            }
        }
        // The page is marked false after scrolling, the counterpart of markPageSelected.
        this.activatedPages.put(position, false);
    }
}
