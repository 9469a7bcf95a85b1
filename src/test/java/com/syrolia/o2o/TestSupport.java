/*
 * Provides a JUnit rule that starts and stops a shop server around each test. Also provides a
 * login that runs the app's own LoginRequest and stores the result where the app keeps its
 * session. The waits poll while idling the main looper, because request callbacks arrive there.
 * Result turns a request callback into a code that its await blocks on.
 */
package com.syrolia.o2o;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.request.LoginRequest;
import com.syrolia.o2o.request.RequestCallback;
import com.syrolia.o2o.util.SessionManager;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import shopserver.ShopServer;

/** The shop server for a test, and waits for what the app does on its main looper (Volley delivers there). */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs a fresh shop server (its seed data) on the port of res/raw/config for each test. */
    public static class Server extends ExternalResource {
        private ShopServer server;

        @Override
        protected void before() throws Throwable {
            server = new ShopServer(18080);
            server.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Logs in as the login screen does, leaving the session saved. Seed accounts: manager (role 1, the owner), clerk (role 2), admin (role 3). */
    public static void logIn(String userName, String password) {
        LoginRequest request = new LoginRequest(userName, password);
        Result result = new Result();
        request.setCallback(result);
        // The callback arrives on the main looper, so result.await idles it until the code is set.
        request.execute();
        assertTrue("login refused", result.await() == 0);
        // The account goes into AppSession in memory, through AppSession.save and into
        // SessionManager's token, so screens started afterwards see a logged-in user.
        AppSession.account = request.user;
        AppSession.save(AppController.getInstance(), request.user);
        SessionManager.getInstance().setToken(request.user.getToken());
    }

    /** A list's own adapter, without the wrapper that its header and footer views add. */
    public static ListAdapter adapterOf(ListView list) {
        ListAdapter a = list.getAdapter();
        // A list with headers or footers wraps its adapter in HeaderViewListAdapter, so tests
        // unwrap it to reach the app's own adapter.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Polls every 10 ms, idling the main looper each time, and fails after 10 s; a last idle after
     * success runs whatever the satisfying callback posted.
     */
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
    public static class Result implements RequestCallback {
        public Integer code;

        @Override
        public void onFail(int progress) {
            code = progress;
        }

        @Override
        public void onComplete() {
            code = 0;
        }

        public int await() {
            // Blocks the test thread through TestSupport.await, so a request that never calls back
            // fails the test after 10 s.
            TestSupport.await(() -> code != null);
            return code;
        }
    }
}
