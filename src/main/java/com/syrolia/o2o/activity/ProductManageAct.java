/*
 * Product management menu with two buttons: one opens commission settings, the other closes the
 * screen. Both share this activity's onClick, which tells them apart by comparing view references.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

/**
 * Description：商品管理
 *
 */
public class ProductManageAct extends BaseActivity implements View.OnClickListener{

    private View commissionButton;

    private View backButton;

    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, ProductManageAct.class);
        ViewUtils.startActivity(intent, activity);
    }
    @Override
    public void onClick(View v) {
        if (commissionButton == v){
            // start always passes position 0, so commission settings opens on its first tab.
            ProductCommissionSetAct.start(this);
        }else if(backButton==v){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_product_manage);
        backButton=findViewById(R.id.btn_back);
        commissionButton=findViewById(R.id.btn_product_commission);
        commissionButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }
}
