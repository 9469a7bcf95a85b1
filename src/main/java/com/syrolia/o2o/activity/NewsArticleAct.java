/*
 * Two-tab article list built on BaseTabAct, with its own back button laid over the content and a
 * narrower, transparent tab strip. initViews adds the button, restyles the strip and supplies two
 * ArticleListFragment pages that pair with the two titles.
 */
package com.syrolia.o2o.activity;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.fragment.ArticleListFragment;
import com.syrolia.o2o.shop.R;

public class NewsArticleAct extends BaseTabAct{
    @Override
    protected String[] getTabTitles() {
        return new String[]{"行业新闻","业界培训"};
    }

    private void customizeTabStrip() {
        // The strip is 45dp high with 55dp margins on the left and right; at density 2 that gives
        // 90px of height and 110px margins.
        LinearLayout.LayoutParams tabStyle= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 45, AppController.displayMetrics));
        tabStyle.setMargins((int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 55, AppController.displayMetrics),0,(int)TypedValue
                .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 55, AppController.displayMetrics),0);
        tabStrip.setLayoutParams(tabStyle);
        tabStrip.setIsShowDivider(false);
        // Both values are stored now and applied by BaseTabAct on resume, which comes after
        // initViews runs from onCreate.
        setDividerColor(R.color.transparent);
        setTabBackground(R.color.transparent);
    }

    private void addBackButton() {
        ImageView backButton=new ImageView(this);
        backButton.setImageResource(R.drawable.button_back_selector);
        backButton.setScaleType(ImageView.ScaleType.CENTER);
        backButton.setOnClickListener(new NewsArticleFinishClickListener(this));
        // addContentView lays the 45dp square button over the layout that is already set, without
        // replacing it.
        addContentView(backButton, new LinearLayout.LayoutParams((int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 45, AppController.displayMetrics), (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 45, AppController.displayMetrics)));
    }

    @Override
    protected void initViews() {
        addBackButton();
        customizeTabStrip();
        // Arguments 3 and 4 back the first and second titles.
        fragments.add(ArticleListFragment.newInstance(3));
        fragments.add(ArticleListFragment.newInstance(4));
    }
}
