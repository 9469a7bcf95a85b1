/*
 * Fetches one month's promotion income detail for a user and shop and turns the parsed JSON into
 * display rows of SpreadBenifit. The constructor only sets request parameters. parseResponse first
 * replaces the commission, click, registration and target models with what the response holds,
 * then builds rows from them. With a postId it builds click-based rows, otherwise the single
 * commission row. Callers read the rows through getBenefits after parsing, and on the click path
 * also the settled payments through getPayments.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.SpreadBenifit;
import com.syrolia.o2o.model.SpreadClicks;
import com.syrolia.o2o.model.SpreadCommission;
import com.syrolia.o2o.model.SpreadRegCount;
import com.syrolia.o2o.model.SpreadTarget;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpreadDetailTask extends ApiRequest {
	
	/**
	 * Display rows, only ever appended to by the two builder methods.
	 */
	private List<SpreadBenifit> benefits = new ArrayList<SpreadBenifit>();
	
	/**
	 * Non-null only when the constructor received a postId, and it then selects the click-row path
	 * in parseResponse.
	 */
	private Integer postId;
	/**
	 * Set only by addClickBenefits, so it stays 0 on the commission path.
	 */
	private float payments;
	/**
	 * These start as empty instances, so rows can still be built when a key is missing. The null
	 * branches below apply only if the parser hands back null.
	 */
	private SpreadCommission commission = new SpreadCommission();
	private SpreadClicks clicks = new SpreadClicks();
	private SpreadRegCount regCounts = new SpreadRegCount();
	/**
	 * Monthly targets from the response, whose type codes 1 to 4 are read by addClickBenefits.
	 */
	private List<SpreadTarget> targets = new ArrayList<SpreadTarget>();

	/**
	 * postId is sent only when non-null and is kept to choose which rows parseResponse builds.
	 */
	public SpreadDetailTask(int userID, int userType, int year, int month,long shopId,Integer postId) {
		addParam("userId", userID);
		addParam("userType", userType);
		addParam("year", year);	
		addParam("month", month);
		addParam("shopId",shopId);
		if(postId!=null){
			addParam("postId", postId);
			this.postId=postId;
		}
	}
	
	/**
	 * Builds one row: amount is the deal count, target the commission not yet settled, brokerage
	 * the settled payments.
	 */
	private void addCommissionBenefit() { //佣金相关
		SpreadBenifit commissionBenefit = new SpreadBenifit();
		commissionBenefit.setType("2");
		commissionBenefit.setName("商品推广");
		commissionBenefit.setAmountName("成交量");
		commissionBenefit.setTargetName("预结算佣金");
		commissionBenefit.setBrokerageName("已结算");
		
		if(commission!=null){
			commissionBenefit.setAmount(commission.getCommissionCount()+"件");
			// The unsettled part is commission minus payments, so 120 and 80 give ￥ followed by 40
			// in the number's text form.
			commissionBenefit.setTarget("￥"+(commission.getCommission()-commission.getPayments()));
			commissionBenefit.setBrokerage("￥"+commission.getPayments());
		}else{
			commissionBenefit.setAmount("0件");
			commissionBenefit.setTarget("￥0.00");
			commissionBenefit.setBrokerage("￥0.00");
		}
		
		benefits.add(commissionBenefit);
	}
	
	/**
	 * 点击记录相关
	 */
	private void addClickBenefits() { //点击记录相关
		
		// The app row takes its target from a type-1 entry and its amount from the shop click
		// count.
		if (clicks != null ) {
			SpreadBenifit appBenefit = new SpreadBenifit();
			appBenefit.setType("1");
			appBenefit.setName("APP推广");
			appBenefit.setTargetName("月指标");
			appBenefit.setTarget("--次");
			// A later matching entry overwrites an earlier one, and zero values are skipped so the
			// --次 placeholder stays.
			for (SpreadTarget spreadTarget : targets) {
				if (spreadTarget.getType() == 1 && spreadTarget.getValue() != 0) {
					appBenefit.setTarget(spreadTarget.getValue()+"次");
				}
			}
			
			appBenefit.setAmountName("转发量");
			appBenefit.setAmount(clicks.getShopClick()+"次");
			
			benefits.add(appBenefit);
		}
		
		
		// Besides its row, the product branch stores the settled payments in the payments field
		// for getPayments.
		if (clicks != null ) {
			SpreadBenifit productBenefit = new SpreadBenifit();
			productBenefit.setType("1");
			productBenefit.setName("商品推广");
			productBenefit.setTargetName("月指标");
			productBenefit.setTarget("--次");	
			productBenefit.setAmount(clicks.getProductClick()+"次");
			
			// Type 2 is a count in 次 and type 3 in 件, and both also rewrite the amount so its unit
			// matches. For example, a type-3 entry after a type-2 one leaves the row in 件.
			for (SpreadTarget spreadTarget : targets) {
				if (spreadTarget.getType() == 2 && spreadTarget.getValue() != 0) {
					productBenefit.setTarget(spreadTarget.getValue()+"次");
					productBenefit.setAmount(clicks.getProductClick()+"次");
				}
				else if (spreadTarget.getType() == 3 && spreadTarget.getValue() != 0) {
					productBenefit.setTarget(spreadTarget.getValue()+"件");
					productBenefit.setAmount(clicks.getProductClick()+"件");
				}
			}
			
			productBenefit.setAmountName("转发量");
			productBenefit.setBrokerageName("应得佣金");
			if(commission!=null){
				productBenefit.setBrokerage("￥"+commission.getPayments());
				payments = commission.getPayments();
			}else{
				productBenefit.setBrokerage("￥0.00");
				payments = 0;
			}
			
			benefits.add(productBenefit);
		}
	
		
		// Added only when regCounts is also present. Its target comes from a type-4 entry and its
		// amount is the article click count in 篇.
		if (clicks != null && regCounts != null ) {
			SpreadBenifit articleBenefit = new SpreadBenifit();
			articleBenefit.setType("1");
			articleBenefit.setName("文章推广");
			articleBenefit.setTargetName("月指标");
			articleBenefit.setTarget("--次");
			
			for (SpreadTarget spreadTarget : targets) {
				if (spreadTarget.getType() == 4 && spreadTarget.getValue() != 0) {
					articleBenefit.setTarget(spreadTarget.getValue()+"次");
				}
			}
			articleBenefit.setAmountName("转发量");
			articleBenefit.setAmount(clicks.getArticleClick()+"篇"); 
			
			benefits.add(articleBenefit);
		}
	}

	@Override
	protected String getPath() {
		return "/shopApp/shop/popularize/income/detail";
	}

	/**
	 * Every key is optional, and a missing one leaves that field as it was. All four models are
	 * parsed before any row is built, because the builders read them.
	 */
	@Override
	protected void parseResponse(String response) throws AppException {
		try {
			JSONObject obj = new JSONObject(response);
			if (obj.has("commissions")) {
				// The nested object is taken as a string and mapped to the model class by
				// JsonParser.
				String commissions = obj.getString("commissions");
				commission = JsonParser.getInstance().parseClass(commissions,SpreadCommission.class);
			}
			if (obj.has("clicks")) {
				String clicksParam = obj.getString("clicks");
				clicks = JsonParser.getInstance().parseClass(clicksParam,SpreadClicks.class);
			}
			if (obj.has("regCounts")) {
				String regCountsParam = obj.getString("regCounts");
				regCounts = JsonParser.getInstance().parseClass(regCountsParam,SpreadRegCount.class);
			}
			if (obj.has("targets")) {
				String spreadTargets = obj.getString("targets");
				// SpreadTargetType carries the generic List type so the parser can build
				// SpreadTarget elements.
				SpreadTargetType spreadTargetTypes = new SpreadTargetType(this);
				List<SpreadTarget> targetList = JsonParser.getInstance().parseType(spreadTargets, spreadTargetTypes);
				
				if (!isEmpty(targetList)) {
					targets.addAll(targetList);	
				}
			}
			// postId alone picks the rows: with it, up to three click rows; without it, the one
			// commission row.
			if(postId!=null){
				addClickBenefits();
			}else{
				addCommissionBenefit();
			}
			
		} catch (JSONException ex) {
			// JSON errors are converted by wrapException and thrown.
			throw wrapException(ex);
		}
	}
	
	public List<SpreadBenifit> getBenefits() {
		return benefits;
	}
	
	/**
	 * Non-zero only after a parse on the postId path with a commission present.
	 */
	public float getPayments(){
		return payments;
	}
	
}
