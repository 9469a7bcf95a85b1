/*
 * Tests the member detail screen IMUserDetailAct as a manager, whose role may blacklist. open()
 * builds the detail for a user id and waits until the profile has loaded. confirm() completes the
 * latest dialog, optionally typing into it. serverGroup() reads group membership straight from the
 * server. The tests change a remark name and move a member to another group through
 * MoveToNewGroupAct, check the cache and a reloaded screen, close the detail for a member not yet
 * cached, and add and remove a blacklist entry.
 */
package com.syrolia.o2o.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.easemob.chatuidemo.model.UserGroupDTO;
import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.GroupListRequest;
import com.syrolia.o2o.shop.R;

import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IMUserDetailActTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    /** The manager: role 1 may blacklist. */
    @Before
    public void setUp() {
        HXMainActivityTest.connect("manager", "manager123");
    }

    static ActivityController<IMUserDetailAct> open(long userId) {
        Intent intent = new Intent().putExtra("userId", userId);
        ActivityController<IMUserDetailAct> detail = Robolectric.buildActivity(IMUserDetailAct.class, intent).setup();
        // A non-empty phone number means the profile request has filled the screen.
        TestSupport.await(() -> text(detail.get(), R.id.phone_num).length() > 0);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void confirm(String input) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null leaves the dialog's text field untouched, for plain yes/no confirmations.
        if (input != null) {
            ((EditText) dialog.findViewById(R.id.txt_edit)).setText(input);
        }
        dialog.findViewById(R.id.btn_ok).performClick();
        // Waiting for the dialog to close ensures its action has been handled before the test goes
        // on.
        TestSupport.await(() -> !dialog.isShowing());
    }

    static List<UserGroupDTO> serverGroup(String name) {
        GroupListRequest request = new GroupListRequest();
        TestSupport.Result result = new TestSupport.Result();
        request.setCallback(result);
        request.execute();
        result.await();
        // Membership is fetched fresh rather than taken from the cache; indexOf gives -1 for a
        // missing name, and get then throws.
        return request.groups.get(request.groupNames.indexOf(name));
    }

    @Test
    public void profileRemarkNameAndGroupMoveSeenAfterReload() {
        ActivityController<IMUserDetailAct> detail = open(101);
        IMUserDetailAct activity = detail.get();
        assertEquals("我的会员", text(activity, R.id.divider_group));

        activity.findViewById(R.id.remarkName).performClick();
        confirm("小刘");
        TestSupport.await(() -> text(activity, R.id.remarkName).equals("小刘"));
        activity.findViewById(R.id.remarkName).performClick();
        // An empty remark name is refused: a failure toast appears, and the label keeps the
        // previous name.
        confirm("");
        TestSupport.await(() -> "修改失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小刘", text(activity, R.id.remarkName));

        activity.findViewById(R.id.divider_group).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        MoveToNewGroupAct move = Robolectric.buildActivity(MoveToNewGroupAct.class, pick).setup().get();
        ListView groups = ((PullToRefreshListView) move.findViewById(R.id.pull_to_refreshlistview)).getRefreshableView();
        assertEquals(2, move.groups.size());
        ListAdapter rows = TestSupport.adapterOf(groups);
        // Passing row 0 as the convertView of row 1 checks that a recycled row is rebound to the
        // VIP group.
        View vip = rows.getView(1, rows.getView(0, null, groups), groups); // a recycled row
        vip.performClick();
        confirm(null);
        TestSupport.await(() -> move.isFinishing());
        // The move activity's started intent, fed back as a new intent, updates the group label on
        // the detail.
        detail.newIntent(shadowOf(move).getNextStartedActivity());
        assertEquals("VIP会员", text(activity, R.id.divider_group));
        detail.newIntent(new Intent()); // no group: the move stays
        // Destroying the detail after the changes starts an intent flagged account_update, checked
        // below once the cache shows the new remark and group.
        detail.pause().stop().destroy();

        ChatSessionManager chat = ChatSessionManager.getInstance();
        assertEquals("小刘", chat.findUserById(101).getRemarkName());
        // getPositionI indexes into groupNames, which gives the member's cached group name.
        assertEquals("VIP会员", chat.groupNames.get(chat.findUserById(101).getPositionI()));
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("account_update", false));

        IMUserDetailAct reloaded = open(101).get();
        assertEquals("小刘", text(reloaded, R.id.remarkName));
        assertEquals("VIP会员", text(reloaded, R.id.divider_group));
    }

    @Test
    public void remarkOfAMemberNotYetCachedClosesCleanly() {
        ActivityController<IMUserDetailAct> detail = open(104);
        IMUserDetailAct activity = detail.get();
        activity.findViewById(R.id.remarkName).performClick();
        confirm("小孙");
        TestSupport.await(() -> text(activity, R.id.remarkName).equals("小孙"));
        // Emptying the cache means member 104 is not found on close, yet closing still starts the
        // remark-name update intent.
        ChatSessionManager.getInstance().groupLists.clear();
        ChatSessionManager.getInstance().groupNames.clear();
        detail.pause().stop().destroy();
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("account_remarkname_update", false));
    }

    @Test
    public void blacklistAddAndRemove() {
        IMUserDetailAct activity = open(102).get();
        activity.findViewById(R.id.add_to_blacklist).performClick();
        confirm(null);
        TestSupport.await(() -> activity.findViewById(R.id.btn_remove_from_blacklist).isShown());
        // After the add, the server's blacklist group holds 102; after the removal it is empty.
        assertEquals(102, serverGroup("黑名单").get(0).getUserId());

        activity.findViewById(R.id.btn_remove_from_blacklist).performClick();
        confirm(null);
        TestSupport.await(() -> activity.findViewById(R.id.add_to_blacklist).isShown());
        assertEquals(0, serverGroup("黑名单").size());
    }
}
