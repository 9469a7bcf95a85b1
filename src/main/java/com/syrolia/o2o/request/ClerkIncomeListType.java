/*
 * Gson type token for List<UserSpread> that ShopDashboardRequest uses to parse the clerk income
 * array.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.UserSpread;

import java.util.List;

@SuppressWarnings("serial")
class ClerkIncomeListType extends TypeToken<List<UserSpread>> {
    final ShopDashboardRequest outer;

    ClerkIncomeListType(ShopDashboardRequest outer) {
        this.outer = outer;
    }
}
