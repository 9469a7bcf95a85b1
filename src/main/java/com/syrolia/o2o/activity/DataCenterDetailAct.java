/*
 * Shows one user's spread benefits for a given year and month, with a header of name, rank and
 * income. start packs the UserSpread, year, month and type into the Intent, and onCreate unpacks
 * them with -1 as the missing-value default. initViews then fills the header and binds an adapter
 * to a still-empty list. loadData then fires a SpreadDetailTask whose callback gets both this
 * activity and the task. The LoadingView spins from setup onward, and its retry listener is given
 * this activity.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.adapter.DataCenterAdapter;
import com.syrolia.o2o.model.SpreadBenifit;
import com.syrolia.o2o.model.UserSpread;
import com.syrolia.o2o.request.SpreadDetailTask;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.LoadingView;

import java.util.ArrayList;

public class DataCenterDetailAct extends BaseActivity implements View.OnClickListener {
    private UserSpread userSpread;
    DataCenterAdapter adapter;
    ListView listView;
    TextView nameView;
    TextView rankView;
    TextView amountView;
    LoadingView loadingView;
    private int year;
    private Context context;
    private int month;
    int type;
    float totalIncome;
    /**
     * Starts empty and is handed to the adapter in initViews before any request runs.
     */
    private ArrayList<SpreadBenifit> spreadBenefits=new ArrayList<SpreadBenifit>();

    /**
     * userSpread goes in through putExtra, and onCreate reads it with getSerializableExtra, so
     * UserSpread must be Serializable.
     */
    public static void start(Activity context, UserSpread userSpread, int year, int month, int type) {
        Intent intent = new Intent(context, DataCenterDetailAct.class);
        intent.putExtra("userSpread",userSpread);
        intent.putExtra("year",year);
        intent.putExtra("month",month);
        intent.putExtra("type",type);
        ViewUtils.startActivity(intent,context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_data_center_detail);
        context=this;

        Intent intent = this.getIntent();
        userSpread = (UserSpread) intent.getSerializableExtra("userSpread");
        // -1 marks a missing extra for year, month and type alike; such values are still sent as
        // they are in loadData.
        year=intent.getIntExtra("year",-1);
        month=intent.getIntExtra("month",-1);
        type=intent.getIntExtra("type",-1);

        initViews();
        loadData();
    }
    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.txt_title);
        title.setText("数据详情");
        listView = (ListView) findViewById(R.id.list_view);
        nameView = (TextView) findViewById(R.id.txt_name);
        rankView = (TextView) findViewById(R.id.txt_rank);
        amountView = (TextView) findViewById(R.id.txt_amount);

        // For type 1 the header views are left untouched, keeping whatever the layout gives them.
        if (1!=type) {
            // Name wins when present; otherwise the nickname is shown, even if it is null too.
            if (userSpread.getName()!=null)
            {ViewUtils.setText(nameView,userSpread.getName());
            }else {
                ViewUtils.setText(nameView,userSpread.getNickname());
            }

            // The rank line shows the job when a job id exists, else the user name.
            if (userSpread.getJobId()!=null){
                ViewUtils.setText(rankView,userSpread.getJob());
            }else {
                ViewUtils.setText(rankView,userSpread.getUserName());
            }
            ViewUtils.setText(amountView, userSpread.getIncome());
        }

        adapter = new DataCenterAdapter(context, listView, userSpread);
        listView.setAdapter(adapter);
        // The adapter gets the same list object that is still empty here.
        adapter.addItems(spreadBenefits, true);

        loadingView = (LoadingView) findViewById(R.id.view_loading);
        // Loading starts here, before loadData runs, so the indicator is up when the request is
        // sent.
        loadingView.startLoading();
        loadingView.setOnAgainListener(new DataCenterRetryListener(this));
    }

    /**
     * AppSession.account must already be set, because its role type and shop id go into the
     * request.
     */
    final void loadData() {
        // Both the user's ids and the session's role and shop feed the request, so it depends on
        // the intent extras and on AppSession.account.
        SpreadDetailTask spreadTask=new SpreadDetailTask(
                userSpread.getUserId(),
                AppSession.account.getRoleType(),
                year,
                month,
                AppSession.account.getShopId(),
                userSpread.getJobId());

        spreadTask.setCallback(new DataCenterLoadCallback(this,spreadTask));
        spreadTask.execute(this);
    }
    @Override
    public void onClick(View view) {
        // Only the back button is handled; clicks from any other id fall through.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
