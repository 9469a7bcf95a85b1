package com.syrolia.o2o.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.syrolia.o2o.TestSupport;
import com.syrolia.o2o.TestSupport.Result;
import com.syrolia.o2o.util.SessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();

    private static int send(ApiRequest request) {
        Result result = new Result();
        request.setCallback(result);
        request.execute();
        return result.await();
    }

    @Test
    public void loggedInRequestGetsItsDataParsed() {
        LoginRequest login = new LoginRequest("admin", "admin123");
        assertEquals(0, send(login));
        SessionManager.getInstance().setToken(login.user.getToken());

        ShopGeneralRequest general = new ShopGeneralRequest(2026, 12, login.user.getShopId());
        assertEquals(0, send(general));
        assertNotNull(general.getOperation());
    }

    @Test
    public void serverRefusalReachesOnProgressWithItsCode() {
        LoginRequest login = new LoginRequest("admin", "wrong");
        int code = send(login);
        assertNotEquals(0, code);
        assertNull(login.user);
    }

    @Test
    public void requestWithoutValidTokenIsRefused() {
        SessionManager.getInstance().setToken("not-a-token");
        ShopGeneralRequest general = new ShopGeneralRequest(2026, 12, 1001);
        assertEquals(401, send(general));
        assertNull(general.getOperation());
    }
}
