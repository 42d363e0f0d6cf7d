package com.dalneria.casino;

/**
 * Implemented by the singleton component (SingletonC) so RushApplication can have its fields injected.
 */
public interface RushApplication_GeneratedInjector {
  void injectRushApplication(RushApplication rushApplication);
}
