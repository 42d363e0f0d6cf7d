/*
 * Base RelativeLayout for BonusButton that runs Hilt field injection from each of its four
 * constructors. inject asks for the generated component and casts it to the BonusButton injector,
 * then injects this view. viewComponentManager creates the ViewComponentManager on first use and
 * reuses the cached one after that. The injected flag limits injection to one run per instance.
 */
package com.dalneria.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BonusButton extends RelativeLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  /**
   * Stays true after the first injection, so later public calls to inject do nothing.
   */
  private boolean injected = false;

  public Hilt_BonusButton(Context context) {
    super(context);
    inject();
  }

  public Hilt_BonusButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    inject();
  }

  public Hilt_BonusButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @TargetApi(21)
  public Hilt_BonusButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return viewComponentManager().generatedComponent();
  }

  public final ViewComponentManager viewComponentManager() {
    // Creates the manager lazily on first use; it is kept in componentManager and reused after
    // that.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  public ViewComponentManager createComponentManager() {
    // Called only when no manager is cached yet, so an override here changes the manager used for
    // every later call.
    return new ViewComponentManager(this, false);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injection starts, so a call back into inject during injection
      // returns at once.
      injected = true;
      ((BonusButton_GeneratedInjector) generatedComponent()).injectBonusButton((BonusButton) this);
    }
  }

  public GeneratedComponentManager<Object> componentManager() {
    return viewComponentManager();
  }
}
