/* Stand-in for the chat demo's contact group: name, id and members as a JSON list of UserGroupDTO. */
package com.easemob.chatuidemo.model;

public class ContactItem {
    private long group_id;
    private String group_name;
    private String group_content;

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_content() {
        return group_content;
    }

    public void setGroup_content(String group_content) {
        this.group_content = group_content;
    }
}
