/*
 * Tests HttpUtils.post against a local HttpServer, checking the request it sends and which
 * listener method each answer reaches. The server handler records each request as method, URI,
 * content type and body, then replies with the status and answer fields that the test set
 * beforehand. Answers are delivered through the main looper, so awaitAnswers idles that looper
 * while it polls.
 */
package com.dorvafen.unisdk.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorvafen.unisdk.UniSDK;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final List<String> requests = new ArrayList<String>();
    private final List<String> answers = new ArrayList<String>();
    private HttpServer server;
    private int status;
    private String answer;

    /** Answers each request with the status and the answer that the test sets. */
    @Before
    public void setUp() throws Exception {
        // Port 0 asks the OS for a free port; setUp reads the real port back to build the YhtUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \A delimiter makes next() read the whole body as one token; an empty body would
            // throw NoSuchElementException.
            String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + " " + body);
            byte[] bytes = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
        UniSDK.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        UniSDK.getInstance().setYhtUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String post(int status, String answer) throws InterruptedException {
        this.status = status;
        this.answer = answer;
        answers.clear();
        // The value "a b" checks form encoding: the server expects to receive it as name=a+b.
        HttpUtils.post(HttpConst.User_Api, Collections.singletonMap("name", "a b"), listener(""));
        return awaitAnswers(1).get(0);
    }

    private HttpResponseListener listener(final String name) {
        return new HttpResponseListener() {
            public void success(String result) {
                answers.add(name + "success " + result);
            }

            public void fail(String message) {
                answers.add(name + "fail " + message);
            }
        };
    }

    private List<String> awaitAnswers(int count) throws InterruptedException {
        // Polls up to 500 times at 10 ms each, about five seconds, idling the main looper on each
        // pass so posted answers get to run. It returns the list even when fewer answers arrived,
        // so a timeout shows up as a failed assertion or an index error in post.
        for (int i = 0; i < 500 && answers.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers;
    }

    @Test
    public void codeOneReachesSuccessWithTheBody() throws Exception {
        assertEquals("success {\"code\":1,\"message\":\"ok\"}", post(200, "{\"code\":1,\"message\":\"ok\"}"));
        assertEquals("POST /usercenter/user application/x-www-form-urlencoded name=a+b", requests.get(0));
    }

    @Test
    public void anyOtherAnswerReachesFailWithItsMessage() throws Exception {
        assertEquals("fail denied", post(200, "{\"code\":0,\"message\":\"denied\"}"));
        // A 500 status fails with message null even though the body says code 1, so the status is
        // expected to be checked before the body.
        assertEquals("fail null", post(500, "{\"code\":1,\"message\":\"ok\"}"));
    }

    @Test
    public void postsAtTheSameTimeAnswerTheirOwnListeners() throws Exception {
        // Both posts share one status and answer, so only the listener name prefixes tell the
        // results apart; sorting removes any dependence on which post finishes first.
        status = 200;
        answer = "{\"code\":0,\"message\":\"denied\"}";
        HttpUtils.post(HttpConst.User_Api, Collections.singletonMap("name", "a"), listener("login "));
        HttpUtils.post(HttpConst.User_Api, Collections.singletonMap("name", "b"), listener("pay "));
        List<String> both = awaitAnswers(2);
        Collections.sort(both);
        assertEquals(Arrays.asList("login fail denied", "pay fail denied"), both);
    }
}
