/*
 * One selectable group row in MoveToNewGroupAct's list. It holds the group's id, its name and
 * whether it carries the check mark; groupName starts as an empty string rather than null.
 */
package com.syrolia.o2o.activity;

/**
 * 分组项
 */
class GroupItem {

    final MoveToNewGroupAct activity;
    /**
     * 分组id
     */
    long groupId;
    String groupName;
    /**
     * 是否被选中
     */
    boolean selected;

    GroupItem(MoveToNewGroupAct activity) {
        this.activity = activity;
        groupName = "";
    }
}
