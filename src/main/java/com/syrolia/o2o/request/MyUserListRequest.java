/*
 * Fetches the user list for a given year and month, and parses the "myUser" array into a list that
 * callers read with getUsers.
 */
package com.syrolia.o2o.request;

import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.model.MyUser;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的用户列表
 * <p/>
 */
public class MyUserListRequest extends ApiRequest {
	private ArrayList<MyUser> users;

	public MyUserListRequest(int year, int month) {
		addParam("year", year);
		addParam("month", month);
		// users starts empty, so parseResponse can append to it without a null check.
		users = new ArrayList<MyUser>();
	}

	@Override
	protected String getPath() {
		return "promote/articleList";
	}

	@Override
	protected void parseResponse(String response) throws AppException {

		try {
			JSONObject object = new JSONObject(response);
			// A response without "myUser" is not an error; the list simply stays empty.
			if (object.has("myUser")) {
				String myUserJson = object.getString("myUser");
				MyUserListTypeToken typeToken = new MyUserListTypeToken(this);
				JsonParser parser = JsonParser.getInstance();
				List<MyUser> myUsers = parser.parseType(myUserJson, typeToken);
				// Only a non-empty parsed list is appended, so a null result from the parser adds
				// nothing.
				if (!isEmpty(myUsers)) {
					users.addAll(myUsers);
				}

			}
		} catch (JSONException e) {
			// JSON parse failures are rethrown as AppException through wrapException.
			throw wrapException(e);
		}
	}

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	/**
	 * Returns the same list that parseResponse fills, not a copy.
	 */
	public ArrayList<MyUser> getUsers() {
		return users;
	}

}
