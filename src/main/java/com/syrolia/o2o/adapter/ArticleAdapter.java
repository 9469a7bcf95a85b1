/*
 * Renders each ShopArticle in the inherited item list as a row of the article_list_item layout.
 * Recycled rows are reused through an ArticleViewHolder kept in the view tag. For each row it
 * binds the title, reply count, creation time and icon, and wires the share button to an
 * ArticleShareClickListener for that article. It then calls animateItem, which uses the item's
 * shown flag to decide whether to start an entry animation.
 */
package com.syrolia.o2o.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syrolia.o2o.model.MyCirCleObject;
import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ImageViewUtil;
import com.syrolia.o2o.util.ViewUtils;

public class ArticleAdapter extends ObjectListAdapter {
    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_list_item;
    }

    /**
     * Treats the item's shown flag as a one-shot toggle. A shown item at position 0 plays the
     * first-item animation and has its flag cleared. An unshown item beyond position 6 plays the
     * regular item animation, and any unshown item past position 0 is then marked shown. For
     * example, an unshown item at position 8 animates and becomes shown, while an unshown item at
     * position 0 neither animates nor changes.
     */
    public void animateItem(MyCirCleObject item, View rootView, int position) {
        if (item.getIsShown()) {
            if (position == 0) {
                rootView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.listview_first_item_anim));
                item.setIsShown(false);
            }
        } else {
            if (position > 6) {
                rootView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.listview_item_anim));
            }

            if (position > 0) {
                item.setIsShown(true);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast requires every entry in items to be a ShopArticle.
        ShopArticle item = (ShopArticle) items.get(position);
        ArticleViewHolder holder;
        // A new row is inflated and its child views are looked up once. Recycled rows get them
        // back from the tag, so the tag must always hold an ArticleViewHolder.
        if (convertView == null) {
            holder = new ArticleViewHolder(this);
            convertView = inflateItem();
            holder.iconView = (NetworkImageView) convertView.findViewById(R.id.win_mycircle_list_item_icon);
            holder.replyTipView = (TextView) convertView.findViewById(R.id.win_mycircle_list_item_reply_tip);
            holder.titleView = (TextView) convertView.findViewById(R.id.win_mycircle_list_item_title);
            holder.uploadTimeView = (TextView) convertView.findViewById(R.id.win_mycircle_list_item_upload_time);
            holder.publicButton = (TextView) convertView.findViewById(R.id.btn_public);
            convertView.setTag(holder);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        // The reply tip and share button show only for a reply amount of 0 or more.
        if (item.getReplyAmount() > -1) {
            holder.replyTipView.setVisibility(View.VISIBLE);
            holder.publicButton.setVisibility(View.VISIBLE);
            // A new listener is set on each bind, so a recycled button acts on the article of its
            // current row rather than the one it was first built for.
            holder.publicButton.setOnClickListener(new ArticleShareClickListener(this, item));
        } else {
            holder.replyTipView.setVisibility(View.GONE);
            holder.publicButton.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.getTitle());
        // The reply count is written on both branches; when it is below 0 its view is gone, so the
        // text is not seen.
        holder.replyTipView.setText(String.valueOf(item.getReplyAmount()));
        ViewUtils.setText(holder.uploadTimeView, item.getCreateTime());
        ImageViewUtil.bindImage(holder.iconView, item.getHead_url(), R.drawable.default_image, false);
        // Runs after binding, so the animation starts on a fully filled row; it may change the
        // item's shown flag, which affects the next bind of the same item.
        animateItem(item, convertView, position);
        return convertView;
    }
}
