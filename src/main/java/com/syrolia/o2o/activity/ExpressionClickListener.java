/*
 * Handles taps in the expression grid of ChatActivity: an expression item is appended to the
 * message box as rendered smiley text, and the delete item removes the expression or character
 * before the cursor. Nothing happens while keyboardModeButton is visible.
 */
package com.syrolia.o2o.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.easemob.chatuidemo.adapter.ExpressionAdapter;
import com.easemob.chatuidemo.utils.SmileUtils;

import java.lang.reflect.Field;

/**
 * 表情事件响应
 */
class ExpressionClickListener implements OnItemClickListener {

	final ChatActivity activity;

	final ExpressionAdapter adapter;

	ExpressionClickListener(ChatActivity act, ExpressionAdapter adpt) {
		this.activity = act;
		this.adapter = adpt;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String filename = adapter.getItem(position);
		try {
			if (activity.keyboardModeButton.getVisibility() != View.VISIBLE) {
				if (filename != "delete_expression") { // 不是删除键，显示表情
					// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
					Class<?> clz = Class.forName("com.easemob.chatuidemo.utils.SmileUtils");
					// The item name must match a public static String field of SmileUtils; that
					// field's value is what getSmiledText converts.
					Field field = clz.getField(filename);
					activity.editText.append(SmileUtils.getSmiledText(activity, (String) field.get(null)));
				} else { // 删除文字或者表情
					if (!TextUtils.isEmpty(activity.editText.getText())) {

						int selectionStart = activity.editText.getSelectionStart();// 获取光标的位置
						// A cursor at position 0 has nothing before it, so nothing is deleted.
						if (selectionStart > 0) {
							String body = activity.editText.getText().toString();
							String beforeCursor = body.substring(0, selectionStart);
							// With the cursor after "hi[a]" at position 5, "[" is found at 2; if
							// "[a]" is a SmileUtils key all three characters go, otherwise only
							// the one before the cursor.
							int i = beforeCursor.lastIndexOf("[");// 获取最后一个表情的位置
							if (i != -1) {
								CharSequence cs = beforeCursor.substring(i, selectionStart);
								if (SmileUtils.containsKey(cs.toString()))
									activity.editText.getEditableText().delete(i, selectionStart);
								else
									activity.editText.getEditableText().delete(selectionStart - 1, selectionStart);
							} else {
								activity.editText.getEditableText().delete(selectionStart - 1, selectionStart);
							}
						}
					}

				}
			}
		} catch (Exception e) {
		}

	}

}
