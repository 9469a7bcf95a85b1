/*
 * Authenticated request whose reply is a list of groups, each with a name and a member list
 * encoded as a JSON string inside it. Parsing decodes both levels and fills two lists kept
 * index-aligned. It then saves the raw items through GroupDao.
 */
package com.syrolia.o2o.request;

import com.easemob.chatuidemo.db.GroupDao;
import com.easemob.chatuidemo.model.ContactItem;
import com.easemob.chatuidemo.model.UserGroupDTO;
import com.google.gson.reflect.TypeToken;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.application.AppException;
import com.syrolia.o2o.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's member groups, in the server's order; they are also saved in the chat demo's group
 * store, which ChatSessionManager reads at the next start.
 */
public class GroupListRequest extends ApiRequest {
	public List<String> groupNames = new ArrayList<String>();
	public List<List<UserGroupDTO>> groups = new ArrayList<List<UserGroupDTO>>();

	@Override
	protected boolean requiresAuth() {
		return true;
	}

	@Override
	protected String getPath() {
		return "shopApp/groupList";
	}

	@Override
	protected void parseResponse(String data) throws AppException {
		JsonParser parser = JsonParser.getInstance();
		List<ContactItem> items = parser.parseType(data, new TypeToken<List<ContactItem>>() {
		});
		// An empty or missing list leaves both lists as they are and saves nothing.
		if (isEmpty(items)) {
			return;
		}
		for (ContactItem item : items) {
			// group_content holds JSON text, so it is parsed a second time. A null result becomes
			// an empty list, so groups.get(i) always matches groupNames.get(i).
			List<UserGroupDTO> users = parser.parseType(item.getGroup_content(), new TypeToken<List<UserGroupDTO>>() {
			});
			groupNames.add(item.getGroup_name());
			groups.add(users == null ? new ArrayList<UserGroupDTO>() : users);
		}
		new GroupDao(AppController.getInstance()).saveContactList(items);
	}
}
