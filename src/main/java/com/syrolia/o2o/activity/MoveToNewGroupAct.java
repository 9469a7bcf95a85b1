/*
 * Lists the groups a member can be moved into, taken from the group names in GroupDao, and shows
 * them in a pull-to-refresh list through GroupListAdapter. A handler message 0 carrying the chosen
 * group name sends that name back to IMUserDetailAct with CLEAR_TOP and SINGLE_TOP, so the
 * existing instance receives it in onNewIntent, and then this screen finishes. GroupItem and
 * GroupListAdapter are both given this activity; groups, selectedIndex, userId and userName are
 * package-visible fields on it. loadData has an empty body.
 */
package com.syrolia.o2o.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.easemob.chatuidemo.db.GroupDao;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MyFlipperView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MoveToNewGroupAct extends BaseActivity {

    protected MyFlipperView flipperView;
    private PullToRefreshListView listView;
    String userName;
    List<GroupItem> groups = new ArrayList<GroupItem>();
    int selectedIndex;
    long userId;

    final void loadData() {
    }


    private void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.tag_title);
            ((TextView) actionBar.getCustomView().findViewById(R.id.tag_title_title_name)).setText("移至分组");
            findViewById(R.id.tag_title_btn_back).setOnClickListener(new MoveToNewGroupBackListener(this));
        }
    }

    private void initListView() {
        listView = (PullToRefreshListView) findViewById(R.id.pull_to_refreshlistview);
        // A null loading drawable and BOTH mode are set on the list after the adapter has been
        // attached.
        listView.setLoadingDrawable(null);
        listView.setMode(Mode.BOTH);
    }

    private void initFlipperView() {
        if (null == flipperView) {
            flipperView = (MyFlipperView) findViewById(R.id.list_layout);
            flipperView.getRetryBtn().setOnClickListener(new GroupRetryListener(this));
        }
    }


    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String nextGroupName = (String) msg.obj;
                Intent intent = new Intent(this, IMUserDetailAct.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("account_update", true);
                intent.putExtra("move_next_group", nextGroupName);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pull_to_refresh_layout);
        initFlipperView();
        userName = getIntent().getStringExtra("userName");
        userId = getIntent().getLongExtra("userId", -1);
        setupActionBar(getActionBar());
        // A LinkedHashMap keeps the stored group order, which the "门店会员" cut-off below depends on.
        final LinkedHashMap<String, Long> groupMap = new GroupDao(
                AppController.getInstance())
                .getGroupNames();
        if (groupMap.size() > 0) {
            // afterMembers skips every group up to and including "门店会员". After that, all groups except
            // "黑名单" and "未注册会员" are offered. For example, A, 门店会员, B, 黑名单, C yields B and C.
            int afterMembers = 0;
            for (String key : groupMap.keySet()) {
                if (afterMembers == 0) {
                    if (key.equals("门店会员")) afterMembers = 1;
                    else continue;
                } else {
                    if (key.equals("黑名单") || key.equals("未注册会员")) continue;
                    GroupItem item = new GroupItem(this);
                    item.groupId = groupMap.get(key);
                    item.groupName = key;
                    groups.add(item);
                }
            }
            listView = (PullToRefreshListView) findViewById(R.id.pull_to_refreshlistview);
            // The adapter is attached only after groups has been filled.
            listView.setAdapter(new GroupListAdapter(this));
            initListView();
            // Child 3 of the flipper is shown even when no group qualified; the toast below covers
            // that case.
            flipperView.showChild(3, true);
            if (groups.size() == 0) ViewUtils.showToast("没有可移动的分组");
        } else ViewUtils.showToast("没有可移动的分组");


    }
}
