package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dradadex.download.utils.ResponseConverter;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityCallbackRequestTest {

    /** Records what the request hands back, and on which thread. */
    static final class Recorder extends ResponseConverter {
        Object result;
        Exception failure;
        boolean onMainThread;

        Recorder() {
            super(1);
        }

        @Override
        public void onSuccess(Object response) {
            result = response;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(Exception e) {
            failure = e;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        void await() throws InterruptedException {
            Idle.whileTrue(() -> result == null && failure == null);
        }
    }

    @Test
    public void hiddenUrlEndsInTheFailureCallback() throws Exception {
        Recorder callback = new Recorder();
        // a hidden URL is "": it does not parse, and the call fails instead of crashing
        ActivityCallback.request("", null, null).enqueue(callback);
        callback.await();

        assertTrue(callback.failure instanceof IllegalArgumentException);
        assertNull(callback.result);
        assertTrue(callback.onMainThread);
    }

    @Test
    public void headersAreSentAndTheBodyReachesOnSuccess() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("{\"code\":200}"));
            server.start();
            Recorder callback = new Recorder();
            ActivityCallback.request(server.url("/list").toString(), null, java.util.Map.of("User-Agent", "ua"))
                    .enqueue(callback);
            callback.await();

            assertEquals("{\"code\":200}", callback.result);
            assertTrue(callback.onMainThread);
            assertEquals("ua", server.takeRequest().getHeader("User-Agent"));
        }
    }
}
