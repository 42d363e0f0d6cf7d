/*
 * Declares the single method through which a component fills a RouteFragment's injected fields.
 */
package com.dalneria.casino;

public interface RouteFragment_GeneratedInjector {
  void injectRouteFragment(RouteFragment fragment);
}
