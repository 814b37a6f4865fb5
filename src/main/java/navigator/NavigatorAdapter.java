package navigator;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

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
        helper.host = this;
        scrollView = new HorizontalScrollView(context);
        scrollView.setFillViewport(true);
        titleContainer = new LinearLayout(context);
        titleContainer.setGravity(Gravity.CENTER);
        scrollView.addView(titleContainer);
        addView(scrollView);
    }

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
        helper.scrollToPage(helper.currentPosition);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // each title shows how far its page is in view
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            if (i == position + 1) {
                helper.scaleIncomingPage(i, offset, true);
            } else {
                helper.scaleOutgoingPage(i, i == position ? offset : 1, true);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        helper.currentPosition = position;
        helper.scrollToPage(position);
        helper.markPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
