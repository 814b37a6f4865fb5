/*
 * Hosts a horizontally scrolling row of title views and keeps it in step with a ViewPager by
 * passing the pager's callbacks to a PageScrollHelper. setAdapter adds the titles. Each layout
 * records their left and right edges and scrolls to the current page again. Scroll callbacks pass
 * per-page fractions to the helper's outgoing and incoming methods; the helper keeps the last
 * offset and the scroll state between calls.
 */
package navigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import indicator.IndicatorAdapter;
import indicator.PageScrollHelper;
import pager.NavigatorListener;
import position.PositionData;

public class NavigatorAdapter extends FrameLayout implements IndicatorAdapter, NavigatorListener {
    public HorizontalScrollView scrollView;
    public LinearLayout titleContainer;
    public ArrayList positionDataList = new ArrayList();
    public boolean isLocked, isDetached, centerAligned = true, smoothScroll = true;
    public float scrollPivot = 0.5f;
    private PageScrollHelper helper = new PageScrollHelper();

    public NavigatorAdapter(Context context) {
        super(context);
        // Gives the helper a reference back to this view.
        helper.host = this;
        scrollView = new HorizontalScrollView(context);
        scrollView.setFillViewport(true);
        titleContainer = new LinearLayout(context);
        titleContainer.setGravity(Gravity.CENTER);
        scrollView.addView(titleContainer);
        addView(scrollView);
    }

    /**
     * The parameter is the o2 class, not the imported indicator interface with the same simple
     * name; each call appends one title per index.
     */
    public void setAdapter(o2.IndicatorAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            titleContainer.addView(adapter.getTitleView(i));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = title.getLeft();
            data.right = title.getRight();
            positionDataList.add(data);
        }
        // Scrolls again because this layout may have moved the titles' bounds.
        helper.scrollToPage(helper.currentPosition);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        float offsetSum = position + offset;
        // Direction comes from comparing position+offset with the previous call's value: 1.3 then
        // 1.5 is forward, while 1.5 then 1.4 is backward.
        boolean forward = helper.positionOffset <= offsetSum;
        int count = titleContainer.getChildCount();
        if (helper.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // settled: every other title has left, the current one is fully in
            for (int i = 0; i < count; i++) {
                if (i != helper.currentPosition) helper.scaleOutgoingPage(i, 1, true);
            }
            helper.scaleIncomingPage(helper.currentPosition, 1, true);
        } else if (offsetSum != helper.positionOffset) {
            for (int i = 0; i < count; i++) {
                // Titles other than the two in motion whose recorded offset is not yet 1, for
                // instance ones passed in a fast swipe, are pushed fully out.
                if (i != position && i != position + 1 && (Float) helper.pageOffsets.get(i, 0f) != 1f) helper.scaleOutgoingPage(i, 1, true);
            }
            if (forward) {
                // Forward at 1.5: page 1 gets 0.5 as outgoing and page 2 gets 0.5 as incoming.
                helper.scaleOutgoingPage(position, offset, false);
                helper.scaleIncomingPage(position + 1, offset, false);
            } else {
                // Backward at 1.4: page 2 goes out and page 1 comes in, both with 0.6.
                helper.scaleOutgoingPage(position + 1, 1 - offset, false);
                helper.scaleIncomingPage(position, 1 - offset, false);
            }
        }
        // Stored last, so the next call compares against this call's value.
        helper.positionOffset = offsetSum;
    }

    @Override
    public void onPageSelected(int position) {
        helper.selectedPosition = helper.currentPosition;
        helper.currentPosition = position;
        helper.scrollToPage(position);
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            // Every other title that is not yet in activatedPages is passed to markPageSelected.
            if (i != position && !helper.activatedPages.get(i)) helper.markPageSelected(i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // onPageScrolled reads this to choose its settled branch.
        helper.scrollState = state;
    }
}
