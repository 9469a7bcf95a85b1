/*
 * Gson type token for List<MyUser> that ShopDashboardRequest uses to parse the "myUser" array of
 * its response.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.MyUser;

import java.util.List;

@SuppressWarnings("serial")
class MyUserListType extends TypeToken<List<MyUser>> {
    final ShopDashboardRequest outer;

    MyUserListType(ShopDashboardRequest outer) {
        this.outer = outer;
    }
}
