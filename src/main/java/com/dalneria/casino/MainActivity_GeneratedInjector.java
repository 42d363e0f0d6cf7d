package com.dalneria.casino;

/**
 * Implemented by the activity component (ActivityC) so MainActivity can have its fields injected.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
