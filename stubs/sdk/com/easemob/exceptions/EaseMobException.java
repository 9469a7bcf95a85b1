/* Stand-in for the chat SDK: the checked error of chat calls. */
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) {
        super(message);
    }
}
