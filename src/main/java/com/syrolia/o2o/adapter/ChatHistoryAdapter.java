/*
 * Lists EaseMob chat conversations, one row per conversation, and supports filtering them by name.
 * Each row shows a display name and avatar resolved by conversation type, an unread count, a
 * preview and timestamp of the last message, and a mark for outgoing messages that failed. The
 * adapter keeps two lists. conversations is the list the ArrayAdapter shows and the filter
 * rewrites in place, while allConversations is a snapshot of the unfiltered data that
 * ConversationFilter searches. notifyDataSetChanged refreshes the snapshot from the shown list,
 * except right after a filter publish, which sets the filtering flag for one call.
 */
package com.syrolia.o2o.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Status;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.application.ChatSessionManager;
import com.syrolia.o2o.shop.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天记录adapter
 */
public class ChatHistoryAdapter extends ArrayAdapter<EMConversation> {

    private LayoutInflater inflater;

    /**
     * Chat id of the signed-in user, read once at construction; a conversation stored under this
     * name is resolved to its peer through message recipients.
     */
    private String currentUserName;

    /**
     * The same list object handed to the super constructor, so clearing or filling it changes what
     * the ArrayAdapter displays.
     */
    List<EMConversation> conversations;
    /**
     * Unfiltered snapshot of the conversations; ConversationFilter reads it both to restore the
     * full set and to search it.
     */
    List<EMConversation> allConversations;

    public ChatHistoryAdapter(Context context, int textViewResourceId, List<EMConversation> objects) {
        super(context, textViewResourceId, objects);
        conversations = objects;
        allConversations = new ArrayList<>();
        // The snapshot is a separate copy, so filtering, which rewrites conversations, does not
        // shrink it.
        allConversations.addAll(objects);
        inflater = LayoutInflater.from(context);
        currentUserName = ChatSessionManager.getInstance().getHXId();
    }

    String getStringRes(Context c, int resId) {
        return c.getResources().getString(resId);
    }

    /**
     * 获取最后一段消息
     */
    private String describeLastMessage(EMMessage lastMessage, Context ctx) {
        String ret = "";
        switch (lastMessage.getType()) {
            case LOCATION: {
                if (lastMessage.direct == Direct.RECEIVE) {
                    // The location_recv resource serves as a format string, with the sender id as
                    // its single argument.
                    ret = String.format(getStringRes(ctx, R.string.location_recv),
                            lastMessage.getFrom());
                } else {
                    ret = getStringRes(ctx, R.string.location_prefix);
                }
            }
            break;
            case IMAGE: {
                ImageMessageBody imageBody = (ImageMessageBody) lastMessage.getBody();
                ret = getStringRes(ctx, R.string.picture) + imageBody.getFileName();
            }
            break;
            case VOICE: {
                ret = getStringRes(ctx, R.string.voice);
            }
            break;
            case VIDEO: {
                ret = getStringRes(ctx, R.string.video);
            }
            break;
            case TXT: {
                if (lastMessage.getBooleanAttribute("is_voice_call", false)) {
                    TextMessageBody txtBody = (TextMessageBody) lastMessage.getBody();
                    ret = getStringRes(ctx, R.string.voice_call) + txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) lastMessage.getBody();
                    ret = txtBody.getMessage();
                }
            }
            break;
            case FILE: {
                ret = getStringRes(ctx, R.string.file);
            }
            break;
            default: {
                EMLog.e("ChatAllHistoryAdapter", "unknow type");
                ret = "";
            }
        }
        return ret;
    }

    /**
     * Clears any earlier URL before setting the default image, so a recycled view does not keep
     * the previous row's URL. A non-empty URL is loaded through the shared image loader. Without a
     * URL, the view stays visible with its default image when showDefaultImage is true and is
     * hidden otherwise.
     */
    private void loadAvatar(NetworkImageView iconView, String url, int defaultImage, boolean showDefaultImage) {
        iconView.setImageUrl(null, null);
        iconView.setDefaultImageResId(defaultImage);
        if (url != null && !"".equals(url)) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageUrl(url, AppController.imageLoader);
        } else if (showDefaultImage) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
        }

        // The holder is created whenever the tag is empty, so a recycled view that has no tag is
        // also set up here.
        ChatHistoryViewHolder holder = (ChatHistoryViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ChatHistoryViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);
            holder.messageView = (TextView) convertView.findViewById(R.id.message);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.avatarView = (NetworkImageView) convertView.findViewById(R.id.avatar);
            holder.stateView = convertView.findViewById(R.id.msg_state);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.list_item_layout);
            convertView.setTag(holder);
        }

        //偶数/奇数不同背景
        if (position % 2 == 0) {
            holder.itemLayout.setBackgroundResource(R.drawable.mm_listitem);
        } else {
            holder.itemLayout.setBackgroundResource(R.drawable.mm_listitem_grey);
        }

        //获取当前会话
        EMConversation emConversation = getItem(position);
        String username = emConversation.getUserName();
        // Group and chat-room rows use the group icon and fall back to the raw conversation id
        // when the group or room is not known locally, or when a room's name is empty.
        if (emConversation.getType() == EMConversationType.GroupChat) {
            holder.avatarView.setImageResource(R.drawable.group_icon);
            EMGroup group = EMGroupManager.getInstance().getGroup(username);
            holder.nameView.setText(group != null ? group.getGroupName() : username);
        } else if (emConversation.getType() == EMConversationType.ChatRoom) {
            holder.avatarView.setImageResource(R.drawable.group_icon);
            EMChatRoom room = EMChatManager.getInstance().getChatRoom(username);
            holder.nameView.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : username);
        } else {
            try {
                String name = "";
                String userID = "";
                // These two fixed usernames get fixed labels and no name lookup. Names containing
                // "_user" take the nickname attribute of the first message; without one the row shows
                // no name and the default photo. The user's own id resolves the peer from a message
                // recipient. Other names with "_" use the text between the first and last
                // underscore, e.g. "a_123_b" gives "123".
                if (username.equals("item_groups")) {
                    name = "\u7fa4\u804a";
                } else if (username.equals("item_new_friends")) {
                    name = "\u7533\u8bf7\u4e0e\u901a\u77e5";
                } else if (username.contains("_user")) {
                    name = emConversation.getMessage(0).getStringAttribute("nickname");
                } else if (username.equals(currentUserName)) {
                    String to = emConversation.getMessage(0).getTo();

                    // When the first message was addressed to the user itself, the recipient of
                    // the last message is used to find the peer instead.
                    if (to.equals(currentUserName)) {
                        to = emConversation.getMessage(emConversation.getMsgCount() - 1).getTo();
                    }
                    int firstIndex = to.indexOf("_");
                    int lastIndex = to.lastIndexOf("_");
                    userID = to.substring(firstIndex + 1, lastIndex);
                    name = ChatSessionManager.getInstance().getRemarkNameById(userID);
                } else if (username.contains("_")) {
                    int firstIndex = username.indexOf("_");
                    int lastIndex = username.lastIndexOf("_");
                    userID = username.substring(firstIndex + 1, lastIndex);
                    name = ChatSessionManager.getInstance().getRemarkNameById(userID);
                }

                holder.nameView.setText(name);
                // userID stays empty for the two fixed names and the _user case, so the avatar
                // lookup then runs with an empty id.
                String headUrl = ChatSessionManager.getInstance().getThumbHeadUrlById(userID);
                loadAvatar(holder.avatarView, headUrl, R.drawable.head_photo_default, true);
            } catch (EaseMobException e) {
                e.printStackTrace();
                holder.nameView.setText("");
                loadAvatar(holder.avatarView, "", R.drawable.head_photo_default, true);
            }
        }

        if (emConversation.getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            holder.unreadView.setText(String.valueOf(emConversation.getUnreadMsgCount()));
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the layout, unlike GONE, so the row does not
            // shift when the count disappears.
            holder.unreadView.setVisibility(View.INVISIBLE);
        }

        // Only conversations with at least one message get a preview, a time and a failure mark.
        if (emConversation.getMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = emConversation.getLastMessage();
            holder.messageView.setText(SmileUtils.getSmiledText(getContext(),
                    describeLastMessage(lastMessage, getContext())), TextView.BufferType.SPANNABLE);
            holder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The state mark appears only for messages this user sent that failed; received
            // messages and successful sends hide it.
            if (lastMessage.direct == Direct.SEND && lastMessage.status == Status.FAIL) {
                holder.stateView.setVisibility(View.VISIBLE);
            } else {
                holder.stateView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Created on first request and then reused, so every call returns the same filter bound to the
     * shown list.
     */
    private ConversationFilter filter;

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ConversationFilter(this, conversations);
        }
        return filter;
    }

    /**
     * Set by ConversationFilter just before it notifies, so the following notifyDataSetChanged
     * keeps allConversations instead of overwriting it with the filtered list.
     */
    boolean filtering;

    /**
     * Any change made outside filtering copies the shown list into the snapshot. The flag is reset
     * after each call, so only the one call right after a filter publish skips the copy.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (!filtering) {
            allConversations.clear();
            allConversations.addAll(conversations);
        }
        filtering = false;
    }
}
