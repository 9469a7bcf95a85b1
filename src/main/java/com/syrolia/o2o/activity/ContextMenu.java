/*
 * Shows a menu of message actions and returns the choice to the caller through setResult. The copy
 * item appears only when the type extra matches EMMessage.Type.TXT. A click on an item sets the
 * result and finishes, while any other touch finishes with no result set.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.syrolia.o2o.shop.R;

/**
 * 聊天消息长按菜单: extras "position" and "type" (EMMessage.Type ordinal); copy (text only) or
 * delete, as the result code, with the position back in the result.
 */
public class ContextMenu extends Activity implements View.OnClickListener {

	public static final int RESULT_COPY = 1;
	public static final int RESULT_DELETE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.context_menu);
		View copy = findViewById(R.id.copy);
		// The type extra is compared with TXT's ordinal; a missing extra gives -1, which hides
		// copy.
		copy.setVisibility(getIntent().getIntExtra("type", -1) == EMMessage.Type.TXT.ordinal() ? View.VISIBLE : View.GONE);
		copy.setOnClickListener(this);
		findViewById(R.id.delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click other than copy counts as delete. The position goes back as received, or -1 if
		// it was absent.
		setResult(v.getId() == R.id.copy ? RESULT_COPY : RESULT_DELETE,
				new Intent().putExtra("position", getIntent().getIntExtra("position", -1)));
		finish();
	}

	/** A touch outside the items closes the menu. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}
}
