/*
 * Stand-in for the chat demo's emoji grid adapter: items are picture names (SmileUtils field
 * names, or "delete_expression"); a cell shows the drawable of that name, or the emoji's key when
 * the app has no such drawable; the delete key shows the word 删除 on its drawable.
 */
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.SmileUtils;

import java.util.List;

public class ExpressionAdapter extends ArrayAdapter<String> {
    public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        String name = getItem(position);
        int resId = getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName());
        String text = "删除";
        try {
            String key = (String) SmileUtils.class.getField(name).get(null);
            text = resId == 0 ? key : "";
        } catch (Exception e) {
            // not an emoji: the delete key, which shows its word
        }
        view.setBackgroundResource(resId);
        view.setText(text);
        return view;
    }
}
