/*
 * Shows an article's replies as list rows using the view-holder pattern: getView inflates a row
 * once, keeps its views in a ReplyViewHolder stored as the row's tag, and binds the reply at that
 * position on every call. Tapping an avatar gives a ReplyClickListener the adapter and the row
 * position, and showReplyerAvatar opens the given image url in TouchImageActivity.
 */
package com.syrolia.o2o.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syrolia.o2o.activity.TouchImageActivity;
import com.syrolia.o2o.model.ArticleReply;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FormatUtils;
import com.syrolia.o2o.util.ImageViewUtil;

import java.util.List;

/**
 * 文章评论列表：评论者头像、昵称、时间和内容；点头像看大图。
 */
public class ParentListAdapter extends ObjectListAdapter {
    /**
     * Set once the base constructor returns, so it names the list object that items held at that
     * point; rows are read from it by position.
     */
    final List<Object> replies = items;

    public ParentListAdapter(Context context, Animation animation, Handler handler) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_article_reply;
    }

    void showReplyerAvatar(String url, long createTime) {
        Intent intent = new Intent(context, TouchImageActivity.class);
        intent.putExtra("file_path", url);
        context.startActivity(intent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyViewHolder holder;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // looked up once; a recycled row brings its holder back through getTag.
        if (convertView == null) {
            convertView = inflateItem();
            holder = new ReplyViewHolder(this);
            holder.avatarView = (NetworkImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.messageView = (TextView) convertView.findViewById(R.id.message);
            convertView.setTag(holder);
        } else {
            holder = (ReplyViewHolder) convertView.getTag();
        }
        ArticleReply reply = (ArticleReply) replies.get(position);
        // The avatar, listener and texts are set on every call, because a recycled row still shows
        // the reply it was last bound to.
        ImageViewUtil.bindImage(holder.avatarView, reply.getReplyer().getThumHeadUrl(), R.drawable.head_photo_default, true);
        // A new listener on each bind carries this row's current position.
        holder.avatarView.setOnClickListener(new ReplyClickListener(this, position));
        holder.nameView.setText(reply.getReplyer().getNickname());
        holder.timeView.setText(FormatUtils.getTimeAgo(reply.getCreateTime()));
        holder.messageView.setText(reply.getContent());
        return convertView;
    }
}
