/*
 * Caches the two text views of one count cell so ShopCountAdapter can refill a recycled cell
 * without looking the views up again.
 */
package com.syrolia.o2o.home;

import android.widget.TextView;

class CountViewHolder {
    final ShopCountAdapter adapter;
    TextView typeName;
    TextView count;

    CountViewHolder(ShopCountAdapter adapter) {
        this.adapter = adapter;
    }
}
