/*
 * Builds a component from the given container by delegating to one of two registrar factory
 * methods, chosen by the kind fixed at construction.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class FirebaseComponentFactory implements ComponentFactory {
  public final int kind;
  
  public FirebaseComponentFactory(int kind) { this.kind = kind; }
  
  @Override
  public final Object create(ComponentContainer componentContainer) {
    // Kind 0 goes to AbtRegistrar; every other value, negatives included, goes to
    // FirebaseInstallationsRegistrar, so no kind fails.
    switch (kind) { 
      case 0:
        return AbtRegistrar.a(componentContainer);
      default:
        return FirebaseInstallationsRegistrar.a(componentContainer);
    }
  }
}
