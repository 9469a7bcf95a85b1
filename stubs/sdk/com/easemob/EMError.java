/* Stand-in for the chat SDK: the error codes that a disconnect reports to EMConnectionListener; any other code means the chat server can't be reached. */
package com.easemob;

public class EMError {
    /** The account was removed on the chat server. */
    public static final int USER_REMOVED = 1;
    /** The account logged in on another device. */
    public static final int CONNECTION_CONFLICT = 2;
}
