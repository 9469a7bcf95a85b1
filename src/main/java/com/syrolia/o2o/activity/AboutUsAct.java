/*
 * Shows a fixed title and the app version, taken from AppController.versionName with a "V" in
 * front; the back button is its only registered listener.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Shows the app's name and version.
 */
public class AboutUsAct extends BaseActivity implements View.OnClickListener {

    /**
     * Opens this screen from activity through ViewUtils.startActivity.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutUsAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered, so no id check is needed and any click closes the
        // screen.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_about_us);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText("关于我们");
        ViewUtils.setText((TextView) findViewById(R.id.txt_version), "V" + AppController.versionName);
    }
}
