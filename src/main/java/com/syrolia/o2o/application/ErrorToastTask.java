/*
 * Runnable that shows a fixed toast saying the app hit an error and is about to exit.
 */
package com.syrolia.o2o.application;

import com.syrolia.o2o.util.ViewUtils;

class ErrorToastTask implements Runnable {
    final CrashHandler owner;

    ErrorToastTask(CrashHandler owner) {
        this.owner = owner;
    }

    public void run() {
        ViewUtils.showToast("很抱歉,程序出现异常,即将退出！");
    }
}
