/*
 * Stand-in for the chat demo's map screen: no map exists here, so it shows the address and the
 * coordinates (extras "address", "latitude", "longitude"); a tap closes it.
 */
package com.easemob.chatuidemo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class BaiduMapActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("address") + "\n" + getIntent().getDoubleExtra("latitude", 0)
                + ", " + getIntent().getDoubleExtra("longitude", 0));
        view.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
