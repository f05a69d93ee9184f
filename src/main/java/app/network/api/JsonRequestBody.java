/*
 * Wraps a string as an HTTP request body with the JSON media type, writing the text as UTF-8 bytes
 * when OkHttp sends the request.
 */
package app.network.api;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import app.util.OkioUtil;

/**
 * 表示Json的请求Body
 */
public class JsonRequestBody extends RequestBody {
    /**
     * This value is reported by contentType() for every instance.
     */
    public final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public final static Charset UTF8 = Charset.forName("UTF-8");
    public String content;


    public JsonRequestBody(String content) {
        this.content = content;
    }

    /**
     * 构造一个Json消息体
     *
     * @param content 消息内容
     * @return RequestBody
     */
    public static RequestBody create(String content) {
        RequestBody result = new JsonRequestBody(content);
        return result;
    }

    public static RequestBody fromJson(String content) {
        return create(content);
    }

    public String getContent() {
        return content;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return JSON_MEDIA_TYPE;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final int offset = 0;
        // The string is encoded again on each write, so a body sent twice writes the same bytes
        // twice.
        byte[] contentBytes = content.getBytes(UTF8);
        long contentLength = Objects.requireNonNull(contentBytes, "content == null").length;
        // The check covers the range starting at offset 0 with the full array length.
        OkioUtil.checkOffsetAndCount(contentLength, offset, contentBytes.length);
        sink.write(contentBytes, offset, contentBytes.length);
    }
}
