/*
 * Shows the promotion title bar with a setting button, which opens the target setting screen
 * through SettingClickListener. Visibility is decided once in init from the session account, so a
 * later change of role takes effect only when init runs again. bindData does nothing.
 */
package com.syrolia.o2o.home;

import android.app.Activity;
import android.view.View;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.shop.R;

public class ShopSettingTag extends BasePage {
    private View settingButton;
    
    public ShopSettingTag(Activity activity) {
        super(activity);
    }

    @Override
	protected int getLayoutId() {
        return R.layout.tag_promotion_title;
    }

    @Override
	public void init() {
        settingButton = findView(R.id.btn_promotion_setting);
        settingButton.setOnClickListener(new SettingClickListener(this));
        
        // 只有角色类型为1时显示推广目标设置
        if (AppSession.account.getRoleType() == 1) {
            settingButton.setVisibility(View.VISIBLE);
        } else {
            settingButton.setVisibility(View.GONE);
        }
    }

    @Override
	public void bindData(Object data) {
    }
}
