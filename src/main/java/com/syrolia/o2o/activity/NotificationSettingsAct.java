/*
 * Screen with six notification switches backed by SessionManager. initViews reads each stored flag
 * into its check box, and only after that attaches one shared NotificationSwitchListener, so only
 * later user toggles reach that listener. The back button is the only view registered with this
 * activity's onClick, and it closes the screen.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.SessionManager;
import com.syrolia.o2o.util.ViewUtils;

public class NotificationSettingsAct extends BaseActivity implements View.OnClickListener {

    private CheckBox logoutBox;
    private CheckBox sleepBox;
    private CheckBox orderBox;
    private CheckBox productBox;
    private CheckBox systemBox;
    private CheckBox feedbackBox;

    /**
     * Created with this activity at construction and shared by all six boxes; each callback
     * receives the button that changed.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new NotificationSwitchListener(this);

    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText("通知设置");

        logoutBox = (CheckBox) findViewById(R.id.cbx_logout);
        sleepBox = (CheckBox) findViewById(R.id.cbx_sleep);
        orderBox = (CheckBox) findViewById(R.id.cbx_order);
        productBox = (CheckBox) findViewById(R.id.cbx_product);
        systemBox = (CheckBox) findViewById(R.id.cbx_system);
        feedbackBox = (CheckBox) findViewById(R.id.cbx_feedback);

        SessionManager session = SessionManager.getInstance();
        // States are set before the listeners are attached, so these initial values do not fire
        // the listener.
        logoutBox.setChecked(session.isLogoutEnabled());
        sleepBox.setChecked(session.isSleepEnabled());
        orderBox.setChecked(session.isOrderEnabled());
        productBox.setChecked(session.isProductEnabled());
        systemBox.setChecked(session.isSystemEnabled());
        feedbackBox.setChecked(session.isFeedbackEnabled());

        logoutBox.setOnCheckedChangeListener(checkListener);
        sleepBox.setOnCheckedChangeListener(checkListener);
        orderBox.setOnCheckedChangeListener(checkListener);
        productBox.setOnCheckedChangeListener(checkListener);
        systemBox.setOnCheckedChangeListener(checkListener);
        feedbackBox.setOnCheckedChangeListener(checkListener);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, NotificationSettingsAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    public void onClick(View v) {
        // Only btn_back is registered with this listener, so no other id arrives here.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.win_notification_settings);
        initViews();
    }
}
