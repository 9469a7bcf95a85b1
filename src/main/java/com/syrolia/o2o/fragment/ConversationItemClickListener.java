/*
 * Opens a chat for the tapped row of ConversationListFragment. The conversation's user name is
 * compared with the logged-in chat id. On a match, the toast text passed in is shown instead of
 * opening a chat. Otherwise ChatActivity starts with extras chosen by the kind of conversation.
 */
package com.syrolia.o2o.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMConversation;
import com.syrolia.o2o.activity.ChatActivity;
import com.syrolia.o2o.application.ChatSessionManager;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationListFragment fragment;
    final String cantChatWithYourself;

    ConversationItemClickListener(ConversationListFragment fragment, String cantChatWithYourself) {
        this.fragment = fragment;
        this.cantChatWithYourself = cantChatWithYourself;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 会话列表项被点击
       	EMConversation conversation = fragment.adapter.getItem(position);
        String userName = conversation.getUserName();
        if(userName.equals(ChatSessionManager.getInstance().getHXId())){
            // 和自己聊天
            Toast.makeText(fragment.getActivity(), cantChatWithYourself, Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
            // Group conversations pass the user name as groupId, with chatType 3 for chat rooms
            // and 2 for other groups. One-to-one chats pass it as userId and set no chatType.
            if(conversation.isGroup()){
                // 聊天室
                if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
                    intent.putExtra("chatType", 3);
                    intent.putExtra("groupId", userName);

                }else{
                    // 群聊
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupId", userName);
                }

            }else {
                // 单聊
                intent.putExtra("userId", userName);
            }
            fragment.startActivity(intent);
        }


    }
}
