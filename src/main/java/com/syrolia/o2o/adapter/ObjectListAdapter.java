/*
 * Base list adapter backed by a mutable list of plain objects, which subclasses render in getView
 * after supplying their row layout through getLayoutId. The add methods append without redrawing
 * unless forceNotifyNow is true, so callers that batch changes must call notifyDataSetChanged
 * themselves; clear never notifies. refreshItem redraws a single visible row in place instead of
 * the whole list.
 */
package com.syrolia.o2o.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class ObjectListAdapter extends BaseAdapter {
	protected Context context;

	protected List<Object> items = new ArrayList<Object>();
	
	public ObjectListAdapter(Context context) {
		this.context = context;
	}
	public abstract int getLayoutId();

	/**
	 * Finds itemData among the visible positions by equals and rebinds that child view in place,
	 * so itemData must not be null; nothing happens if lv is null or the item is scrolled off
	 * screen. ListView positions include headers, so the adapter index subtracts the header count:
	 * with one header, list position 3 maps to item 2.
	 */
	public void refreshItem(ListView lv, Object itemData) {
		if (lv != null) {
			int start = lv.getFirstVisiblePosition();
			int end = lv.getLastVisiblePosition();
			for (int i = start; i <= end; i++) {
				Object object = lv.getItemAtPosition(i);
				if (itemData.equals(object)) {
					View view = lv.getChildAt(i - start);
					getView(i - lv.getHeaderViewsCount(), view, lv);
					break;
				}
			}
		}
	}
	
	public void addItem(Object item){
		addItem(item,false);
	}
	
	public void addItem(Object item, boolean forceNotifyNow) {
		items.add(item);
		if (forceNotifyNow) {
			notifyDataSetChanged();
		}
	}

	public void addItems(List<?> items){
		addItems(items,false);
	}
	
	public void addItems(List<?> items, boolean forceNotifyNow) {
		this.items.addAll(items);
		if (forceNotifyNow) {
			notifyDataSetChanged();
		}
	}

	public void addItems(Object[] items, boolean forceNotifyNow) {
		for (Object object : items) {
			this.items.add(object);
		}
		if (forceNotifyNow) {
			notifyDataSetChanged();
		}
	}

	public View inflateResource(int id) {
		return LayoutInflater.from(context).inflate(id, null);
	}

	public View inflateItem() {
		return inflateResource(getLayoutId());
	}

	public void clear() {
		items.clear();
	}

	public List<Object> getItems(){
		return items;
	}
	
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		// Out-of-range indexes are clamped instead of throwing: with 4 items, index -1 returns
		// item 0 and index 9 returns item 3. An empty list logs the index and returns null.
		if (items == null || items.size() == 0) {
			Log.e("ObjectAdapter", "try to get empty content list with index:"
					+ index);
			return null;
		}
		if(index < 0){
			index = 0 ;
		}
		if(index >= items.size()){
			index = items.size()-1;
		}
		return items.get(index);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
}
