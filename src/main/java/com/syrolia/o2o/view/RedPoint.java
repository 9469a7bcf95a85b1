package com.syrolia.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Red dot over the message tab: drawn while any of its unread counts is above 0.
 */
public class RedPoint extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shopInfo, registMsg, shopRecommend;

    public RedPoint(Context context) {
        this(context, null);
    }

    public RedPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
    }

    public int getShopInfo() {
        return shopInfo;
    }

    public int getRegistMsg() {
        return registMsg;
    }

    public int getShopRecommend() {
        return shopRecommend;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shopInfo + registMsg + shopRecommend > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
    }
}
