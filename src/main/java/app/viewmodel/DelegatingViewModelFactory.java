/*
 * Routes view model creation by class name: classes whose fully qualified names are in the given
 * set go to a SavedStateViewModelFactory built from the Hilt component builder, and all others go
 * to the fallback factory. Both create overloads apply the same test, so the split is the same
 * whether or not CreationExtras are passed. The nested entry point exposes the
 * class-name-to-provider map that SavedStateViewModelFactory reads from each component it builds.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import javax.inject.Provider;

import java.util.Map;
import java.util.Set;

/**
 * A {@link ViewModelProvider.Factory} that creates the view models whose class names are in the
 * given set and delegates every other class to the fallback factory.
 */
public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    public final Set<String> viewModelClassNames;
    public final ViewModelProvider.Factory fallbackFactory;
    public final SavedStateViewModelFactory viewModelFactory;

    public DelegatingViewModelFactory(
            Set<String> viewModelClassNames,
            ViewModelProvider.Factory fallbackFactory,
            ViewModelComponentBuilder componentBuilder) {
        this.viewModelClassNames = viewModelClassNames;
        this.fallbackFactory = fallbackFactory;
        this.viewModelFactory = new SavedStateViewModelFactory(componentBuilder);
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // Matching uses getName(), so set entries must be binary names, for example Outer$Inner
        // for a nested class.
        if (viewModelClassNames.contains(modelClass.getName())) {
            return viewModelFactory.create(modelClass);
        } else {
            return fallbackFactory.create(modelClass);
        }
    }

    @Override
    public final ViewModel create(
            Class modelClass, CreationExtras extras) {
        if (viewModelClassNames.contains(modelClass.getName())) {
            return viewModelFactory.create(modelClass, extras);
        } else {
            return fallbackFactory.create(modelClass, extras);
        }
    }

    public interface ViewModelMapEntryPoint {
        Map<String, Provider<ViewModel>> getHiltViewModelMap();
    }
}
