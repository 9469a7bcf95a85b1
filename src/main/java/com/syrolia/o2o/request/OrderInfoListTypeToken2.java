package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.OrderInfo;

import java.util.List;

/**
 * Subclassing fixes List<OrderInfo> in the generic superclass, so Gson can read the element type
 * at runtime.
 */
class OrderInfoListTypeToken2 extends TypeToken<List<OrderInfo>> {
	
	final OrderInfoApi owner;
	
	OrderInfoListTypeToken2(OrderInfoApi owner) {
		this.owner = owner;
	}
}
