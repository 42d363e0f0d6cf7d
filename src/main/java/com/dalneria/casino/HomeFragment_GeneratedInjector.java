package com.dalneria.casino;

/**
 * Implemented by the fragment component (FragmentC) so HomeFragment can have its fields injected.
 */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
