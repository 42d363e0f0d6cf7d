package com.dalneria.component;

/**
 * Implemented by the view component (ViewC) so CashierButton can have its fields injected.
 */
public interface CashierButton_GeneratedInjector {
  void injectCashierButton(CashierButton cashierButton);
}
