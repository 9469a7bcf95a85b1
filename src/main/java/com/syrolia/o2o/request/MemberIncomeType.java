/*
 * Gson type token for a List of UserSpread that SpreadIncomeTask uses to parse the member income
 * array.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.UserSpread;

import java.util.List;

class MemberIncomeType extends TypeToken<List<UserSpread>> {
    final SpreadIncomeTask owner;

    MemberIncomeType(SpreadIncomeTask owner)
    {
        super();
        this.owner = owner;
    }
}
