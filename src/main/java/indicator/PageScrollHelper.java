package indicator;

import core.AdsAdapterBase;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import navigator.NavigatorAdapter;

import title.IndicatorItemView;

import position.PositionData;

import tabs.ScalingTitleView;

public final class PageScrollHelper {
    public IndicatorAdapter host;
    public int lastPosition;
    public int scrollState;
    public boolean touchScrolling;
    public final SparseBooleanArray activatedPages = new SparseBooleanArray();
    public final SparseArray pageOffsets = new SparseArray();
    public int currentPosition;
    public int selectedPosition;
    public float positionOffset;

    public final void markPageSelected(int i) {
        IndicatorAdapter iTabContainer = this.host;
        if (iTabContainer != null) {
            NavigatorAdapter commonNavigatorAdapter = (NavigatorAdapter) iTabContainer;
            if (commonNavigatorAdapter.titleContainer != null) {
                commonNavigatorAdapter.titleContainer.getChildAt(i);
            }
        }
        this.activatedPages.put(i, true);
    }

    public final void scaleIncomingPage(int i, float f, boolean isIncomingPage) {
        if (!this.touchScrolling && i != this.currentPosition && this.scrollState != 1 && !isIncomingPage) {
            return;
        }
        IndicatorAdapter iTabContainer = this.host;
        if (iTabContainer != null) {
            NavigatorAdapter commonNavigatorAdapter = (NavigatorAdapter) iTabContainer;
            if (commonNavigatorAdapter.titleContainer != null) {
                View childAt = commonNavigatorAdapter.titleContainer.getChildAt(i);
                if (childAt instanceof IndicatorItemView) {
                    ScalingTitleView scalingTitleView = (ScalingTitleView) childAt;
                    scalingTitleView.setTextColor(AdsAdapterBase.evaluateColor(f, scalingTitleView.normalColor, scalingTitleView.selectedColor));
                    float f2 = scalingTitleView.minScale;
                    float f3 = ((1.0f - f2) * f) + f2;
                    scalingTitleView.setScaleX(f3);
                    float f4 = scalingTitleView.minScale;
                    scalingTitleView.setScaleY(f4 + ((1.0f - f4) * f));
                }
            }
        }
        this.pageOffsets.put(i, 1.0f - f);
    }

    public final void scaleOutgoingPage(int i, float f, boolean z) {
        if (!this.touchScrolling && i != this.selectedPosition && this.scrollState != 1 && !z) {
            SparseArray sparseArray = this.pageOffsets;
            int i2 = this.currentPosition;
            // only neighbours of the current page that are not fully left yet keep going
            if (i != i2 - 1 && i != i2 + 1 ? !z : ((Float) sparseArray.get(i, Float.valueOf(0.0f))).floatValue() == 1.0f) {
                return;
            }
        }
        IndicatorAdapter iTabContainer = this.host;
        if (iTabContainer != null) {
            NavigatorAdapter commonNavigatorAdapter = (NavigatorAdapter) iTabContainer;
            if (commonNavigatorAdapter.titleContainer != null) {
                View childAt = commonNavigatorAdapter.titleContainer.getChildAt(i);
                if (childAt instanceof IndicatorItemView) {
                    ScalingTitleView scalingTitleView = (ScalingTitleView) childAt;
                    scalingTitleView.setTextColor(AdsAdapterBase.evaluateColor(f, scalingTitleView.selectedColor, scalingTitleView.normalColor));
                    float f2 = scalingTitleView.minScale;
                    scalingTitleView.setScaleX(((f2 - 1.0f) * f) + 1.0f);
                    float f3 = scalingTitleView.minScale;
                    scalingTitleView.setScaleY(((f3 - 1.0f) * f) + 1.0f);
                }
            }
        }
        this.pageOffsets.put(i, f);
    }

    public final void scrollToPage(int i) {
        IndicatorAdapter iTabContainer = this.host;
        if (iTabContainer != null) {
            NavigatorAdapter commonNavigatorAdapter = (NavigatorAdapter) iTabContainer;
            if (commonNavigatorAdapter.titleContainer != null) {
                commonNavigatorAdapter.titleContainer.getChildAt(i);
                if (!commonNavigatorAdapter.isLocked && !commonNavigatorAdapter.isDetached && commonNavigatorAdapter.scrollView != null && commonNavigatorAdapter.positionDataList.size() > 0) {
                    PositionData positionData = (PositionData) commonNavigatorAdapter.positionDataList.get(Math.min(commonNavigatorAdapter.positionDataList.size() - 1, i));
                    if (commonNavigatorAdapter.centerAligned) {
                        // place the item's center at the pivot fraction of the scroll view
                        float targetX = (positionData.left + ((positionData.right - positionData.left) / 2)) - (commonNavigatorAdapter.scrollView.getWidth() * commonNavigatorAdapter.scrollPivot);
                        if (commonNavigatorAdapter.smoothScroll) {
                            commonNavigatorAdapter.scrollView.smoothScrollTo((int) targetX, 0);
                        } else {
                            commonNavigatorAdapter.scrollView.scrollTo((int) targetX, 0);
                        }
                    } else if (commonNavigatorAdapter.scrollView.getScrollX() > positionData.left) {
                        if (commonNavigatorAdapter.smoothScroll) {
                            commonNavigatorAdapter.scrollView.smoothScrollTo(positionData.left, 0);
                        } else {
                            commonNavigatorAdapter.scrollView.scrollTo(positionData.left, 0);
                        }
                    } else if (commonNavigatorAdapter.scrollView.getScrollX() + commonNavigatorAdapter.getWidth() < positionData.right) {
                        if (commonNavigatorAdapter.smoothScroll) {
                            commonNavigatorAdapter.scrollView.smoothScrollTo(positionData.right - commonNavigatorAdapter.getWidth(), 0);
                        } else {
                            commonNavigatorAdapter.scrollView.scrollTo(positionData.right - commonNavigatorAdapter.getWidth(), 0);
                        }
                    }
                }
            }
        }
        this.activatedPages.put(i, false);
    }
}
