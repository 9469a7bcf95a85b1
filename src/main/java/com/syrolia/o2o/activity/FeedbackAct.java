/*
 * Shows a feedback screen with a title and a back button. FeedbackFocusListener, given this
 * activity, watches the content field's focus.
 */
package com.syrolia.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.shop.R;

/**
 * Feedback input; the keyboard shows as soon as the field gets focus. Nothing starts it.
 */
public class FeedbackAct extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so any click closes the screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_feedback);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText("意见反馈");
        findViewById(R.id.edit_content).setOnFocusChangeListener(new FeedbackFocusListener(this));
    }
}
