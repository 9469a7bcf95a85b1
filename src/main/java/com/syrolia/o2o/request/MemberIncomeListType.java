/*
 * Gson type token for List<UserSpread> that ShopDashboardRequest uses to parse the member income
 * array.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.UserSpread;

import java.util.List;

@SuppressWarnings("serial")
class MemberIncomeListType extends TypeToken<List<UserSpread>> {
    final ShopDashboardRequest outer;

    MemberIncomeListType(ShopDashboardRequest outer) {
        this.outer = outer;
    }
}
