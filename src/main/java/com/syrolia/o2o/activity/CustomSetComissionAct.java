/*
 * Shows a chosen list of products so their commissions can be edited, then submits them. start
 * stores the caller's DataReceiver in a static field and refuses an empty list with a toast.
 * Otherwise it passes the pricing method and the products to a new instance through the Intent.
 * onCreate reads both back into the adapter. Save sends one SetCommissionRequest only when the
 * adapter reports no over-price products, and onDestroy clears the static listener.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrolia.o2o.adapter.CommissionProductAdapter;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.request.SetCommissionRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.DataReceiver;
import com.syrolia.o2o.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomSetComissionAct extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView productListView;
    private CommissionProductAdapter adapter;
    private View backButton;
    private View saveButton;
    private int type;
    List<Product> products;

    /**
     * Static because start must hand it over before any instance exists; onDestroy sets it back to
     * null.
     */
    static DataReceiver resultListener;

    /**
     * The listener is stored even when the list is empty and nothing is started. The cast needs
     * productList to be an ArrayList at run time, or it throws ClassCastException.
     */
    public static void start(Activity context, List<Product> productList, int pricingMethod, DataReceiver listener) {
        resultListener = listener;
        if (productList.isEmpty()) {
            ViewUtils.showToast("请选择需要设置的商品");
        }else{
            Intent intent=new Intent();
            intent.putExtra("type",pricingMethod);
            intent.putParcelableArrayListExtra("productList",(ArrayList<Product>)productList);
            intent.setClass(context, CustomSetComissionAct.class);

            ViewUtils.startActivity(intent,context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_custom_comission);

        productListView = (PullToRefreshListView) this.findViewById(R.id.goods_listview);
        backButton = findViewById(R.id.btn_back);
        adapter = new CommissionProductAdapter(this);
        Intent intent=this.getIntent();
        // Falls back to 0 when the extra is absent; this value goes unchanged into the save
        // request.
        type=intent.getIntExtra("type",0);
        products= intent.getParcelableArrayListExtra("productList");
        adapter.addItems(products);
        productListView.setAdapter(adapter);
        productListView.setDivideHeight(0);
        ViewUtils.setupRefreshListView(productListView);
        saveButton =findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultListener=null;
    }

    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            // Any id in the over-price list blocks the whole save, so a single bad entry stops
            // every product from being sent.
            if (adapter.getOverPriceProductIds().isEmpty()) {
                // The same products list read from the Intent is what gets submitted.
                SetCommissionRequest request = new SetCommissionRequest(type, products);
                request.setCallback(new SetCommissionListener(this));
                request.execute();
            }else {
                ViewUtils.showToast("佣金输入错误!");
            }
        } else if (v == backButton) {
            finish();
        }
    }
}
