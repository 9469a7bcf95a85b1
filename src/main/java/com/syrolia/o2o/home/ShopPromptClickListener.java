/*
 * Click handler for one ShopPrompt row. The action depends on the prompt's type and exact name.
 * Type 0 opens the order list with the prompt's tag. Type 1 filters the product fragment or opens
 * commission settings. Type 2 opens chat with a fixed user id, but only when there are unread
 * counts.
 */
package com.syrolia.o2o.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.syrolia.o2o.activity.ChatActivity;
import com.syrolia.o2o.activity.MainActivity;
import com.syrolia.o2o.activity.MyOrderAct;
import com.syrolia.o2o.activity.ProductCommissionSetAct;
import com.syrolia.o2o.fragment.ProductListFragment;
import com.syrolia.o2o.model.ShopPrompt;
import com.syrolia.o2o.util.ViewUtils;

class ShopPromptClickListener implements View.OnClickListener{
	final ShopPromptAdapter adapter;
	
	final ShopPrompt prompt;
	
	ShopPromptClickListener(ShopPromptAdapter adapter,ShopPrompt prompt)
	{
		this.adapter=adapter;
		this.prompt=prompt;
	}

	@Override
	public void onClick(View v) {
		 // The branches below compare this name against exact label strings; a name that matches
		 // none does nothing for type 1.
		 String title=prompt.getName();
		 if(prompt.getType()==0){
			 MyOrderAct.start(adapter.tag.getActivity(),prompt.getTag());
		 }else if(prompt.getType()==1)
		 {
			 // The adapter's tag must belong to a MainActivity whose fragment at index 1 is a
			 // ProductListFragment, or these casts throw.
			 Fragment fragment=((MainActivity)adapter.tag.getActivity()).fragments.get(1);
			 ProductListFragment productFragment=(ProductListFragment) fragment;
			 
			 // The listed-goods label loads filter 0 and the unlisted label loads filter 1. The
			 // two commission labels open the settings screen at position 0 or 1.
			 if("上架中商品".equals(title))
			 {
				 productFragment.loadProducts(adapter.tag.getActivity(), 0);
			 }else if("未上架商品".equals(title)){
				 productFragment.loadProducts(adapter.tag.getActivity(), 1);
			 }else if("有佣金的商品".equals(title)){
				 ProductCommissionSetAct.startWithPosition(adapter.tag.getActivity(),0);
			 }else if("无佣金的商品".equals(title)){
				 ProductCommissionSetAct.startWithPosition(adapter.tag.getActivity(),1);
			 }
		 }else if(prompt.getType()==2){//聊天
			 // With a count of zero the click is ignored.
			 if(prompt.getCount()>0){
				 Intent intent=new Intent();
				 intent.setClass(adapter.tag.getActivity(), ChatActivity.class);
				 // Each chat label maps to a fixed "userId" extra. An unmatched name still starts
				 // the chat screen, but with no userId extra.
				 if("会员消息".equals(title)){
					 intent.putExtra("userId", "user_registed_user");
				 }else if("示例资讯".equals(title)){
					 intent.putExtra("userId", "yam_news_user");
				 }else if("示例推荐".equals(title)){
					 intent.putExtra("userId", "yam_recom_user");
				 }
				 
				ViewUtils.startActivity(intent, adapter.tag.getActivity());
			 }
		 }
	}
}
