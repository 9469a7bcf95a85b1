/*
 * Fetches one month's promotion income list for a user and shop and gathers it into a
 * UserSpreadInfo. parseResponse parses the member, own and clerk entries into separate lists and
 * sums each list's income. It then hands the totals and lists to incomeInfo, which getIncomeInfo
 * returns. The request requires authentication.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.UserSpread;
import com.syrolia.o2o.model.UserSpreadInfo;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpreadIncomeTask extends ApiRequest{

	private List<UserSpread> managerIncomes = new ArrayList<UserSpread>(), 
			clerkIncomes = new ArrayList<UserSpread>(), 
			memberIncomes = new ArrayList<UserSpread>(),
			myIncomes = new ArrayList<UserSpread>();
	/**
	 * Running sums, added to by the loops in parseResponse.
	 */
	private float totalMyIncomes;
	private float totalClerkIncomes;
	private float totalMemberIncomes;
	private UserSpreadInfo incomeInfo = new UserSpreadInfo();

	public SpreadIncomeTask(int userID, int userType, int year, int month, long shopId) {
		addParam("userId", userID);
		addParam("userType", userType);
		addParam("year", year);
		addParam("month", month);
		addParam("shopId",shopId);
	}

	@Override
	protected String getPath() {
		return "/shopApp/shop/popularize/income/list";
	}

	@Override
	protected void parseResponse(String response) throws AppException {
		try {
			JSONObject obj = new JSONObject(response);
			// Each key is optional, and a missing key leaves its list empty and its total at 0.
			if (obj.has("memberIncomes")) {
				String members = obj.getString("memberIncomes");
				MemberIncomeType memberIncomeType = new MemberIncomeType(this);
				List<UserSpread> memberList = JsonParser.getInstance().parseType(members, memberIncomeType);
				if (!isEmpty(memberList)) {
					memberIncomes.addAll(memberList);
				}
				
				// The total is summed over the whole list after appending, so incomes 10 and 5.5
				// give 15.5.
				for (UserSpread userSpread : memberIncomes) {
					totalMemberIncomes += userSpread.getIncome();
				}
			}
			
			if (obj.has("myIncome")) {
				String myIncome = obj.getString("myIncome");
				// A null string and the text null are both skipped before parsing.
				if (myIncome != null && !"null".equals(myIncome)) {
					UserSpread userSpread = JsonParser.getInstance().parseClass(myIncome, UserSpread.class);
					// An own income of exactly 0 is left out, so myIncomes gains at most one entry
					// per parse.
					if (userSpread.getIncome() != 0) {
						myIncomes.add(userSpread);
						
						for (UserSpread income : myIncomes) {
							totalMyIncomes += income.getIncome();
						}
					}
				}
			}
			if (obj.has("clerkIncomes")) {
				String clerks = obj.getString("clerkIncomes");
				ClerkIncomeType clerkIncomeType = new ClerkIncomeType(this);
				List<UserSpread> clerkList = JsonParser.getInstance().parseType(clerks, clerkIncomeType);
				if (!isEmpty(clerkList)) {
					clerkIncomes.addAll(clerkList);	
				}
				
				for (UserSpread userSpread : clerkIncomes) {
					totalClerkIncomes += userSpread.getIncome();
				}
			}
			
			// incomeInfo is filled only when parsing succeeds, because a JSONException jumps past
			// these calls.
			incomeInfo.setTotalClerkIncomes(totalClerkIncomes);
			incomeInfo.setTotalMemberIncomes(totalMemberIncomes);
			incomeInfo.setTotalMyIncomes(totalMyIncomes);
			incomeInfo.setManagerIncomesLists(managerIncomes);
			incomeInfo.setClerkIncomesLists(clerkIncomes);
			incomeInfo.setMemberIncomesLists(memberIncomes);
			incomeInfo.setMyIncomes(myIncomes);
			
		} catch (JSONException ex) {
			throw wrapException(ex);
		}
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}
		
	public UserSpreadInfo getIncomeInfo() {
		return incomeInfo;
	}
}
