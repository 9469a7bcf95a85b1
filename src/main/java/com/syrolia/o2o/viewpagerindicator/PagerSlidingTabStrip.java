/*
 * Builds a scrolling row of TextView tabs from a ViewPager's adapter and keeps it in step with the
 * pager. setViewPager puts the strip's PageListener on the pager and rebuilds the tabs. That
 * listener records the scroll position and fraction, scrolls the strip so the active tab stays
 * centred, restyles the tabs on selection and forwards every event to an optional delegate. onDraw
 * interpolates the indicator between the current tab and the next one.
 */
package com.syrolia.o2o.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs bound to a ViewPager: one tab per page title, a tap selects its page, and an
 * indicator under the tabs follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Holds the tabs in adapter order, so a child's index equals its page index everywhere in this
     * class.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PageListener pageListener = new PageListener();
    private ViewPager pager;
    /**
     * Gets every pager event after the strip has handled it; may be null.
     */
    private ViewPager.OnPageChangeListener delegatePageListener;

    /**
     * currentPosition is the page to the left of the scroll point and drives the indicator, while
     * selectedPosition drives tab styling; the two differ during a swipe.
     */
    private int currentPosition, selectedPosition;
    /**
     * Fraction from 0 to 1 of the way from currentPosition toward the next page.
     */
    private float currentPositionOffset;

    private boolean shouldExpand, showDivider = true;
    private int indicatorColor = 0xFF666666, underlineColor = 0x1A000000, dividerColor = 0x1A000000;
    private int textColor = 0xFF666666, selectedTextColor = 0xFF666666;
    private int indicatorHeight, underlineHeight, dividerPadding, dividerWidth, tabPadding, textSize;
    private int tabBackgroundResId;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the tab row stretch to the strip's width, which the weighted tabs of
        // shouldExpand rely on.
        setFillViewport(true);
        // Scroll views skip onDraw by default, and this turns it back on so the indicator,
        // underline and dividers get painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        underlineHeight = dp(2);
        dividerPadding = dp(12);
        dividerWidth = dp(1);
        tabPadding = dp(24);
        // Converted to pixels once here; tabs apply it with COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Takes over the pager's single listener slot, so a listener set on the pager earlier is
        // dropped, and one set on the pager later cuts the strip off.
        pager.setOnPageChangeListener(pageListener);
        currentPosition = selectedPosition = pager.getCurrentItem();
        currentPositionOffset = 0f;
        // The pager must already have its adapter, because notifyDataSetChanged reads the count
        // from it.
        notifyDataSetChanged();
    }

    /** The pager's listener is this strip's; callers listen through this one. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegatePageListener = listener;
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(i));
            tabsContainer.addView(tab);
        }
        updateTabStyles();
    }

    /** Re-applies sizes, colours, background and layout to every tab. */
    public void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // With shouldExpand, each tab gets width 0 and weight 1, so the tabs split the strip
            // equally; otherwise each tab is as wide as its text plus tabPadding on both sides.
            tab.setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            tab.setPadding(shouldExpand ? 0 : tabPadding, 0, shouldExpand ? 0 : tabPadding, 0);
            if (tabBackgroundResId != 0) {
                tab.setBackgroundResource(tabBackgroundResId);
            }
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Text colour and selected state both follow selectedPosition, so this has to run
            // again whenever the selection changes, as onPageSelected does.
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
            tab.setSelected(i == selectedPosition);
        }
    }

    /** Retitles the tabs in order; extra titles are ignored. */
    public void updateTabTitles(String[] titles) {
        // Stops at the shorter of titles and tabs, so a short array leaves the remaining tabs
        // unchanged.
        for (int i = 0; i < titles.length && i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setText(titles[i]);
        }
    }

    /**
     * Scrolls so that the tab at position, shifted by offset pixels, sits in the strip's middle.
     * For example, with a strip 400 wide and a tab at left 300 that is 100 wide, offset 0 gives x
     * = 300 - (200 - 50) = 150. The first tab with no offset is not shifted, so the strip stays at
     * its start.
     */
    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child != null) {
            int x = child.getLeft() + offset;
            if (position > 0 || offset > 0) {
                x -= getWidth() / 2 - child.getWidth() / 2;
            }
            scrollTo(x, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        if (isInEditMode() || count == 0) {
            return;
        }
        int height = getHeight();
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft(), right = current.getRight();
        // Moves both edges linearly toward the next tab. For example, if the current tab spans 0
        // to 100 and the next spans 100 to 250, an offset of 0.4 gives left 40 and right 160. The
        // last tab has no next tab, so its indicator stays put.
        if (currentPositionOffset > 0f && currentPosition < count - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        paint.setColor(indicatorColor);
        // Painted first, so the underline that spans the whole row is drawn on top of the
        // indicator's lowest underlineHeight pixels.
        canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        paint.setColor(underlineColor);
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        if (showDivider) {
            paint.setColor(dividerColor);
            for (int i = 0; i < count - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + dividerWidth, height - dividerPadding, paint);
            }
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        requestLayout();
    }

    public void setIsShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        underlineHeight = px;
        invalidate();
    }

    public void setIndicatorHeight(int px) {
        indicatorHeight = px;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    /** Text size in pixels. */
    public void setTextSize(int px) {
        textSize = px;
        updateTabStyles();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        updateTabStyles();
    }

    /**
     * Only stored; the tabs pick it up the next time updateTabStyles runs, for example on a page
     * selection or setTextSize.
     */
    public void setTabBackground(int resId) {
        tabBackgroundResId = resId;
    }

    private class TabClickListener implements OnClickListener {
        private final int position;

        TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Goes through the pager, whose listener then updates the strip, so tab taps and
            // swipes take the same path.
            pager.setCurrentItem(position);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            // Turns the fraction into pixels of this tab's width so the strip scrolls smoothly
            // with the swipe; a missing tab gives 0.
            scrollToChild(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            // During a swipe, scroll events keep moving the indicator; it snaps here only when no
            // scroll offset is pending.
            if (currentPositionOffset == 0f) {
                currentPosition = position;
            }
            updateTabStyles();
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling stops, the strip resyncs to the pager's item with zero offset, so
                // the indicator lands exactly on a tab and the strip centres it again.
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(currentPosition, 0);
                invalidate();
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
