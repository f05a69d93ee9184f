/*
 * Runs the app's Retrofit-based client against a JDK HttpServer on loopback. The server records
 * each request's path and JSON body and answers with a fixed success envelope, or with an empty
 * object and status 500 for paths ending in getTaskBall. The api.host system property points the
 * client at that server, and the call helper drives the main looper until the observer reports
 * success or error. One test covers signing: a body without b gets b, timestamp and an MD5 sign
 * added, while a body that already has b goes out unchanged. Another test posts an EventBus event
 * to a registered news fragment.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.xq.qyad.AppHost;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.CBBean;
import com.xq.qyad.bean.dt.CTaskBall;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.ui.news.NewsFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.common.core.event.SignResultEvent;
import app.helper.AppRuntimeData;
import app.helper.CodecUtils;
import app.network.api.JsonRequestBody;
import io.reactivex.Observable;

/** The network layer against a plain local server, and one event across files. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    /**
     * Both lists are filled in arrival order, so index 0 is a test's first request and index 1 its
     * second.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<JsonObject> bodies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // With a null backend the host sets up only device state and the io scheduler hook;
        // api.host is set further down from the server's port.
        new AppHost(null); // the device's network and battery, which the signed device info reads
        // Port 0 lets the system choose a free port, which is read back when api.host is built.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            bodies.add(JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
            boolean fail = exchange.getRequestURI().getPath().endsWith("getTaskBall");
            // The envelope's data.todaycoin is the number 42, which the first test reads back
            // through MMyCenter as the string "42".
            byte[] answer = (fail ? "{}" : "{\"status\":1,\"msg\":\"ok\",\"data\":{\"todaycoin\":42}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 500 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Runs the call through HttpClient, delivering on the main looper; returns the answer or the error. */
    private <T> Object[] call(Observable<T> observable) throws InterruptedException {
        // Slot 0 receives the success value and slot 1 the error; both still null after the loop
        // means no answer came.
        Object[] result = new Object[2];
        HttpClient.getInstance().execute(observable, new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                result[0] = t;
            }

            @Override
            public void onError(Throwable e) {
                // The base class's error handling runs first, and the error is then kept for the
                // test.
                super.onError(e);
                result[1] = e;
            }
        });
        // Runs at most 500 rounds of 10 ms each, about 5 s of real time, idling the main looper
        // each round because the observer is delivered there.
        for (int i = 0; i < 500 && result[0] == null && result[1] == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void callsReachTheConfiguredHostSignedOnlyWhenTheBodyHasNoB() throws Exception {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        Object[] result = call(api.getMyCenter(JsonRequestBody.create(new Gson().toJson(new CTaskBall(3, "1.5")))));
        assertEquals("42", ((BaseResultBean<MMyCenter>) result[0]).getData().getTodaycoin());
        assertEquals("/user/getMyCenter", paths.get(0));
        JsonObject body = bodies.get(0);
        // type was an int in CTaskBall and stays a JSON number, so its raw text is 3 with no
        // quotes; ecpm was the string "1.5".
        assertEquals("3", body.get("type").toString());
        assertEquals("1.5", body.get("ecpm").getAsString());
        String b = body.get("b").getAsString();
        String timestamp = body.get("timestamp").getAsString();
        assertFalse(b.isEmpty());
        // The sign is the MD5 hex of b, then timestamp, then the key, the same rule ApiClientTest
        // checks on createSign.
        assertEquals(CodecUtils.md5Hex("b=" + b + "&timestamp=" + timestamp + "&key=YOUR_SIGN_KEY"), body.get("sign").getAsString());

        // This body brings its own b and timestamp, so the server must receive exactly its JSON
        // tree, with no field added or changed.
        CBBean signed = new CBBean("given-b", "1700000000");
        call(api.reportVideoLooked(JsonRequestBody.create(new Gson().toJson(signed))));
        assertEquals(new Gson().toJsonTree(signed), bodies.get(1));
    }

    @Test
    public void anErrorAnswerReachesTheObserversErrorPath() throws Exception {
        ApiService api = HttpClient.getInstance().create(ApiService.class);
        Object[] result = call(api.getTaskBall(JsonRequestBody.create("{}")));
        assertNull(result[0]);
        assertTrue(String.valueOf(result[1]), result[1] instanceof retrofit2.HttpException);
        // The 500 status reaches onError as an HttpException carrying that code, and onSuccess
        // leaves slot 0 empty.
        assertEquals(500, ((retrofit2.HttpException) result[1]).code());
    }

    /** SignAdActivity posts SignResultEvent; the news home, another file, subscribes to it. */
    @Test
    public void aSignResultPostReachesTheNewsHomesSubscriber() {
        NewsFragment news = new NewsFragment();
        EventBus.getDefault().register(news);
        // The flag is set beforehand so the subscriber's effect can be seen: after the post it
        // must read false.
        AppRuntimeData.getInstance().setLaxinShowing(true);
        EventBus.getDefault().post(new SignResultEvent(true));
        EventBus.getDefault().unregister(news);
        assertFalse(AppRuntimeData.getInstance().isLaxinShowing());
    }
}
