/*
 * Abstract base for the app's fragment activities. onCreate prepares the fragment manager and a
 * Handler and registers the activity with AppController; onDestroy cancels the activity's requests
 * and then unregisters it. Subclasses must call super.onCreate before using createMessage,
 * createEmptyMessage or switchFragment, because those rely on handler and fragmentManager, which
 * are set there. switchFragment keeps one visible fragment per container: it hides the current
 * fragment and then adds or shows the target, tagged by its class name. finish adds a slide-right
 * exit animation, and the pause and resume hooks report analytics session calls.
 */
package com.syrolia.o2o.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.umeng.analytics.MobclickAgent;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.shop.R;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Assigned in onCreate with a MessageHandlerCallback for this activity. It is null before
     * that, so the two message factories below throw a NullPointerException if called earlier.
     */
    public Handler handler;
    /**
     * 当前fragment
     */
    protected Fragment currentFragment;
    /**
     * fragment管理器
     */
    protected FragmentManager fragmentManager;

    protected void handleMessage(Message msg) {

    }

    public Message createMessage(int what, Object obj) {
        return handler.obtainMessage(what, obj);
    }

    public Message createEmptyMessage(int what) {
        return handler.obtainMessage(what);
    }

    /**
     * Returns true when the fragment is already current or already found in the manager under its
     * class-name tag, and false when it had to be added. Callers can use this to tell a first-time
     * add apart from a re-show.
     */
    protected boolean switchFragment(int id, Fragment fragment) {
        boolean alreadyAdded = true;
        if (currentFragment != fragment) {
            alreadyAdded = false;
            Fragment existing = fragmentManager.findFragmentByTag(fragment.getClass().getName());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (existing == null) {
                transaction.add(id, fragment, fragment.getClass().getName());
            } else {
                transaction.show(fragment);
                alreadyAdded = true;
            }
            transaction.commit();
            currentFragment = fragment;
        }
        return alreadyAdded;
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so that the slide-right pair replaces the default exit
        // transition for this finish.
        overridePendingTransition(R.anim.slide_right_in,
                R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        handler = new Handler(new MessageHandlerCallback(this));
        AppController.pushActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity's requests are cancelled first, before the activity is popped from
        // AppController.
        AppController.cancelRequests(this);
        AppController.popActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

}
