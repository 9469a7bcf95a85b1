/*
 * Stand-in for the chat SDK: base of the bodies that carry a file, which stays on this device.
 */
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {
    final String fileName;
    final String localUrl;

    FileMessageBody(File file) {
        fileName = file.getName();
        localUrl = file.getAbsolutePath();
    }

    public String getFileName() {
        return fileName;
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
