/*
 * An RxJava Consumer that passes each received String to an ErrorViewModel static updater chosen
 * by the branch fixed at construction.
 */
package com.dalneria.error.presentation;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorEventConsumer implements Consumer {
  public final int branch;

  public final ErrorViewModel viewModel;

  public ErrorEventConsumer(ErrorViewModel viewModel, int branch) {
    this.branch = branch;
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object value) {
    // Branch 0 sets the title text; any other value, such as 1, sets the secondary button text.
    switch (branch) {
      case 0:
        ErrorViewModel.updateTitleText(viewModel, (String) value);
        return;
      default:
        ErrorViewModel.updateSecondaryBtnText(viewModel, (String) value);
        return;
    }
  }
}
