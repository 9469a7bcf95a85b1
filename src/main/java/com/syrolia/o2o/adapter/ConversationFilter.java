/*
 * Filters chat conversations by a typed prefix for ChatHistoryAdapter. performFiltering searches
 * the adapter's unfiltered snapshot, matching on the group name for known groups and on the raw
 * conversation id otherwise. A conversation is kept when the whole name, or any space-separated
 * word of it, starts with the prefix; a null or empty prefix returns the whole snapshot.
 * publishResults replaces the adapter's shown list in place and marks the refresh as filtering, so
 * the snapshot is not overwritten.
 */
package com.syrolia.o2o.adapter;

import android.widget.Filter;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.ArrayList;
import java.util.List;

class ConversationFilter extends Filter {
    final ChatHistoryAdapter adapter;
    List<EMConversation> conversations = null;


    public ConversationFilter(ChatHistoryAdapter adapter, List conversations) {
        this.adapter = adapter;
        this.conversations = conversations;
    }

    @Override
    protected FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();

        if (conversations == null) {
            conversations = new ArrayList<>();
        }

        if (prefix == null || prefix.length() == 0) {
            results.values = adapter.allConversations;
            results.count = adapter.allConversations.size();
        } else {
            String prefixString = prefix.toString();

            final int count = adapter.allConversations.size();
            final ArrayList<EMConversation> newValues = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                final EMConversation conversation = adapter.allConversations.get(i);
                String name = conversation.getUserName();
                EMGroup group = EMGroupManager.getInstance().getGroup(name);
                if (group != null) {
                    name = group.getGroupName();
                }

                // First match against the whole ,non-splitted value
                if (name.startsWith(prefixString)) {
                    newValues.add(conversation);
                } else {
                    // For example, with the name "big sale team" and the prefix "sa", the whole
                    // name fails but the word "sale" matches; the break keeps the conversation
                    // from being added twice.
                    final String[] words = name.split(" ");
                    final int wordCount = words.length;

                    for (int k = 0; k < wordCount; k++) {
                        if (words[k].startsWith(prefixString)) {
                            newValues.add(conversation);
                            break;
                        }
                    }
                }
            }

            results.values = newValues;
            results.count = newValues.size();
        }

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.conversations.clear();
        adapter.conversations.addAll((List<EMConversation>) results.values);
        // With matches, the filtering flag is set before notifying so the adapter keeps its
        // snapshot. With no matches, the adapter is invalidated instead, and the flag is left as
        // it was.
        if (results.count > 0) {
            adapter.filtering = true;
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }

    }

}
