/*
 * A LiveData Observer that acts on its owner in the way chosen by the fixed branch value.
 */
package com.dalneria.error.presentation;

import androidx.lifecycle.Observer;

import com.dalneria.presentation.extensions.LiveDataExtensionsKt;

import kotlin.jvm.functions.Function1;

public final class ErrorStateObserver implements Observer {
  public final int branch;

  public final Object owner;

  public ErrorStateObserver(Object owner, int branch) {
    this.branch = branch;
    this.owner = owner;
  }

  @Override
  public final void onChanged(Object o) {
    // Branch 0 casts owner to ErrorViewModel and the value to Boolean to set button visibility;
    // any other branch casts owner to Function1 and passes it the value via dispatchValue.
    switch (branch) {
      case 0:
        ErrorViewModel.updateButtonVisibility((ErrorViewModel) owner, (Boolean) o);
        return;
      default:
        LiveDataExtensionsKt.dispatchValue((Function1) owner, o);
        return;
    }
  }
}
