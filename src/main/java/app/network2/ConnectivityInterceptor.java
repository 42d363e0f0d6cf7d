/*
 * OkHttp interceptor that fails a call with NoConnectivityException before it is sent whenever the
 * injected checker reports no connection, and otherwise forwards the unchanged request down the
 * chain.
 */
package app.network2;

import app.connectivity.NoConnectivityException;

import okhttp3.Interceptor;
import okhttp3.Response;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectivityInterceptor implements Interceptor {
  public final ConnectionChecker connectionChecker;
  
  public ConnectivityInterceptor(ConnectionChecker connectionChecker) {
    Intrinsics.checkNotNullParameter(connectionChecker, "connectionChecker");
    this.connectionChecker = connectionChecker;
  }
  
  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    if (!connectionChecker.isConnected())
      throw new NoConnectivityException(); 
    // The cast requires OkHttp's own RealInterceptorChain; any other Chain implementation throws
    // ClassCastException here.
    RealInterceptorChain realChain = (RealInterceptorChain)chain;
    return realChain.proceed(realChain.request());
  }
}
