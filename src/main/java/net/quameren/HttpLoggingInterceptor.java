/*
 * Logs each HTTP exchange through the app Logger. It logs the request line, headers and body
 * before the call, and the status, URL, elapsed time, headers and body of the response after it.
 * headerValueForLog masks sensitive header values before they are logged. The response body is
 * read by buffering its source and copying the buffer, so the Response returned to the caller
 * still has an unread body. A failed call is logged at Debug and rethrown, a non-2xx response at
 * Error, and any other at Local.
 */
package net.quameren;

import kotlin.io.CloseableKt;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.http.HttpHeaders;

import kotlin.jvm.internal.Intrinsics;

import app.logging.LogLevel2;
import app.logging.LogTag;
import app.logging.Logger;

import okio.Buffer;
import okio.GzipSource;

import kotlin.text.StringsKt;

import kotlin.Pair;

public final class HttpLoggingInterceptor implements Interceptor {
    public final Logger logger;

    public HttpLoggingInterceptor(Logger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
    }

    /**
     * Header names are compared case-insensitively, as HTTP treats them. Any of the five listed
     * names gets its value replaced by a fixed mask, and all other values pass through unchanged.
     */
    private static String headerValueForLog(String name, String value) {
        if ("Authorization".equalsIgnoreCase(name)
                || "Proxy-Authorization".equalsIgnoreCase(name)
                || "Cookie".equalsIgnoreCase(name)
                || "Set-Cookie".equalsIgnoreCase(name)
                || "CF-Access-Client-Secret".equalsIgnoreCase(name)) {
            return "██";
        }
        return value;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        String protocolSuffix;
        Interceptor.Chain realChain = chain;
        Request request = realChain.request();
        okhttp3.Connection connection = realChain.connection();
        StringBuilder requestLine = new StringBuilder().append(request.method()).append(' ');
        requestLine.append(request.url());
        // connection is null when this interceptor has no connection to report, so nothing is
        // appended after the URL; otherwise the protocol follows it after a space, such as " h2"
        // or " http/1.1".
        if (connection != null) {
            StringBuilder protocolBuilder = new StringBuilder().append(' ');
            Protocol protocol = connection.protocol();
            Intrinsics.checkNotNull(protocol);
            protocolBuilder.append(protocol);
            protocolSuffix = protocolBuilder.toString();
        } else {
            protocolSuffix = "";
        }
        requestLine.append(protocolSuffix);
        String requestStart = requestLine.toString();
        StringBuilder requestLog = new StringBuilder(requestStart);
        // The headers section is written only when the request has at least one header, each
        // header on its own line.
        if (request.headers().size() > 0) {
            requestLog.append("\nheaders:\n");
        }
        Iterator<Pair<String, String>> iterator = request.headers().iterator();
        while (iterator.hasNext()) {
            Pair<String, String> header = iterator.next();
            requestLog.append(header.getFirst() + ": " + headerValueForLog(header.getFirst(), header.getSecond()));
            requestLog.append("\n");
        }
        // The body heading is always written, so a request without a body ends with an empty body
        // section.
        requestLog.append("\nbody:\n");
        RequestBody requestBody = request.body();
        Buffer requestBuffer = new Buffer();
        MediaType contentType = requestBody != null ? requestBody.contentType() : null;
        Charset charset;
        // Falls back to UTF-8 when there is no body, no content type, or a content type without a
        // charset parameter.
        if (contentType == null || (charset = contentType.charset(StandardCharsets.UTF_8)) == null) {
            charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        }
        if (requestBody != null) {
            // The body is serialised into a separate Buffer only to build the log text; the
            // Request object itself is passed on to proceed.
            requestBody.writeTo(requestBuffer);
        }
        requestLog.append(requestBuffer.readString(charset));
        String requestMessage = requestLog.toString();
        Intrinsics.checkNotNullExpressionValue(requestMessage, "sb.toString()");
        // The request is logged before proceed, so it appears in the log even when the call then
        // fails.
        Logger.LoggerDefaults.log(this.logger, LogLevel2.Local, LogTag.SERVER_REQUEST, requestMessage, null, 24);
        // Timing starts after the request log is written and covers only proceed, which includes
        // later interceptors and the network round trip.
        long nanoTime = System.nanoTime();
        Response response;
        try {
            response = realChain.proceed(request);
        } catch (Exception e) {
            Logger.LoggerDefaults.log(this.logger, LogLevel2.Debug, LogTag.HTTP_ERROR, "HTTP FAILED: " + e, null, 24);
            throw e;
        }
        long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
        StringBuilder statusLine = new StringBuilder();
        statusLine.append(response.code());
        String message = response.message();
        // An empty reason phrase adds nothing; otherwise a space and the message follow the code,
        // as in "200 OK".
        statusLine.append((message.length() == 0 ? 1 : 0) != 0 ? "" : " " + message);
        statusLine.append(' ');
        // Shows the URL of the request this response belongs to, which can differ from the logged
        // request if a later interceptor changed it.
        statusLine.append(response.request().url());
        statusLine.append(" (");
        statusLine.append(millis);
        statusLine.append("ms)");
        String responseStart = statusLine.toString();
        StringBuilder responseLog = new StringBuilder(responseStart);
        responseLog.append("\n\nheaders:\n");
        Headers responseHeaders = response.headers();
        Iterator<Pair<String, String>> responseIterator = responseHeaders.iterator();
        while (responseIterator.hasNext()) {
            Pair<String, String> header = responseIterator.next();
            responseLog.append(header.getFirst() + ": " + headerValueForLog(header.getFirst(), header.getSecond()));
            responseLog.append("\n");
        }
        String responseMessage;
        // promisesBody is false for responses that carry no body, such as the reply to a HEAD
        // request or a 204, so only the status and headers are logged.
        if (!HttpHeaders.promisesBody(response)) {
            responseMessage = responseLog.toString();
            Intrinsics.checkNotNullExpressionValue(responseMessage, "sb.toString()");
        } else {
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                responseMessage = responseLog.toString();
                Intrinsics.checkNotNullExpressionValue(responseMessage, "sb.toString()");
            } else {
                okio.BufferedSource source = responseBody.source();
                // Asking for Long.MAX_VALUE bytes makes the source read to the end of the stream
                // into its own buffer, so the whole body is held in memory. Later readers still
                // see it because this code reads only copies of that buffer.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                long contentLength = responseBody.contentLength();
                // contentLength is -1 when the length is unknown, so only an explicit zero skips
                // the body; an unknown length still logs whatever was buffered.
                if (contentLength == 0) {
                    responseMessage = responseLog.toString();
                    Intrinsics.checkNotNullExpressionValue(responseMessage, "sb.toString()");
                } else {
                    if (StringsKt.equals("gzip", responseHeaders.get("Content-Encoding"), true)) {
                        // Decompress a copy so the original body stays readable downstream.
                        Buffer gzippedCopy = buffer.clone();
                        GzipSource gzipSource = new GzipSource(gzippedCopy);
                        try {
                            // From here buffer points at a new Buffer holding the decompressed
                            // bytes, while the source keeps the compressed data for the caller.
                            buffer = new Buffer();
                            buffer.writeAll(gzipSource);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                CloseableKt.closeFinally(gzipSource, th);
                            }
                        }
                        CloseableKt.closeFinally(gzipSource, null);
                    }
                    MediaType responseContentType = responseBody.contentType();
                    Charset responseCharset;
                    if (responseContentType == null || (responseCharset = responseContentType.charset(StandardCharsets.UTF_8)) == null) {
                        responseCharset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(responseCharset, "UTF_8");
                    }
                    if (contentLength != 0) {
                        responseLog.append("\n\nbody:\n");
                        // Reads from a clone, so the bytes in buffer are left in place.
                        responseLog.append(buffer.clone().readString(responseCharset));
                    }
                    responseMessage = responseLog.toString();
                    Intrinsics.checkNotNullExpressionValue(responseMessage, "sb.toString()");
                }
            }
        }
        // isSuccessful covers only codes 200 to 299, so redirects are logged at Error level along
        // with client and server errors.
        LogLevel2 logLevel = response.isSuccessful() ? LogLevel2.Local : LogLevel2.Error;
        Logger.LoggerDefaults.log(this.logger, logLevel, LogTag.SERVER_RESPONSE, responseMessage, null, 24);
        return response;
    }
}
