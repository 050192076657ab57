/*
 * Records each OkHttp exchange after it completes. The request goes on first; then its method,
 * URL, headers and body, plus the response's status, headers and a peeked copy of its body, go
 * into a CaptureRecord. That record is handed to the shared CaptureStorage.
 */
package debug.capture;

import java.io.IOException;

import debug.capture.storage.CaptureStorage;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 抓包：把每个请求和它的响应记到 CaptureStorage，每个地址(不含参数)一组，每次请求一个文件。
 */
public class CaptureInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        CaptureRecord record = new CaptureRecord();
        record.title = request.method() + " " + request.url();
        record.requestUrl = request.url().toString();
        record.requestHeaders = request.headers().toString();
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            record.requestBody = buffer.readUtf8();
        }
        record.responseStatus = response.code() + " " + response.message();
        record.responseHeaders = response.headers().toString();
        // peekBody leaves the body unread for the caller.
        record.responseBody = response.peekBody(Long.MAX_VALUE).string();
        // Dropping the query puts, for example, /list?page=1 and /list?page=2 under the same key.
        CaptureStorage.getInstance().save(request.url().newBuilder().query(null).build().toString(), record);
        return response;
    }
}
