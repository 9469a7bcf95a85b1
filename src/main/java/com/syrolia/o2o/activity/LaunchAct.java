/*
 * Startup screen: restores the saved session into AppSession.account, then runs UpdateTask, which
 * reports progress to updatePercentView and finishes through LaunchLoadCallback. That callback
 * leads to enterMainOrLogin, which opens the main screen or the login screen, connects the chat
 * session and closes this screen.
 */
package com.syrolia.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.request.UpdateTask;
import com.syrolia.o2o.shop.R;

public class LaunchAct extends BaseActivity
{
    TextView updatePercentView;

    private void checkVersion()
    {
        updatePercentView.setText("正在检测版本.....");
        UpdateTask task = new UpdateTask(new UpdateProgressListener(this));
        task.setCallback(new LaunchLoadCallback(this));
        task.execute(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_launch);
        updatePercentView = (TextView) findViewById(R.id.txt_update_percent);
        // Loaded before the version check because enterMainOrLogin decides between main and login
        // from this value.
        AppSession.account = AppSession.load(this);
        checkVersion();
    }

    final void enterMainOrLogin()
    {
        if (AppSession.account != null)
        {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        else
        {
            // 用户没登录
            LoginAct.start(this);
        }
        ChatSessionManager.getInstance().connect();
        finish();
    }
}
