/*
 * Callback for IMUserDetailAct's user load. On failure it shows flipper child 2. On success it
 * shows child 3 and fills the detail screen from activity.userLoader.user. The name line is a
 * formatted resource string rendered as HTML with a styled nickname span; the other fields are
 * plain text views. The avatar loads through the activity's loadImage.
 */
package com.syrolia.o2o.activity;

import android.graphics.Color;
import android.text.Html;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.DateFormatter;
import com.syrolia.o2o.util.FormatUtils;

class UserDetailLoadCallback implements RequestCallback {

    final IMUserDetailAct activity;

    UserDetailLoadCallback(IMUserDetailAct activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(int code) {
        activity.flipperView.showChild(2, true);
    }

    @Override
    public void onComplete() {
        activity.flipperView.showChild(3, true);
        // The styled span covers characters 0 up to the nickname's length, so the resource string
        // must begin with the nickname placeholder. For example, a 4-character nickname styles the
        // first 4 characters with the values 18 and black. Gender 1 selects one label, and every
        // other value selects the other.
        FormatUtils.setStyledText(0, activity.userLoader.user.getNickname().length(), 18, Color.BLACK,
                Html.fromHtml(
                        String.format(
                                activity.getResources().getString(R.string.im_user_detail_name),
                                activity.userLoader.user.getNickname(),
                                activity.userLoader.user.getGender() == 1 ? "男" : "女",
                                activity.userLoader.user.getBirthday(),
                                "深圳"
                        )
                ), (TextView) activity.findViewById(R.id.detail_user_name)
        );
        ((TextView) activity.findViewById(R.id.phone_num)).setText(activity.userLoader.user.getMobilePhone());
        ((TextView) activity.findViewById(R.id.adress)).setText(activity.userLoader.user.getAddress());
        ((TextView) activity.findViewById(R.id.last_load_time)).setText(
                DateFormatter.formatDateTime(
                        activity.userLoader.user.getLoginTime()
                )
        );
        ((TextView) activity.findViewById(R.id.remarkName)).setText(activity.userLoader.user.getRemarkName());
        ((TextView) activity.findViewById(R.id.divider_group)).setText(
                activity.inBlacklist ? "黑名单" : activity.userLoader.user.getGroupName()
        );

        // The thumbnail head URL is passed along with head_photo_default as the default drawable.
        activity.loadImage(
                (NetworkImageView) activity.findViewById(R.id.user_photo),
                activity.userLoader.user.getThumHeadUrl(), R.drawable.head_photo_default,
                true
        );
    }
}
