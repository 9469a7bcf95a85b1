/*
 * Installed through init as the default handler for uncaught exceptions; uncaughtException logs
 * the exception, shows an error toast from a separate looper thread, waits three seconds, finishes
 * every activity and then calls the handler that was installed before, if there was one.
 */
package com.syrolia.o2o.application;

import android.content.Context;
import android.os.Looper;

import com.syrolia.o2o.util.LogUtil;

/**
 * Catches an exception that nothing else caught: logs it, tells the user with a toast, closes the
 * app's screens, then hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // A second init must not chain this handler to itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this)
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LogUtil.logException(ex);
        // The crashed thread may be the main one, so the toast gets a looper of its own.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                new ErrorToastTask(CrashHandler.this).run();
                Looper.loop();
            }
        }.start();
        try {
            // Blocks the crashed thread for three seconds so the toast can appear before the
            // screens close.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            LogUtil.logException(e);
        }
        AppController.finishAllActivities();
        // With no earlier handler, the chain ends here once the activities are finished.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
