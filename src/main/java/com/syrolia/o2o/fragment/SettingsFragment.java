/*
 * Settings screen. initViews sets the title and routes five buttons to this fragment's onClick.
 * onClick opens the account, notification, clear-data and about activities, or shows the logout
 * dialog. The dialog is created once and reused. Its confirm and cancel buttons get
 * LogoutClickListener and CancelClickListener, which both read logoutDialog back from this
 * fragment.
 */
package com.syrolia.o2o.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.syrolia.o2o.activity.AboutUsAct;
import com.syrolia.o2o.activity.AccountManageAct;
import com.syrolia.o2o.activity.ClearDataAct;
import com.syrolia.o2o.activity.NotificationSettingsAct;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

public class SettingsFragment extends BaseFragment  implements View.OnClickListener {

    private boolean loggingOut = false;

    /**
     * Package-visible so the dialog listeners can dismiss it; null until the first logout click.
     */
    Dialog logoutDialog;



    private void showLogoutDialog(){
        if(logoutDialog == null){
            logoutDialog = new Dialog(getActivity(), R.style.dialog);
        }
        // A dialog that is already showing is dismissed first, so each click starts a fresh show.
        if(logoutDialog.isShowing()){
            logoutDialog.dismiss();
        }
        logoutDialog.show();
        // Content is set after show and the button listeners are attached again on every show, so
        // each opening has buttons bound to this fragment.
        logoutDialog.setContentView(R.layout.dialog_logout);
        logoutDialog.findViewById(R.id.btn_done).setOnClickListener(new LogoutClickListener(this));
        logoutDialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelClickListener(this));
    }

    @Override
    protected void initViews() {
        ViewUtils.setupBackButton(findView(R.id.btn_back));
        ((TextView)findView(R.id.txt_title)).setText("设置");
        findView(R.id.btn_account_manage).setOnClickListener(this);
        findView(R.id.btn_notification_settings).setOnClickListener(this);
        findView(R.id.btn_clear_data).setOnClickListener(this);
        findView(R.id.btn_about_us).setOnClickListener(this);
        findView(R.id.btn_logout).setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.win_setting;
    }

    @Override
    public void onClick(View v) {
       // Ids not listed below are ignored.
       switch (v.getId()){
           case R.id.btn_logout:
               showLogoutDialog();
               break;
           case R.id.btn_account_manage:
               AccountManageAct.start(getActivity());
               break;

           case R.id.btn_notification_settings:
              NotificationSettingsAct.start(getActivity());
               break;
           case R.id.btn_clear_data:
              ClearDataAct.start(getActivity());
               break;
           case R.id.btn_about_us:
              AboutUsAct.start(getActivity());
               break;
       }
    }


	@Override
    public void onResume() {
        super.onResume();
    }
}
