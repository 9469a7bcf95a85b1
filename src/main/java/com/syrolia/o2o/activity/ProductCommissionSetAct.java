/*
 * Two tabs of products, with and without a commission, plus buttons that act on the products
 * selected in the visible tab. onClick takes the CommissionFragment at the pager's current item
 * and then toggles select-all, opens the scale or custom commission screen, cancels commission
 * through CancelCommissionTask, or closes the screen. The callbacks receive this activity and that
 * fragment, and reloadTabs clears the header check box and reloads both tabs. The starting tab
 * comes from a static field that is set just before launch.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syrolia.o2o.fragment.CommissionFragment;
import com.syrolia.o2o.request.CancelCommissionTask;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Description：商品佣金设置
 *
 */
public class ProductCommissionSetAct extends BaseTabAct implements View.OnClickListener {
    //佣金tab
    private static int commissionPosition = 0;

    private View backButton;
    private View scaleSetButton;
    private View customSetButton;
    View checkbox;
    View cancelSetButton;

    public static void start(Activity activity) {
        ProductCommissionSetAct.startWithPosition(activity,0);
    }

    public static void startWithPosition(Activity activity, int position) {
        // It is static rather than an intent extra, so every instance shares it and it keeps the
        // last value passed until the next launch.
        ProductCommissionSetAct.commissionPosition=position;
        Intent intent = new Intent();
        intent.setClass(activity, ProductCommissionSetAct.class);
        ViewUtils.startActivity(intent, activity);
    }

    @Override
    protected void initViews() {
        checkbox = findViewById(R.id.checkbox);
        scaleSetButton = findViewById(R.id.btn_scale_set);
        customSetButton = findViewById(R.id.btn_custom_set);
        cancelSetButton = findViewById(R.id.btn_cancel_set);
        backButton = findViewById(R.id.btn_back);

        customSetButton.setOnClickListener(this);
        scaleSetButton.setOnClickListener(this);
        checkbox.setOnClickListener(this);
        cancelSetButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // CommissionFragment(1) backs the first title and CommissionFragment(0) the second.
        fragments.add(new CommissionFragment(1));
        fragments.add(new CommissionFragment(0));
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"已设置佣金的商品", "未设置佣金的商品"};
    }

    @Override
    protected int getLayoutId() {
        return R.layout.win_product_commission_set;
    }



    @Override
    public void onClick(View v) {
      // Read again on each click, so every button acts on whichever tab is showing.
      final   CommissionFragment fragment=(CommissionFragment)fragments.get(viewPager.getCurrentItem());
        if (checkbox == v) {
            // When not all products are selected, this selects all and marks the box; otherwise it
            // clears both.
            if (!fragment.isAllSelected()) {
                fragment.selectAll();
                checkbox.setSelected(true);
            } else {
                fragment.unselectAll();
                checkbox.setSelected(false);
            }
        } else if (scaleSetButton == v) {
            ScaleSetComissionAct.start(this, fragment.selectedProducts, fragment.getSelectedCount(), new ProductMoveCallback(this,fragment));
        } else if (customSetButton == v) {
            CustomSetComissionAct.start(this, fragment.selectedProducts, fragment.getSelectedCount(), new CustomCommissionCallback(this,fragment));
        } else if (backButton == v) {
            finish();
        } else if(cancelSetButton == v){
            // Sends the selectedProducts of the visible tab, and the callback also gets that
            // fragment.
            CancelCommissionTask request=new CancelCommissionTask(fragment.selectedProducts);
            request.setCallback(new ProductCommissionCallback(this,fragment));
            request.execute(this);
        }
    }

    /**
     * After a change both tabs ask the server again, and the selection is gone.
     */
    void reloadTabs() {
        checkbox.setSelected(false);
        for (Fragment fragment : fragments) {
            ((CommissionFragment) fragment).reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls come after super.onCreate, which assigns tabStrip and viewPager; for
        // example, startWithPosition(activity, 1) opens on the second tab.
        tabStrip.setOnPageChangeListener(new ProductCommissionPageListener(this));
        setCurrentPage(commissionPosition);
    }
}
