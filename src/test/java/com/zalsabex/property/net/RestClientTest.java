/*
 * Drives RestClient against a local backend that answers each path with queued JSON bodies. The
 * post helper builds a client with one param and three callbacks that each append to a shared
 * buffer, then waits until any of them has written. Each test queues answers, posts, and compares
 * the buffer and the recorded request bodies.
 */
package com.zalsabex.property.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wp.tyj_property.TestSupport;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.encryption.Decodeutils;
import com.zalsabex.property.util.storage.TyjPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.Backend;

/**
 * RestClient against the backend stand-in: the answer rules of RequstCallbacks and the token
 * interceptor's sign-in again.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

    private Backend backend;
    /**
     * Whichever callback fires writes here, so the buffer shows both which callback ran and what
     * it received.
     */
    private final StringBuilder result = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stop(backend);
    }

    private void post(String path, boolean signed) {
        final RestClient client = RestClient.builder()
                .url(Constants.BASEURL + path)
                .params("id", "7")
                .success(response -> result.append("success ").append(response))
                .error((code, msg) -> result.append("error ").append(code).append(' ').append(msg))
                .failure(() -> result.append("failure"))
                .build();
        // postHeader is the signed send whose body the last test reads for token, data, timestamp
        // and sign; post sends the params as they are, so id sits at the top level of the body.
        if (signed) {
            client.postHeader();
        } else {
            client.post();
        }
        // Answers come back on another thread, so the test blocks until some callback has written.
        TestSupport.waitUntil(() -> result.length() > 0);
    }

    @Test
    public void successHandsOnTheDataPartAndSendsTheParams() {
        backend.answer("a", "{\"code\":\"000000\",\"success\":true,\"data\":{\"n\":1}}");
        post("a", false);
        // Only the data member of a 000000 answer reaches the success callback.
        assertEquals("success {\"n\":1}", result.toString());
        assertEquals("7", JSON.parseObject(backend.bodies("a").get(0)).getString("id"));
    }

    @Test
    public void anErrorCodeGoesToTheErrorCallbackWithTheMessage() {
        backend.answer("b", "{\"code\":\"300001\",\"success\":false,\"message\":\"no such user\"}");
        post("b", false);
        assertEquals("error 300001 no such user", result.toString());
    }

    @Test
    public void noAnswerGoesToTheFailureCallback() throws Exception {
        // With the server down the request gets no answer at all, and that must reach failure
        // rather than error.
        backend.shutdown();
        post("c", false);
        assertEquals("failure", result.toString());
    }

    @Test
    public void anExpiredTokenSignsInAgainAndResendsTheSignedRequest() {
        TyjPreference.addCustomAppProfile(TyjPreferenceKey.token.name(), "old");
        backend.answer("login", "{\"code\":\"000000\",\"data\":{\"token\":\"fresh\"}}");
        // The first answer to d is the expired-token code 100001; the second answer, and every
        // later one, is a success.
        backend.answer("d", "{\"code\":\"100001\",\"message\":\"expired\"}", "{\"code\":\"000000\",\"message\":\"ok\"}");
        post("d", true);

        assertTrue(result.toString(), result.toString().startsWith("success "));
        final List<String> sent = backend.bodies("d");
        // Two requests reach d: the original with the old token, and the resend after signing in
        // again.
        assertEquals(2, sent.size());
        assertEquals("old", JSON.parseObject(sent.get(0)).getString("token"));
        final JSONObject again = JSON.parseObject(sent.get(1));
        assertEquals("fresh", again.getString("token"));
        // The resend's sign is the upper-case MD5 of data, timestamp and the new token joined by
        // ampersands, with a fixed suffix after the token.
        final String expected = Decodeutils.MD5encode(again.getString("data") + "&" + again.getString("timestamp")
                + "&fresh<SIGN_SALT>").toUpperCase();
        assertEquals(expected, again.getString("sign"));
        // The fresh token is also saved, so later requests use it.
        assertEquals("fresh", TyjPreference.getCustomAppProfile(TyjPreferenceKey.token.name()));
    }
}
