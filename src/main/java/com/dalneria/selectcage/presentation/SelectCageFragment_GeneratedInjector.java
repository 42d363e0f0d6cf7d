package com.dalneria.selectcage.presentation;

/**
 * Implemented by the fragment component (FragmentC) so SelectCageFragment can have its fields injected.
 */
public interface SelectCageFragment_GeneratedInjector {
  void injectSelectCageFragment(SelectCageFragment selectCageFragment);
}
