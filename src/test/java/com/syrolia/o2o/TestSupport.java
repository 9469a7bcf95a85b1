package com.syrolia.o2o;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syrolia.o2o.request.ProgressCallback;

import java.util.function.BooleanSupplier;

/** Waits for what the app does on its main looper, as Volley delivers there. */
public final class TestSupport {

    private TestSupport() {
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A request's result: null until it ends, then 0 for success or the failure code. */
    public static class Result implements ProgressCallback {
        public Integer code;

        @Override
        public void onProgress(int progress) {
            code = progress;
        }

        @Override
        public void onComplete() {
            code = 0;
        }

        public int await() {
            TestSupport.await(() -> code != null);
            return code;
        }
    }
}
