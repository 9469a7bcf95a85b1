/*
 * Base for fragments that build their view once and reuse it. onCreate inflates getLayoutId into
 * contentView, creates a Handler whose messages go to onHandleMessage, then calls
 * initViewsWithArgs when arguments exist or initViews otherwise. onCreateView hands back that same
 * cached view each time, first clearing it out of any earlier parent. Views are reached through
 * findView, which only works once onCreate has run. Resume and pause are reported to Umeng
 * analytics, and pending requests are handed to AppController when the fragment is destroyed.
 */
package com.syrolia.o2o.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.syrolia.o2o.application.AppController;

public abstract class BaseFragment extends Fragment {


    protected LayoutInflater inflater;

    protected ViewGroup contentView;

    protected Handler handler;

    /**
     * Only valid after onCreate has built handler; before that, handler is null.
     */
    public Message createMessage(int what, Object obj){
        return handler.obtainMessage(what, obj);
    }

    /**
     * Default ignores every message; subclasses override it to react to messages sent through
     * handler.
     */
    protected void onHandleMessage(Message msg){

    }

    protected View findView(int resId){
        return contentView.findViewById(resId);
    }

    protected abstract void initViews();

    /**
     * Runs instead of initViews, not in addition, whenever arguments are set; the default does
     * nothing.
     */
    protected void initViewsWithArgs(Bundle arg){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getActivity().getLayoutInflater();
        // Inflated without a parent so it can be attached later to whatever container onCreateView
        // is given.
        contentView = (ViewGroup) inflater.inflate(getLayoutId(), null, false);
        handler = new Handler(new HandlerCallback(this));
        if(getArguments() != null){
            initViewsWithArgs(getArguments());
        } else {
            initViews();
        }
    }

    protected abstract int getLayoutId();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view that still has a parent cannot be added to another container, so the old parent's
        // children are cleared before the cached view is returned again.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if(parent!=null){
            parent.removeAllViewsInLayout();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppController.cancelRequests(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session timing pairs this onPause with the onResume below.
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }
}
