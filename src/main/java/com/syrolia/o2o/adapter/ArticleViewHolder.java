/*
 * Holds the child views of one article row, found once at inflation and stored in the row's tag
 * for reuse.
 */
package com.syrolia.o2o.adapter;

import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ArticleViewHolder {
    final ArticleAdapter adapter;
    NetworkImageView iconView;
    TextView titleView;
    TextView replyTipView;
    TextView publicButton;
    TextView uploadTimeView;

    ArticleViewHolder(ArticleAdapter adapter) {
        this.adapter = adapter;
    }
}
