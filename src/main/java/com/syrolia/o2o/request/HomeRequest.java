/*
 * Builds an authenticated home request from the type, user type, user id and shop id, and turns
 * the JSON answer into a shop name plus an ordered map of module code to data. parseResponse walks
 * the "modules" array and asks typeOf which Gson type each code's data has. It then stores the
 * parsed object, the data's raw text, or null for a hidden card. getShopName and getModules hold
 * results only after a response has been parsed.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.MyUser;
import com.syrolia.o2o.model.PagerTabItem;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.model.ShopStatistic;
import com.syrolia.o2o.model.TaskInfo;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home tab's cards for the logged-in shop: the shop's name and, in the server's order, each
 * card's module code with its data, typed as the card for that code reads it.
 */
public class HomeRequest extends ApiRequest {
    /**
     * Empty string when the answer has no "shopName", as optString gives.
     */
    private String shopName;
    /**
     * A LinkedHashMap keeps the server's order. A code that appears twice keeps its first position
     * but takes its later data. Entries are only ever added.
     */
    private final Map<String, Object> modules = new LinkedHashMap<String, Object>();

    public HomeRequest(int type, int userType, long userId, long shopId) {
        addParam("type", type);
        addParam("userType", userType);
        addParam("userId", userId);
        addParam("shopId", shopId);
    }

    @Override
    protected String getPath() {
        return "shopApp/home";
    }

    @Override
    protected boolean requiresAuth() {
        return true;
    }

    /**
     * The list or map type of a module's data; null for a code whose data is passed on as its text
     * (002 the shop's share link, 006 anything).
     */
    private static TypeToken<?> typeOf(String code) {
        // Each token is an anonymous subclass so that Gson sees the generic element type at run
        // time rather than a raw List or Map.
        if ("001".equals(code)) {
            return new TypeToken<List<ShopStatistic>>() {
            };
        } else if ("004".equals(code)) {
            return new TypeToken<List<PagerTabItem>>() {
            };
        } else if ("007".equals(code)) {
            // MyTaskPage reads the month's tasks from the map's "data".
            return new TypeToken<Map<String, List<TaskInfo>>>() {
            };
        } else if ("013".equals(code)) {
            return new TypeToken<ArrayList<MyUser>>() {
            };
        } else if ("100".equals(code)) {
            return new TypeToken<List<ShopArticle>>() {
            };
        } else if ("110".equals(code)) {
            return new TypeToken<List<Product>>() {
            };
        }
        return null;
    }

    @Override
    protected void parseResponse(String response) throws AppException {
        try {
            JSONObject object = new JSONObject(response);
            shopName = object.optString("shopName");
            // getJSONArray throws when "modules" is missing or is not an array, so the whole parse
            // fails through wrapException instead of giving an empty map.
            JSONArray array = object.getJSONArray("modules");
            for (int i = 0; i < array.length(); i++) {
                JSONObject module = array.getJSONObject(i);
                // getString throws for a module without a code. opt gives null for a missing
                // "data" and JSONObject.NULL for an explicit null, which the next check treats
                // alike.
                String code = module.getString("code");
                Object data = module.opt("data");
                // A missing or null data hides the card.
                if (data == null || data == JSONObject.NULL) {
                    modules.put(code, null);
                    continue;
                }
                TypeToken<?> type = typeOf(code);
                // Data is turned back into JSON text before typed parsing. An untyped code keeps
                // toString(): a JSON string value arrives as its text without quotes, and an
                // object or array as its JSON text.
                modules.put(code, type == null ? data.toString() : JsonParser.getInstance().parseType(data.toString(), type));
            }
        } catch (JSONException e) {
            // Modules stored before the failing one stay in the map.
            throw wrapException(e);
        }
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Module code to data, in the order the server gave them.
     */
    public Map<String, Object> getModules() {
        return modules;
    }
}
