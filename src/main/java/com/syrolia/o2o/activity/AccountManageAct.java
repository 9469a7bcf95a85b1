/*
 * Shows the logged-in user's name from AppSession.account and offers a password change. onClick
 * tells the back and change-password buttons apart by id. The back button closes this screen, and
 * the change-password button opens ChangePwdAct on top of it.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Shows the logged-in account's name and opens the password change.
 */
public class AccountManageAct extends BaseActivity implements View.OnClickListener {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AccountManageAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            // This screen stays underneath, so going back from the password change returns here.
            case R.id.btn_change_pwd:
                ChangePwdAct.start(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_account_manage);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText("账号管理");
        // AppSession.account must already be set when this screen opens, because a null account
        // throws here.
        ViewUtils.setText((TextView) findViewById(R.id.txt_account_name), AppSession.account.getUserName());
        findViewById(R.id.btn_change_pwd).setOnClickListener(this);
    }
}
