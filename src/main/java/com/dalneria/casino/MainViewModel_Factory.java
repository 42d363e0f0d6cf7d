/*
 * Creates MainViewModel instances with a SendUiCommandUseCase taken from a provider. get asks the
 * provider on each call and hands the result to newInstance, so each get yields a new view model.
 * newInstance can also be called directly with a use case already in hand.
 */
package com.dalneria.casino;

import javax.inject.Provider;
import app.uicommand.SendUiCommandUseCase;

public final class MainViewModel_Factory implements Provider {
    private final Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider;

    public MainViewModel_Factory(Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider) {
        this.sendUiCommandUseCaseProvider = sendUiCommandUseCaseProvider;
    }

    @Override
    public MainViewModel get() {
        return newInstance(sendUiCommandUseCaseProvider.get());
    }

    public static MainViewModel_Factory create(Provider<SendUiCommandUseCase> sendUiCommandUseCaseProvider) {
        return new MainViewModel_Factory(sendUiCommandUseCaseProvider);
    }

    public static MainViewModel newInstance(SendUiCommandUseCase sendUiCommandUseCase) {
        return new MainViewModel(sendUiCommandUseCase);
    }
}
