/*
 * Gson TypeToken subclass that captures List<UserGroupDTO>, so JsonParser can parse stored contact
 * group JSON into a typed list despite generic erasure.
 */
package com.syrolia.o2o.application;

import com.easemob.chatuidemo.model.UserGroupDTO;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class UserGroupListType extends TypeToken<List<UserGroupDTO>> {
    final ChatSessionManager manager;

    UserGroupListType(ChatSessionManager manager) {
        super();
        this.manager = manager;
    }
}
