/*
 * Shows one button that opens a dialog for clearing chat data. The dialog is built on first use
 * and kept in a field, so later opens reuse it with the same listeners. Its two clear buttons each
 * get a ClearDataClickListener with type 1 or 2, and its cancel button gets a
 * DialogDismissListener. Both listeners receive this activity.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Clears chat data: its button opens a dialog offering to delete all conversations with their
 * messages (type 1) or to empty the conversation list only (type 2), or to cancel.
 */
public class ClearDataAct extends BaseActivity implements View.OnClickListener {

    Dialog dialog;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ClearDataAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    private void showDialog() {
        // Built only once; later clicks call show on the same dialog.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.dialog);
            dialog.setContentView(R.layout.dialog_clear_data);
            dialog.findViewById(R.id.btn_clear_all).setOnClickListener(new ClearDataClickListener(this, 1));
            dialog.findViewById(R.id.btn_clear_list).setOnClickListener(new ClearDataClickListener(this, 2));
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissListener(this));
        }
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear_chat:
                showDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_clear_data);
        findViewById(R.id.btn_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_title)).setText("清除数据");
        findViewById(R.id.btn_clear_chat).setOnClickListener(this);
    }
}
