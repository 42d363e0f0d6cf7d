package com.dalneria.error.presentation;

/**
 * Implemented by the fragment component (FragmentC) so ErrorFragment can have its fields injected.
 */
public interface ErrorFragment_GeneratedInjector {
  void injectErrorFragment(ErrorFragment errorFragment);
}
