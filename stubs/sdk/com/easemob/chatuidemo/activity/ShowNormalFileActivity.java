/*
 * Stand-in for the chat demo's file screen: no download exists here, so it shows the file
 * message's name, size and place (extra "msgbody"); a tap closes it.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.NormalFileMessageBody;

public class ShowNormalFileActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NormalFileMessageBody body = (NormalFileMessageBody) getIntent().getSerializableExtra("msgbody");
        TextView view = new TextView(this);
        view.setText(body.getFileName() + "\n" + body.getFileSize() + " B\n" + body.getLocalUrl());
        view.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
