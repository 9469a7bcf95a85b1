/*
 * Two-tab article list on BaseTabAct, using the default layout and tab style, with a title shown
 * through a custom action bar view. initViews installs the title and back button, then adds
 * ArticleListFragment pages 1 and 2, which match the two titles in order.
 */
package com.syrolia.o2o.activity;

import android.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.fragment.ArticleListFragment;
import com.syrolia.o2o.shop.R;

public class PublicArticleAct extends BaseTabAct {

    private void setupActionBar(ActionBar actionBar) {
        // Without an action bar, the title and back handler are skipped.
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.tag_title);
            TextView tagName = (TextView) actionBar.getCustomView()
                    .findViewById(R.id.tag_title_title_name);
            tagName.setText("文章推广");
            View backButton = this
                    .findViewById(R.id.tag_title_btn_back);
            backButton.setOnClickListener(new PublicArticleFinishClickListener(this));
        }
    }

    @Override
    protected void initViews() {
        setupActionBar(getActionBar());
        fragments.add(ArticleListFragment.newInstance(1));
        fragments.add(ArticleListFragment.newInstance(2));
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"最热","最新"};
    }
}
