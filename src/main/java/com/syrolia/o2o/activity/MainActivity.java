/*
 * Main tabbed screen: four fragments are switched by FragmentTabSwitcher through a RadioGroup, and
 * chat groups are loaded when a session exists. When the activity is started, or receives a new
 * intent, with the "conflict" extra, it logs out of the chat session and shows a non-cancellable
 * logoff dialog; onDestroy dismisses that dialog.
 */
package com.syrolia.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Window;
import android.widget.RadioGroup;

import com.easemob.util.EMLog;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.fragment.DataCenterFragment;
import com.syrolia.o2o.fragment.HomeFragment;
import com.syrolia.o2o.fragment.ProductListFragment;
import com.syrolia.o2o.fragment.SettingsFragment;
import com.syrolia.o2o.request.GroupListRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.FragmentTabSwitcher;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity
{
    public RadioGroup tabRadioGroup;
    public FragmentTabSwitcher tabController;
    public List<Fragment> fragments;
    private boolean conflictHandled;

    /**
     * The list order is the tab order, so index 0 (the home fragment) is the one selected first.
     */
    public void initTabs()
    {
        fragments = new ArrayList<Fragment>();
        fragments.add(HomeFragment.create(1));
        fragments.add(new ProductListFragment());
        fragments.add(new DataCenterFragment());
        fragments.add(new SettingsFragment());
        tabRadioGroup = (RadioGroup) findViewById(R.id.main_act_radio_group);
        tabController = new FragmentTabSwitcher(this, fragments, R.id.main_act_tabcontent,
                tabRadioGroup);
        tabController.setOnTabChangedListener(new MainRadioListener(this));
        tabController.selectTab(0);
        // Groups are only requested when someone is logged in, since the request serves that
        // account.
        if(AppSession.account!=null)
            loadGroups();
    }

    private void loadGroups()
    {
        GroupListRequest loader = new GroupListRequest();
        loader.setCallback(new MainGroupLoadCallback(this,loader));
        loader.execute();
    }

    android.app.AlertDialog.Builder conflictDialogBuilder;
    private android.app.AlertDialog conflictDialog;
    public boolean conflictDialogShowing = false;

    /**
     * The chat logout runs before the dialog is built, so it happens even when the activity is
     * finishing and no dialog is shown.
     */
    private void showConflictDialog()
    {
        conflictHandled = true;
        ChatSessionManager.getInstance().logout(null);
        String title = getResources().getString(R.string.Logoff_notification);
        if(!isFinishing())
        {
            try
            {
                // The builder is kept and reused across conflicts and is dropped in onDestroy.
                if (conflictDialogBuilder == null)
                    conflictDialogBuilder = new android.app.AlertDialog.Builder(this);
                conflictDialogBuilder.setTitle(title);
                conflictDialogBuilder.setMessage(R.string.connect_conflict);
                conflictDialogBuilder.setPositiveButton(R.string.ok,
                        new MainExitDialogListener(this));
                conflictDialogBuilder.setCancelable(false);
                conflictDialog = conflictDialogBuilder.create();
                conflictDialog.show();
                conflictDialogShowing = true;
            }
            catch (Exception e)
            {
                EMLog.e("", "---------color conflictBuilder error" + e.getMessage());
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_main);
        if (getIntent().getBooleanExtra("conflict", false))
            showConflictDialog();
        initTabs();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (conflictDialogBuilder != null)
        {
            if (conflictDialog != null)
                conflictDialog.dismiss();
            conflictDialogBuilder = null;
        }
    }

    @Override
    protected void onNewIntent(final Intent intent)
    {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("conflict", false))
            showConflictDialog();
    }


}
