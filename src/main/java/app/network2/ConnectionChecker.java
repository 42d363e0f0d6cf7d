/*
 * Single yes-or-no check that ConnectivityInterceptor consults before each request.
 */
package app.network2;

public interface ConnectionChecker {
  boolean isConnected();
}
