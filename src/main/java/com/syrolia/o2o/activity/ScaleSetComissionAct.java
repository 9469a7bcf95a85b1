/*
 * Sets one commission rate on many products. start refuses an empty list; otherwise it stores the
 * listener in a static field and passes the type and products in the intent. Each edit parses the
 * rate into scaleRate and redraws the rows through an adapter built with this activity. Save sends
 * a SetCommissionRateRequest with this activity as the callback. onComplete closes the screen,
 * hands the rate to the stored listener and shows a toast.
 */
package com.syrolia.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.request.SetCommissionRateRequest;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.DataReceiver;
import com.syrolia.o2o.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets one commission rate (percent of the price) on every selected product. Each row shows the
 * commission at the rate being typed; on save the receiver gets the rate as a Float (0 removes
 * the commission).
 */
public class ScaleSetComissionAct extends BaseActivity implements View.OnClickListener, TextWatcher, RequestCallback {
    private EditText rateInput;
    private ScaleProductAdapter adapter;
    private View backButton;
    private View saveButton;
    private int type;
    private List<Product> products;
    /** The rate typed so far, -1 while the entry is not a number. */
    float scaleRate = -1;

    /**
     * The field is static, so a later start replaces the listener and onDestroy sets it to null.
     */
    static DataReceiver resultListener;

    public static void start(Activity context, List<Product> productList, int type, DataReceiver listener) {
        if (productList.isEmpty()) {
            ViewUtils.showToast(context.getString(R.string.scale_select_products));
        } else {
            resultListener = listener;
            Intent intent = new Intent();
            intent.putExtra("type", type);
            intent.putParcelableArrayListExtra("productList", new ArrayList<Product>(productList));
            intent.setClass(context, ScaleSetComissionAct.class);
            ViewUtils.startActivity(intent, context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.win_scale_set_comission);
        Intent intent = getIntent();
        // type defaults to 0 when absent and is passed unchanged to the request.
        type = intent.getIntExtra("type", 0);
        products = intent.getParcelableArrayListExtra("productList");
        adapter = new ScaleProductAdapter(this, this);
        adapter.addItems(products);
        ((ListView) findViewById(R.id.goods_listview)).setAdapter(adapter);
        rateInput = (EditText) findViewById(R.id.edit_rate);
        rateInput.addTextChangedListener(this);
        backButton = findViewById(R.id.btn_back);
        saveButton = findViewById(R.id.btn_save);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultListener = null;
    }

    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            // An empty entry, or one outside 0 to 100, is refused.
            if (!(scaleRate >= 0 && scaleRate <= 100)) {
                ViewUtils.showToast(getString(R.string.scale_rate_error));
            } else {
                // The rate is sent as String.valueOf of a float, so typing 12 sends "12.0". An
                // entry of NaN fails the range check above, because comparisons with NaN are
                // false.
                SetCommissionRateRequest request = new SetCommissionRateRequest(products, String.valueOf(scaleRate), type);
                request.setCallback(this);
                request.execute(this);
            }
        } else if (v == backButton) {
            finish();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            // Surrounding spaces are trimmed first. An empty or non-numeric entry makes parseFloat
            // throw, which sets -1.
            scaleRate = Float.parseFloat(s.toString().trim());
        } catch (NumberFormatException e) {
            scaleRate = -1;
        }
        // Every keystroke redraws the rows with the new rate.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onComplete() {
        // finish only schedules the end of the screen; onDestroy runs after this method returns,
        // so resultListener is still set below.
        finish();
        if (resultListener != null) {
            // The receiver gets the rate that was validated and sent, boxed as a Float; for
            // example, 12.5f.
            resultListener.onData(Float.valueOf(scaleRate));
        }
        ViewUtils.showToast(getString(R.string.scale_set_done));
    }

    @Override
    public void onFail(int code) {
        // The screen stays open, so the user can change the rate and save again.
        ViewUtils.showToast(getString(R.string.scale_set_failed));
    }
}
