package com.syrolia.o2o.home;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.syrolia.o2o.activity.HotArticleDetailAct;
import com.syrolia.o2o.activity.MainActivity;
import com.syrolia.o2o.activity.PublicArticleAct;
import com.syrolia.o2o.adapter.ArticleAdapter;
import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.adapter.ProductAdapter;
import com.syrolia.o2o.model.Product;
import com.syrolia.o2o.model.ShopArticle;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.CollectionUtil;
import com.syrolia.o2o.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one promotion card whose content depends on the type of the bound data. A String becomes a
 * shop link row shown through ShopPromotionAdapter; a list whose first item is a ShopArticle
 * becomes an article list; a list whose first item is a Product becomes a product list. The bound
 * value or the first item is kept in promotionData, and clicks on the tips text use its type to
 * open the article publishing screen or switch the main activity's tab. Row clicks are wired only
 * for articles and open the article detail screen.
 */
public class PromotionCard extends BasePage implements View.OnClickListener, OnItemClickListener {
	private ListView listView;
	private TextView promotionName;
	private TextView promotionTips;
    private ObjectListAdapter adapter;
    /**
     * Holds the String, or the first list item, from the last bind that matched a branch. onClick
     * dispatches on its runtime type.
     */
    private Object promotionData;
    private View lineView;
    /**
     * Set only by a String bind. ShopPromotionAdapter reads it to build the share text it copies
     * to the clipboard.
     */
    String shareUrl;

    public PromotionCard(Activity activity) {
        super(activity);
    }

    @Override
	public void init() {
    	// init must run before bindData, because bindData writes to these views without null
    	// checks.
    	lineView=findView(R.id.line1);
    	promotionName = (TextView) findView(R.id.txt_promotion_name);
        promotionTips = (TextView) findView(R.id.txt_promotion_tips);
        promotionTips.setOnClickListener(this);
        
        listView = (ListView) findView(R.id.listview);
    }

    @Override
    public void bindData(Object data) {
        // A null value, an empty list, or a list whose first item is neither ShopArticle nor
        // Product leaves the card unchanged.
        if (data != null) {
            if (data instanceof String) {
                shareUrl = (String) data;
                promotionData = data;
                promotionName.setText("本店推广");
                promotionTips.setText("推广您的店铺二维码和链接地址");
                List<String> datas = new ArrayList<>();
                datas.add((String) data);
                
                // Unlike the list branches, the String branch creates a new adapter on every bind
                // and replaces any earlier one.
                adapter = new ShopPromotionAdapter(this, getActivity());
                listView.setAdapter(adapter);
                adapter.addItems(datas, true);
            } else if (data instanceof List) {
                @SuppressWarnings("unchecked")
				List<Object> datas = (List<Object>) data;
                
                // Only the first item's type is checked. The whole list goes to the chosen adapter
                // unfiltered.
                if (!CollectionUtil.isEmptyList(datas)) {
                    promotionData = datas.get(0);
                    if (datas.get(0) instanceof ShopArticle) {
                        promotionName.setText("文章推广");
                        promotionTips.setText("通过热门文章提高店名的曝光度");
                        // The adapter and the row click listener are set up only when no adapter
                        // exists yet. Later binds only clear and refill whichever adapter the card
                        // already holds.
                        if (adapter == null) {
                            adapter = new ArticleAdapter(getActivity());
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(this);
                        }
                        adapter.clear();
                        adapter.addItems(datas, true);
                    } else if (datas.get(0) instanceof Product) {
                        Log.d("tagIs", "-->product");
                        // Only the product branch changes the divider, and no branch makes it
                        // visible again.
                        lineView.setVisibility(View.GONE);
                        promotionName.setText("商品推广");
                        promotionTips.setText("通过推广畅销商品提升店铺收益");
                        if (adapter == null) {
                            adapter = new ProductAdapter(getActivity());
                            listView.setAdapter(adapter);
                        }
                        adapter.clear();
                        adapter.addItems(datas, true);
                    }
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_promotion;
    }

    @Override
	public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_promotion_tips:
                // When the link String was bound, or promotionData is still null, the click does
                // nothing. For an article, the publishing screen opens with no extras. For a
                // product, the host is cast to MainActivity and its tab controller selects tab 1,
                // so that branch requires MainActivity as the host.
                if (! (promotionData instanceof String)) {
                    if (promotionData instanceof ShopArticle) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PublicArticleAct.class);
                        ViewUtils.startActivity(intent, getActivity());
                    } else if (promotionData instanceof Product) {
						((MainActivity)getActivity()).tabController.selectTab(1);
                    }
                }
                break;
        }
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's items, which are ShopArticle because this listener is set only
        // alongside ArticleAdapter.
        ShopArticle article = (ShopArticle) adapter.getItems().get(position);
        // The detail screen receives the article's share url and its id.
        HotArticleDetailAct.start(getActivity(), article.getShareUrl(), article.getId());
    }
}
