/*
 * Robolectric tests of two request classes, fed data directly rather than through the TestSupport
 * server. One parses a dashboard answer whose reminder field is null and checks that the rest is
 * still read. The other builds a multipart POST through MultipartHurlStack and reads its body back
 * as UTF-8 to check how values are written.
 */
package com.syrolia.o2o.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpPost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the request base hands on and sends, for answers and parameters the server replacement never produces. */
@RunWith(RobolectricTestRunner.class)
public class RequestBodyTest {

    @Test
    public void dashboardWithANullReminderParsesTheRest() throws Exception {
        // The three numbers are arguments to the request's constructor; only the parsed result
        // matters here.
        ShopDashboardRequest request = new ShopDashboardRequest(1, 1, 1001);
        // The field is spelled "shopRemindr", as the request reads it; a null there must give
        // empty prompts instead of stopping the parse.
        request.parseResponse("{\"shopRemindr\":null,\"incomes\":{\"clerkIncomes\":[{\"income\":2.5}]}}");
        assertTrue(request.getShopPrompts().isEmpty());
        // One clerk income of 2.5 gives a total of 2.5; a delta of 0 asks for an exact match.
        assertEquals(2.5f, request.getSpreadInfo().getTotalClerkIncomes(), 0f);
    }

    @Test
    public void multipartSendsNumbersAndChineseText() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("count", 5);
        params.put("name", "中文");
        // The other constructor arguments are null and no extra headers are passed, so the
        // parameters are the whole body.
        HttpPost post = (HttpPost) MultipartHurlStack.createHttpRequest(new SimpleMultipartRequest(Request.Method.POST,
                "http://127.0.0.1/upload", null, null, null, null, params), Collections.<String, String>emptyMap());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        post.getEntity().writeTo(body);
        // Decoding the body as UTF-8 shows the Chinese value intact only if it was written as
        // UTF-8.
        String text = body.toString("UTF-8");
        // Each part's headers end with a blank line (CRLF CRLF), then the value and a CRLF; the
        // Integer 5 must go out as the text "5". The whole body is the failure message.
        assertTrue(text, text.contains("name=\"count\"\r\n\r\n5\r\n"));
        assertTrue(text, text.contains("name=\"name\"\r\n\r\n中文\r\n"));
    }
}
