package com.dalneria.component;

/**
 * Implemented by the view component (ViewC) so BonusButton can have its fields injected.
 */
public interface BonusButton_GeneratedInjector {
  void injectBonusButton(BonusButton bonusButton);
}
