/* Stand-in for the chat SDK: base of the message bodies. */
package com.easemob.chat;

import java.io.Serializable;

public abstract class MessageBody implements Serializable {
}
