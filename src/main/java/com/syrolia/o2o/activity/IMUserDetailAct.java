/*
 * Shows a chat member's details and lets the current account edit the member's remark name, move
 * the member to another group, add or remove them from the blacklist, or message or phone them.
 * onCreate reads fromElse, is_black_list and userId from the intent, sets up the blacklist
 * controls, binds clicks and starts a UserInfoRequest; every click handler reads that request's
 * result through userLoader.user. Results from the remark editor and the group move request arrive
 * in handleMessage, and results from MoveToNewGroupAct arrive in onNewIntent; both set flags and
 * nextGroupName. onDestroy uses these to update ChatSessionManager's cached group lists and,
 * unless the screen was opened from elsewhere, reopens HXMainActivity with an update extra.
 */
package com.syrolia.o2o.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.easemob.chatuidemo.model.UserGroupDTO;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.request.MoveToGroupRequest;
import com.syrolia.o2o.request.RemarkNameEditor;
import com.syrolia.o2o.request.UserInfoRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;
import com.syrolia.o2o.view.MyFlipperView;

public class IMUserDetailAct extends BaseActivity implements android.view.View.OnClickListener {

    MyFlipperView flipperView;

    /**
     * Does nothing when the window has no action bar; otherwise it puts in the custom title view
     * and wires its back button.
     */
    private void setupActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.tag_title);
            ((TextView) actionBar.getCustomView().findViewById(R.id.tag_title_title_name)).setText("会员详情");
            findViewById(R.id.tag_title_btn_back).setOnClickListener(new UserDetailBackListener(this));

        }
    }

    /**
     * Clearing the URL first drops any earlier image. With a non-empty url the view loads it
     * through the shared image loader. Without a url, the view stays visible with only the default
     * image when isShowBorder is true, and is hidden when it is false.
     */
    final void loadImage(NetworkImageView imageView, String url, int defaultImgID, boolean isShowBorder) {
        imageView.setImageUrl(null, null);
        imageView.setDefaultImageResId(defaultImgID);
        if (url != null && !"".equals(url)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(url, AppController.imageLoader);
        } else if (isShowBorder) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * MoveToNewGroupAct returns here by restarting this activity with CLEAR_TOP and SINGLE_TOP,
     * carrying the chosen group in move_next_group. A non-empty name is kept for onDestroy, marks
     * the account as updated and is shown in the group field. When the screen was not opened from
     * elsewhere, the activity finishes at once so that onDestroy applies the move.
     */
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        String group = intent.getStringExtra("move_next_group");
        if (group != null && !group.isEmpty()) {
            nextGroupName = group;
            accountUpdated = true;
            ((TextView) findViewById(R.id.divider_group)).setText(nextGroupName);
            if (!isFromElse)
                finish();
        }

    }

    /**
     * When set, onDestroy sends account_update to HXMainActivity; this takes precedence over the
     * remark flag.
     */
    private boolean accountUpdated;
    private boolean remarkNameChanged;
    /**
     * An empty string means no group move is pending; onDestroy tests isEmpty before touching the
     * group lists.
     */
    private String nextGroupName = "";
    /**
     * When true, the call and message controls stay hidden and onDestroy does not reopen
     * HXMainActivity.
     */
    private boolean isFromElse;
    private long userId;
    /**
     * Blocks group moves in onClick and is updated whenever handleMessage sees the blacklist
     * change.
     */
    boolean inBlacklist;


    /**
     * Records the target group name for onDestroy and then toggles the controls. A blacklisted
     * member shows only the remove button. Otherwise the add button appears only for role type 1,
     * and the call layout appears unless the screen came from elsewhere.
     */
    private void updateBlacklistState(boolean isBlack, final String nextNewGroupName) {
        nextGroupName = nextNewGroupName;
        if (isBlack) {
            findViewById(R.id.add_to_blacklist).setVisibility(View.GONE);
            findViewById(R.id.call_him_layout).setVisibility(View.GONE);
            findViewById(R.id.btn_remove_from_blacklist).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.btn_remove_from_blacklist).setVisibility(View.GONE);
            if (AppSession.account.getRoleType() == 1)
                findViewById(R.id.add_to_blacklist).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.add_to_blacklist).setVisibility(View.GONE);
            if (!isFromElse)
                findViewById(R.id.call_him_layout).setVisibility(View.VISIBLE);
        }
    }


    /**
     * The null check makes repeated calls harmless; the retry button gets a
     * UserDetailRetryListener.
     */
    private void initFlipperView() {
        if (null == flipperView) {
            flipperView = (MyFlipperView) findViewById(R.id.list_layout);
            flipperView.getRetryBtn().setOnClickListener(new UserDetailRetryListener(this));
        }
    }

    UserInfoRequest userLoader;

    /**
     * Each call replaces userLoader, and the click handlers read userLoader.user from whichever
     * request is current.
     */
    final void loadUserInfo() {
        userLoader = new UserInfoRequest(userId);
        userLoader.setCallback(new UserDetailLoadCallback(this));
        userLoader.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_user_detail_layout);
        setupActionBar(getActionBar());
        initFlipperView();

        isFromElse = getIntent().getBooleanExtra("fromElse", false);
        inBlacklist = getIntent().getBooleanExtra("is_black_list", false);
        userId = getIntent().getLongExtra("userId", -1);
        // With no session, or when the profile is the viewer's own, all three blacklist and
        // contact controls are hidden. Because of short-circuiting, getUserId is only reached when
        // an account exists.
        if (AppSession.account == null || userId == AppSession.account.getUserId()) {
            findViewById(R.id.add_to_blacklist).setVisibility(View.GONE);
            findViewById(R.id.call_him_layout).setVisibility(View.GONE);
            findViewById(R.id.btn_remove_from_blacklist).setVisibility(View.GONE);
        } else {
            updateBlacklistState(inBlacklist, "");
        }
        bindClickListeners();
        loadUserInfo();

    }

    public void bindClickListeners() {
        findViewById(R.id.remarkName).setOnClickListener(this);
        findViewById(R.id.divider_group).setOnClickListener(this);
        findViewById(R.id.add_to_blacklist).setOnClickListener(this);
        // When fromElse is set, phone_him and btn_send_message get no listener, since their layout
        // is hidden.
        if (isFromElse)
            findViewById(R.id.call_him_layout).setVisibility(View.GONE);
        else {
            findViewById(R.id.phone_him).setOnClickListener(this);
            findViewById(R.id.btn_send_message).setOnClickListener(this);
        }

        findViewById(R.id.btn_remove_from_blacklist).setOnClickListener(this);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                String key = (String) msg.obj;
                boolean isRemarkEdit = (key != null) && key.equals("remarkName");
                if (!isRemarkEdit) {
                    //刷新分组
                    accountUpdated = true;
                    if (findViewById(R.id.add_to_blacklist).isShown()) {
                        inBlacklist = true;
                        updateBlacklistState(true, "黑名单");
                    } else {
                        inBlacklist = false;
                        updateBlacklistState(false, (String) msg.obj);
                    }
                } else {
                    remarkNameChanged = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.remarkName:
                new RemarkNameEditor(userLoader.user.getId(), (TextView) v, handler);
                break;
            case R.id.divider_group:
                // Only type 2 members who are not blacklisted may change groups; all others get a
                // toast.
                if (userLoader.user.getType() != 2 || inBlacklist)
                    ViewUtils.showToast("该成员不可移动");
                else {
                    intent = new Intent();
                    intent.setClass(this, MoveToNewGroupAct.class);
                    intent.putExtra("userName", userLoader.user.getName());
                    intent.putExtra("userId", userLoader.user.getId());
                    intent.putExtra("groupName", userLoader.user.getGroupName());
                    ViewUtils.startActivity(intent, this);
                }
                break;
            case R.id.add_to_blacklist: //添加到黑名单
                if (userLoader.user.getType() != 2) {
                    ViewUtils.showToast("该类型用户无法操作");
                } else
                    new MoveToGroupRequest(userLoader.user.getId(), userLoader.user.getUserName(), userLoader.user
                            .getGroupId(), userLoader.user.getGroupName(), 1,
                            R.string.move_to_black_group_dialog_text, handler);
                break;
            case R.id.btn_remove_from_blacklist: //从黑名单移除
                new MoveToGroupRequest(userLoader.user.getId(), userLoader.user.getName(), userLoader.user
                        .getGroupId(), userLoader.user
                        .getGroupName(), 2, R.string.move_to_black_group_dialog_text, handler);
                break;
            case R.id.btn_send_message:
                intent = new Intent();
                intent.setClass(this, ChatActivity.class);
                // The chat id is shopId_userId_suffix, with suffix _1 for role types 1 to 3 and _2
                // otherwise. For example, shop 7, member 42 and role 2 give "7_42_1".
                String suffix = "_2";
                if (AppSession.account.getRoleType() == 1 || AppSession.account.getRoleType() == 2 || AppSession
                        .account.getRoleType() == 3) {
                    suffix = "_1";
                }
                intent.putExtra("userId", new StringBuffer().append(AppSession.account.getShopId())
                        .append("_")
                        .append(userLoader.user.getId()).append(suffix).toString());
                ViewUtils.startActivity(intent, this);
                break;
            case R.id.phone_him:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(new StringBuffer().append("tel:").append(userLoader.user.getMobilePhone()).toString()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ViewUtils.startActivity(intent, this);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Spaces are stripped, and the cached remark is only overwritten when the result is
        // non-empty and an edit was reported.
        String remarkName = ((TextView) findViewById(R.id.remarkName)).getText().toString()
                .replaceAll(" ", "");
        if (!remarkName.equals("") && remarkNameChanged) {
            UserGroupDTO userGroup = ChatSessionManager.getInstance().findUserById(userId);
            if (userGroup != null)
                ChatSessionManager.getInstance().groupLists.get(userGroup.getPositionI()).get(userGroup
                        .getPositionJ()).setRemarkName(remarkName);
        }
        if (!nextGroupName.isEmpty()) {
            UserGroupDTO user = ChatSessionManager.getInstance().findUserById(userId);
            if (user != null) {
                // The member is appended to the first group whose name equals nextGroupName. The
                // member is then removed from the old slot (positionI, positionJ) whether or not
                // such a group was found.
                for (int i = 0; i < ChatSessionManager.getInstance().groupNames.size(); i++) {
                    if (nextGroupName.equals(ChatSessionManager.getInstance().groupNames.get(i))) {
                        ChatSessionManager.getInstance().groupLists.get(i).add(user);
                        break;
                    }
                }
                ChatSessionManager.getInstance().groupLists.get(user.getPositionI()).remove(user
                        .getPositionJ());
            }
        }

        if (!isFromElse) {
            Intent intent = new Intent(this, HXMainActivity.class);
            // Only one extra is sent: account_update wins, and the remark update flag is sent only
            // when the account flag is unset.
            if (accountUpdated) {
                intent.putExtra("account_update", true);
            } else if (!remarkName.equals("") && remarkNameChanged) { //remarkName changed
                intent.putExtra("account_remarkname_update", true);
            }
            startActivity(intent);
        }
        super.onDestroy();
    }

}
