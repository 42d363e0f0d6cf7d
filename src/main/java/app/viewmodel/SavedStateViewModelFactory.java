/*
 * Builds a fresh Hilt ViewModelComponent for each view model it creates, seeded with the
 * SavedStateHandle and a new MainThreadListenerSet, then looks up the view model's provider by
 * class name in that component's map. The listener set is tied to the view model through
 * addCloseable, so clearing the view model notifies its on-cleared listeners.
 */
package app.viewmodel;

import dagger.hilt.EntryPoints;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import javax.inject.Provider;

public final class SavedStateViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final ViewModelComponentBuilder componentBuilder;

    public SavedStateViewModelFactory(ViewModelComponentBuilder componentBuilder) {
        super();
        this.componentBuilder = componentBuilder;
    }

    @Override
    public final <T extends ViewModel> T create(
            String key, Class<T> modelClass, SavedStateHandle handle) {

        // A new set for each call keeps each view model's listeners separate from every other view
        // model's.
        MainThreadListenerSet listenerSet = new MainThreadListenerSet();
        ViewModelComponent component =
                componentBuilder
                        .savedStateHandle(handle)
                        .viewModelLifecycle(listenerSet)
                        .build();
        @SuppressWarnings("unchecked")
        Provider<ViewModel> viewModelProvider =
                ((DelegatingViewModelFactory.ViewModelMapEntryPoint)
                        EntryPoints.get(
                                component,
                                DelegatingViewModelFactory.ViewModelMapEntryPoint.class))
                        .getHiltViewModelMap()
                        .get(modelClass.getName());

        if (viewModelProvider != null) {
            ViewModel viewModel = viewModelProvider.get();
            // The closeable runs when the view model is cleared, which is what triggers the
            // on-cleared listeners.
            viewModel.addCloseable(listenerSet::notifyListeners);

            @SuppressWarnings("unchecked")
            T castedViewModel = (T) viewModel;

            return castedViewModel;
        } else {
            // A null provider means the component's map has no entry under this class name, so no
            // instance can be built.
            throw new IllegalStateException(
                    "Expected the @HiltViewModel-annotated class '"
                            + modelClass.getName()
                            + "'"
                            + " to be available in the multi-binding of "
                            + "@HiltViewModelMap but none was found.");
        }
    }
}
