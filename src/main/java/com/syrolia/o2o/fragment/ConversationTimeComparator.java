/*
 * Orders the time-and-conversation pairs of ConversationListFragment's sort by descending time.
 */
package com.syrolia.o2o.fragment;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationTimeComparator implements Comparator {
        final ConversationListFragment fragment;

        ConversationTimeComparator(ConversationListFragment fragment) {
            this.fragment = fragment;
        }

        public int compareByTime(Pair<Long, EMConversation> lhs, Pair<Long, EMConversation> rhs) {

            // Example: lhs time 500 and rhs time 200 give -1, so 500 sorts first. Equal times give
            // 0, and the stable Collections.sort keeps their existing order.
            if (lhs.first.longValue() == rhs.first.longValue()) {
                return 0;

            } else if (rhs.first > lhs.first) {
                return 1;
            } else {
                return -1;
            }

        }

        @Override
        public int compare(Object lhs, Object rhs) {
            // A raw Comparator, so the casts assume every element is such a pair.
            return compareByTime((Pair<Long, EMConversation>) lhs, (Pair<Long, EMConversation>) rhs);
        }
    }
