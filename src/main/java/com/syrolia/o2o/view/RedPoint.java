/*
 * On every draw, asks the chat manager for three conversations' unread counts. When their sum is
 * above 0, it paints a filled circle that is centred and as wide as the view's shorter side. The
 * dot reflects the counts only as of the last draw, so a change in the counts shows after
 * invalidate().
 */
package com.syrolia.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.easemob.chat.EMChatManager;

/**
 * Red dot over the message tab: drawn while any of its unread counts is above 0. The counts are
 * the unread messages of the chat accounts that the message prompts open.
 */
public class RedPoint extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RedPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public int getShopInfo() {
        return unread("yam_news_user");
    }

    public int getRegistMsg() {
        return unread("user_registed_user");
    }

    public int getShopRecommend() {
        return unread("yam_recom_user");
    }

    private static int unread(String chatId) {
        // Reads the live count from the conversation each time; no count is cached in this class.
        return EMChatManager.getInstance().getConversation(chatId).getUnreadMsgCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getShopInfo() + getRegistMsg() + getShopRecommend() > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
    }
}
