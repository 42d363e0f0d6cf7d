package net.quameren;

import b0.d_2;

import fh.c0_2;
import fh.d0_2;
import fh.f0_2;
import fh.s_2;
import fh.u;
import fh.v_2;
import fh.y_2;
import fh.z_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import kh.f_2;

import kotlin.jvm.internal.Intrinsics;

import app.logging.LogLevel2;
import app.logging.LogTag;
import app.logging.Logger;

import sh.e_2;
import sh.r_2;

import ug.l_2;

import vd.g_2;

/**
 * Logs each request and response, with headers and bodies; values of credential and cookie headers
 * are masked.
 */
public final class HttpLoggingInterceptor implements u {
    public final Logger logger;

    public HttpLoggingInterceptor(Logger logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
    }

    /**
     * Names are matched case-insensitively. The list includes CF-Access-Client-Secret, which
     * CloudAccessHeadersInterceptor adds.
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
    public final d0_2 intercept(u.a_2 chain) throws IOException {
        String protocolSuffix;
        f_2 realChain = (f_2) chain;
        z_2 request = realChain.e;
        jh.f_2 connection = realChain.c();
        StringBuilder requestLine = new StringBuilder().append(request.b).append(' ');
        requestLine.append(request.a);
        // Protocol is appended only when a connection exists, so without one the line is just
        // method and URL.
        if (connection != null) {
            StringBuilder protocolBuilder = android.support.v4.media.f_2.j(' ');
            y_2 protocol = connection.f;
            Intrinsics.checkNotNull(protocol);
            protocolBuilder.append(protocol);
            protocolSuffix = protocolBuilder.toString();
        } else {
            protocolSuffix = "";
        }
        requestLine.append(protocolSuffix);
        String requestStart = requestLine.toString();
        StringBuilder requestLog = new StringBuilder(requestStart);
        // Headers are stored as flat name/value pairs, so half the array length is the header
        // count, e.g. 3 headers give length 6.
        if (request.c.a.length / 2 > 0) {
            requestLog.append("\nheaders:\n");
        }
        Iterator<g_2<String, String>> iterator = request.c.iterator();
        while (iterator.hasNext()) {
            g_2<String, String> header = iterator.next();
            requestLog.append(((String) header.a) + ": " + headerValueForLog((String) header.a, (String) header.b));
            requestLog.append("\n");
        }
        // The body section is always written; with no body the empty buffer adds an empty string.
        requestLog.append("\nbody:\n");
        c0_2 requestBody = request.d;
        e_2 requestBuffer = new e_2();
        v_2 contentType = requestBody != null ? requestBody.contentType() : null;
        Charset charset;
        // Charset comes from the content type, falling back to UTF-8 when either is missing.
        if (contentType == null || (charset = contentType.a(StandardCharsets.UTF_8)) == null) {
            charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        }
        if (requestBody != null) {
            // The body is written into a separate buffer just for logging.
            requestBody.writeTo(requestBuffer);
        }
        requestLog.append(requestBuffer.f0(charset));
        String requestMessage = requestLog.toString();
        Intrinsics.checkNotNullExpressionValue(requestMessage, "sb.toString()");
        Logger.LoggerDefaults.log(this.logger, LogLevel2.Local, LogTag.SERVER_REQUEST, requestMessage, null, 24);
        // Timing starts after request logging, so the duration covers only the rest of the chain.
        long nanoTime = System.nanoTime();
        d0_2 response;
        try {
            response = realChain.b(request);
        } catch (Exception e) {
            Logger.LoggerDefaults.log(this.logger, LogLevel2.Debug, LogTag.HTTP_ERROR, "HTTP FAILED: " + e, null, 24);
            throw e;
        }
        // Truncates toward zero, e.g. 1,500,000 ns gives 1 ms.
        long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - nanoTime);
        StringBuilder statusLine = new StringBuilder();
        statusLine.append(response.d);
        String message = response.c;
        // An empty message is left out to avoid a double space, giving e.g. "200 OK <url> (42ms)"
        // or "200 <url> (42ms)".
        statusLine.append((message.length() == 0 ? 1 : 0) != 0 ? "" : " " + message);
        statusLine.append(' ');
        statusLine.append(response.a.a);
        statusLine.append(" (");
        statusLine.append(millis);
        statusLine.append("ms)");
        String responseStart = statusLine.toString();
        StringBuilder responseLog = new StringBuilder(responseStart);
        responseLog.append("\n\nheaders:\n");
        s_2 responseHeaders = response.f;
        Iterator<g_2<String, String>> responseIterator = responseHeaders.iterator();
        while (responseIterator.hasNext()) {
            g_2<String, String> header = responseIterator.next();
            responseLog.append(((String) header.a) + ": " + headerValueForLog((String) header.a, (String) header.b));
            responseLog.append("\n");
        }
        String responseMessage;
        // When this check is false only status and headers are logged.
        if (!kh.e_2.a(response)) {
            responseMessage = responseLog.toString();
            Intrinsics.checkNotNullExpressionValue(responseMessage, "sb.toString()");
        } else {
            f0_2 responseBody = response.g;
            if (responseBody == null) {
                responseMessage = responseLog.toString();
                Intrinsics.checkNotNullExpressionValue(responseMessage, "sb.toString()");
            } else {
                sh.g_2 source = responseBody.source();
                // Buffers the whole body in memory; the source keeps that buffer, so later readers
                // still get the full body.
                source.c(Long.MAX_VALUE);
                e_2 buffer = source.getBuffer();
                long contentLength = responseBody.contentLength();
                // Only a length of exactly 0 skips the body; any other value, including negative,
                // goes on to read it.
                if (contentLength == 0) {
                    responseMessage = responseLog.toString();
                    Intrinsics.checkNotNullExpressionValue(responseMessage, "sb.toString()");
                } else {
                    // Encoding match ignores case. Decompression reads from a clone into a new
                    // buffer, so the buffered gzip bytes stay intact.
                    if (l_2.a0("gzip", responseHeaders.b("Content-Encoding"), true)) {
                        // Decompress a copy so the original body stays readable downstream.
                        e_2 gzippedCopy = buffer.clone();
                        r_2 gzipSource = new r_2(gzippedCopy);
                        try {
                            buffer = new e_2();
                            buffer.z0(gzipSource);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                d_2.u(gzipSource, th);
                            }
                        }
                        d_2.u(gzipSource, null);
                    }
                    v_2 responseContentType = responseBody.contentType();
                    Charset responseCharset;
                    if (responseContentType == null || (responseCharset = responseContentType.a(StandardCharsets.UTF_8)) == null) {
                        responseCharset = StandardCharsets.UTF_8;
                        Intrinsics.checkNotNullExpressionValue(responseCharset, "UTF_8");
                    }
                    if (contentLength != 0) {
                        responseLog.append("\n\nbody:\n");
                        // Reads from a clone so logging does not consume the buffer.
                        responseLog.append(buffer.clone().f0(responseCharset));
                    }
                    responseMessage = responseLog.toString();
                    Intrinsics.checkNotNullExpressionValue(responseMessage, "sb.toString()");
                }
            }
        }
        // Responses for which f() is false are logged at Error level, others at Local.
        LogLevel2 logLevel = response.f() ? LogLevel2.Local : LogLevel2.Error;
        Logger.LoggerDefaults.log(this.logger, logLevel, LogTag.SERVER_RESPONSE, responseMessage, null, 24);
        return response;
    }
}
