package app.viewmodel;

import dagger.hilt.EntryPoints;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import java.util.Objects;
import java.util.Set;

/**
 * Creates view model factories for fragments.
 */
public final class HiltFragmentFactories {
  public interface FragmentFactoryEntryPoint {
    FactoryBundle getHiltInternalFactoryFactory();
  }

  public interface ViewModelFactoryEntryPoint {
    FactoryBundle getHiltInternalFactoryFactory();
  }

  /**
   * Pairs the set of Hilt view model class names with the builder for their component.
   */
  public static final class FactoryBundle {
    public final Set<String> names;
    public final ViewModelComponentBuilder builder;

    public FactoryBundle(Set<String> names, ViewModelComponentBuilder builder) {
      this.names = names;
      this.builder = builder;
    }
  }

  /**
   * Returns a factory that creates the view models whose class names are known to the fragment's
   * entry point and hands every other class to the given fallback factory.
   *
   * @param fragment The Fragment used to look up the entry point.
   * @param factory The fallback {@link ViewModelProvider.Factory}.
   */
  public static DelegatingViewModelFactory create(
      Fragment fragment, ViewModelProvider.Factory factory) {
    FactoryBundle factoryBundle =
        ((ViewModelFactoryEntryPoint) EntryPoints.get(fragment, ViewModelFactoryEntryPoint.class))
            .getHiltInternalFactoryFactory();
    fragment.getArguments();

    // A null fallback fails here with NullPointerException, not later on the first create call.
    // Only class names in the bundle go to the Hilt factory.
    return new DelegatingViewModelFactory(
        factoryBundle.names, Objects.requireNonNull(factory), factoryBundle.builder);
  }
}
