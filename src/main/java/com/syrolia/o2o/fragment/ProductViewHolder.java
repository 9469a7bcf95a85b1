/*
 * Caches the child views of one commission product row so that CommissionProductAdapter looks them
 * up only once per inflated view; the adapter fills these fields and keeps the holder as the
 * view's tag.
 */
package com.syrolia.o2o.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

class ProductViewHolder {
    final CommissionProductAdapter adapter;
    
    NetworkImageView icon;//商品图片
    ImageView flagView;//商品标签，如抢购、优惠
    TextView nameView;//商品标题
    TextView priceView;//商品现价
    TextView commissionView;//商品佣金
    TextView oldPriceView;//商品原价
    TextView scaleView; //商品佣金比例
    View selectedView;//商品选定状态
    View bottomLine; //商品分隔线

    ProductViewHolder(CommissionProductAdapter adapter) {
        this.adapter = adapter;
    }
}
