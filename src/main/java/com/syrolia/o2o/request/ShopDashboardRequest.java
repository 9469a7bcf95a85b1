/*
 * Loads the shop dashboard for one user and shop and turns the JSON reply into display data. The
 * constructor only sets parameters. parseResponse then fills fields from optional top-level keys:
 * reminder counts become twelve ShopPrompt rows through buildPrompts, the operations object is
 * parsed directly, the nested income lists are summed and bundled into spreadInfo, and the user
 * list is kept. Until parseResponse runs, the getters return the initial values: an empty prompt
 * list, a null operation and a blank UserSpreadInfo.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.MyUser;
import com.syrolia.o2o.model.ShopOperation;
import com.syrolia.o2o.model.ShopPrompt;
import com.syrolia.o2o.model.ShopRemind;
import com.syrolia.o2o.model.UserSpread;
import com.syrolia.o2o.model.UserSpreadInfo;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDashboardRequest extends ApiRequest {

    /** 店铺提醒信息 */
    private ShopRemind shopRemind;
    /** 店铺运营情况信息 */
    private ShopOperation shopOperation;
    /** 店员收益总和 */
    private float totalClerkIncome;
    /** 会员收益总和 */
    private float totalMemberIncome;
    /** 我的收益 */
    private float totalMyIncome;
    /** 店铺消息提醒 */
    private ArrayList<ShopPrompt> shopPrompts = new ArrayList<ShopPrompt>();
    /** 管理者收益列表 */
    private List<UserSpread> managerIncomes = new ArrayList<UserSpread>();
    /** 店员收益列表 */
    private List<UserSpread> clerkIncomes = new ArrayList<UserSpread>();
    /** 会员收益列表 */
    private List<UserSpread> memberIncomes = new ArrayList<UserSpread>();
    /** 我的收益 */
    private List<UserSpread> myIncomes = new ArrayList<UserSpread>();
    /** 我的用户列表 */
    private List<MyUser> myUsers = new ArrayList<MyUser>();
    /** 用户推广信息 */
    private UserSpreadInfo spreadInfo = new UserSpreadInfo();

    public ShopDashboardRequest(int userType, long userId, long shopId) {
        addParam("userType", userType);
        addParam("userId", userId);
        addParam("shopId", shopId);
    }

    /**
     * Replaces shopPrompts with a new list of twelve rows in fixed order, and returns that same
     * list. The third argument groups the rows: 0 for the four order counts, 1 for the four
     * product counts, 2 for the four message counts. The fourth argument runs 0 to 3 across the
     * order rows and is -1 everywhere else.
     */
    private ArrayList<ShopPrompt> buildPrompts(ShopRemind shopRemind) {
        shopPrompts = new ArrayList<ShopPrompt>();
        shopPrompts.add(new ShopPrompt("待处理订单", shopRemind.getPendingReserve(), 0, 0));
        shopPrompts.add(new ShopPrompt("待付款订单", shopRemind.getPendingOrder(), 0, 1));
        shopPrompts.add(new ShopPrompt("待发货订单", shopRemind.getPendingDelivery(), 0, 2));
        shopPrompts.add(new ShopPrompt("已发货订单", shopRemind.getAlreadyDelivery(), 0, 3));
        shopPrompts.add(new ShopPrompt("上架中商品", shopRemind.getShelves(), 1, -1));
        shopPrompts.add(new ShopPrompt("未上架商品", shopRemind.getNotShelves(), 1, -1));
        shopPrompts.add(new ShopPrompt("有佣金的商品", shopRemind.getBrokerage(), 1, -1));
        shopPrompts.add(new ShopPrompt("无佣金的商品", shopRemind.getNotBrokerage(), 1, -1));
        shopPrompts.add(new ShopPrompt("蓝鲸资讯", shopRemind.getNews(), 2, -1));
        shopPrompts.add(new ShopPrompt("会员消息", shopRemind.getMemberMessage(), 2, -1));
        shopPrompts.add(new ShopPrompt("蓝鲸推荐", shopRemind.getRecommend(), 2, -1));
        shopPrompts.add(new ShopPrompt("意见反馈", shopRemind.getFeedback(), 2, -1));
        return shopPrompts;
    }

    @Override
    protected String getPath() {
        return "shopApp/dateCnter";
    }

    @Override
    protected void parseResponse(String response) throws AppException {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JsonParser parser = JsonParser.getInstance();
            String incomeJson;

            // The key must match the server's spelling "shopRemindr". If the key is absent or
            // null, shopPrompts stays an empty list.
            if (jsonObject.has("shopRemindr") && !jsonObject.isNull("shopRemindr")) {
                String shopRemindJson = jsonObject.getString("shopRemindr");
                shopRemind = parser.parseClass(shopRemindJson, ShopRemind.class);
                buildPrompts(shopRemind);
            }

            // When "shopOperations" is absent, shopOperation stays null, so getShopOperation can
            // return null.
            if (jsonObject.has("shopOperations")) {
                String opersJson = jsonObject.getString("shopOperations");
                shopOperation = parser.parseClass(opersJson, ShopOperation.class);
            }

            // The "incomes" value is itself a JSON object, fetched as a string and parsed again so
            // that its three sub-keys can be read.
            if (jsonObject.has("incomes")) {
                incomeJson = jsonObject.getString("incomes");
                JSONObject incomeObject = new JSONObject(incomeJson);
                if (incomeObject.has("memberIncomes")) {
                    incomeJson = incomeObject.getString("memberIncomes");
                    TypeToken<List<UserSpread>> listType = new MemberIncomeListType(this);
                    List<UserSpread> list = parser.parseType(incomeJson, listType);
                    // An empty parsed list adds nothing, and the loop below then leaves
                    // totalMemberIncome at 0.
                    if (!isEmpty(list)) {
                        memberIncomes.addAll(list);
                    }

                    // Adds every member income into the running total; for example, incomes 1.5
                    // and 2.0 give totalMemberIncome 3.5.
                    for (UserSpread spread : memberIncomes) {
                        totalMemberIncome += spread.getIncome();
                    }
                }

                if (incomeObject.has("myIncome")) {
                    incomeJson = incomeObject.getString("myIncome");
                    // org.json's getString returns the text "null" for a JSON null, so this check
                    // skips a null "myIncome" before parsing.
                    if (incomeJson != null && !"null".equals(incomeJson)) {
                        UserSpread spread = parser.parseClass(incomeJson, UserSpread.class);
                        // An entry with zero income is not stored, leaving myIncomes empty and
                        // totalMyIncome at 0. Otherwise this is the only entry added here, so the
                        // total equals its income.
                        if (spread.getIncome() != 0) {
                            myIncomes.add(spread);

                            for (UserSpread income : myIncomes) {
                                totalMyIncome += income.getIncome();
                            }
                        }
                    }
                }

                if (incomeObject.has("clerkIncomes")) {
                    incomeJson = incomeObject.getString("clerkIncomes");
                    TypeToken<List<UserSpread>> listType = new ClerkIncomeListType(this);
                    List<UserSpread> list = parser.parseType(incomeJson, listType);
                    if (!isEmpty(list)) {
                        clerkIncomes.addAll(list);
                    }

                    // Sums clerk incomes the same way as member incomes; for example, 4.0 and 0.5
                    // give totalClerkIncome 4.5.
                    for (UserSpread spread : clerkIncomes) {
                        totalClerkIncome += spread.getIncome();
                    }
                }

                // spreadInfo gets the totals and lists only when "incomes" exists; otherwise it
                // keeps the default values it was created with.
                spreadInfo.setTotalClerkIncomes(totalClerkIncome);
                spreadInfo.setTotalMemberIncomes(totalMemberIncome);
                spreadInfo.setTotalMyIncomes(totalMyIncome);
                spreadInfo.setManagerIncomesLists(managerIncomes);
                spreadInfo.setClerkIncomesLists(clerkIncomes);
                spreadInfo.setMemberIncomesLists(memberIncomes);
                spreadInfo.setMyIncomes(myIncomes);
            }

            if (jsonObject.has("myUser")) {
                incomeJson = jsonObject.getString("myUser");
                TypeToken<List<MyUser>> listType = new MyUserListType(this);
                List<MyUser> list = parser.parseType(incomeJson, listType);
                if (!isEmpty(list)) {
                    myUsers.addAll(list);
                }
            }
        } catch (JSONException e) {
            // Malformed JSON at any step reaches the caller as the AppException built by
            // wrapException. Fields filled before the failure keep the values they already had.
            throw wrapException(e);
        }
    }

    /**
     * This list is empty when the response had no "shopRemindr" key or a null one.
     */
    public ArrayList<ShopPrompt> getShopPrompts() {
        return shopPrompts;
    }

    public ShopOperation getShopOperation() {
        return shopOperation;
    }

    public UserSpreadInfo getSpreadInfo() {
        return spreadInfo;
    }

}
