/*
 * Error-level logging helpers that do nothing by default, since loggingEnabled starts false;
 * logWithCaller also prefixes the message with the calling class's simple name and method.
 */
package com.syrolia.o2o.util;

import android.util.Log;

public class LogUtil {
    public static boolean verboseEnabled = false;
    public static boolean loggingEnabled = false;

    public static void logWithCaller(String content) {
        if (loggingEnabled) {
            Log.e("SampleShop", formatWithCaller(content));
        }
    }

    public static void logWithTag(String tag, String content) {
        if (loggingEnabled) {
            Log.e(tag, content);
        }
    }
    
    public static void logException(Throwable throwable)
    {
    	if(loggingEnabled)
    	{
    		Log.e("SampleShop", "", throwable);
    	}
    }

    protected static String formatWithCaller(String msg) {
        // Frame 0 is formatWithCaller, frame 1 is logWithCaller, and frame 2 is its caller; so
        // Foo.bar() calling logWithCaller("x") logs "Foo.bar(): x". Calling this method from
        // anywhere else shifts the frame.
        StackTraceElement callerElement = new Throwable().fillInStackTrace().getStackTrace()[2];
        try {
            String className = callerElement.getClassName();
            // For example, com.syrolia.o2o.home.Foo becomes Foo. A name with no dot stays whole,
            // because lastIndexOf returns -1.
            String simpleClassName = className.substring(className.lastIndexOf(".") + 1, className.length());
            return simpleClassName + "." + callerElement.getMethodName() + "(): " + msg;
        } catch (Exception e) {
            return callerElement.getClassName() + "." + callerElement.getMethodName() + "(): " + msg;
    }

}
}
