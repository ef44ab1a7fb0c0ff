/*
 * Checks HttpManage's Gson request path against the local stub host: a request built from a
 * RequestParam goes out with its params, and the reply body is parsed into the given class and
 * handed to the listener, or null when it does not parse.
 */
package com.eltalin.xys.manage;

import com.eltalin.xys.StubHost;
import com.eltalin.xys.net.entry.StatusResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import com.eltalin.xys.net.RequestParam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpManageTest {

    @Before
    public void setUp() {
        StubHost.start();
    }

    @Test
    public void answerIsParsedAndParamsAreSent() {
        StubHost.answer("ping", "{\"status\":1,\"content\":\"pong\"}");
        AtomicReference<StatusResult> result = new AtomicReference<>();
        HttpManage.getInstance().volleyRequestGsonResult(new RequestParam(RequestParam.URLType.gameUrl)
                .setParams("action", "ping").setParams("page", 2), StatusResult.class, result::set);
        // The listener runs asynchronously, so the test polls until it has set a result before
        // asserting.
        StubHost.waitFor(() -> result.get() != null);
        assertEquals("pong", result.get().getContent());
        assertTrue(StubHost.received("page=2"));
    }

    @Test
    public void answerThatDoesNotParseGivesNull() {
        StubHost.answer("broken", "not json {");
        // A separate flag is needed because a null result is the expected outcome and cannot
        // signal that the listener ran.
        AtomicReference<Boolean> called = new AtomicReference<>(false);
        AtomicReference<StatusResult> result = new AtomicReference<>();
        HttpManage.getInstance().volleyRequestGsonResult(new RequestParam(RequestParam.URLType.userUrl)
                .setParams("action", "broken"), StatusResult.class, r -> { result.set(r); called.set(true); });
        StubHost.waitFor(called::get);
        assertNull(result.get());
    }
}
