/*
 * Gson type token for reading JSON into a List of MyUser, made by MyUserListRequest.
 */
package com.syrolia.o2o.request;

import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.model.MyUser;

import java.util.List;

class MyUserListTypeToken extends TypeToken<List<MyUser>> {
	
	final MyUserListRequest owner;
	
	/**
	 * The subclass keeps the List<MyUser> type argument so Gson can read it at runtime.
	 */
	MyUserListTypeToken(MyUserListRequest owner) {
		this.owner = owner;
	}
}
