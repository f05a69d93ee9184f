/*
 * Calls ApiClient's static helpers directly: createSign, buildQueryString, and get against a port
 * where nothing listens. It also decodes the output of CodecUtils' XOR-and-Base64 encoder.
 * Expected signs are built with CodecUtils.md5Hex from the exact string the rule should hash.
 */
package app.network.api;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.helper.CodecUtils;

/** The request signing and query building that every backend call rests on. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void signCoversOnlyBAndTimestampSortedAndSkipsEmptyValues() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", "1700000000");
        map.put("b", "abc");
        map.put("page", "2");
        // Only b and timestamp enter the sign, in key order and followed by the key; page=2 is
        // left out.
        assertEquals(CodecUtils.md5Hex("b=abc&timestamp=1700000000&key=YOUR_SIGN_KEY"), ApiClient.createSign(map));

        // A b of "{}" counts as empty, so its pair is dropped and the sign covers timestamp alone.
        map.put("b", "{}");
        assertEquals(CodecUtils.md5Hex("timestamp=1700000000&key=YOUR_SIGN_KEY"), ApiClient.createSign(map));
    }

    @Test
    public void queryStringJoinsPairsInMapOrder() {
        Map<String, Object> params = new LinkedHashMap<>();
        // An empty map gives an empty string, and values are not URL-encoded: the space in x y
        // stays as it is.
        assertEquals("", ApiClient.buildQueryString(params).toString());
        params.put("page", 1);
        params.put("b", "x y");
        assertEquals("page=1&b=x y", ApiClient.buildQueryString(params).toString());
    }

    @Test
    public void aFailedGetReturnsEmptyInsteadOfWaiting() throws Exception {
        int port;
        // Binding port 0 and then closing the socket yields a port that was free a moment ago, so
        // connecting to it is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("api.host", "http://127.0.0.1:" + port);
        try {
            // Off the main thread, as the app calls it
            FutureTask<String> get = new FutureTask<>(() -> ApiClient.get("https://api-test.example/wenda/quesindex", new HashMap<>()));
            Thread caller = new Thread(get);
            caller.setDaemon(true);
            caller.start();
            assertEquals("", get.get(10, TimeUnit.SECONDS));
        } finally {
            System.clearProperty("api.host");
        }
    }

    @Test
    public void encodingEndsWithTwoChecksumBytes() {
        byte[] raw = Base64.decode(CodecUtils.encodeXorBase64("abc"), Base64.DEFAULT);
        // Three input bytes decode to five: the three encoded bytes, then their XOR written twice.
        assertEquals(5, raw.length);
        byte sum = (byte) (raw[0] ^ raw[1] ^ raw[2]);
        assertEquals(sum, raw[3]);
        assertEquals(sum, raw[4]);
    }
}
