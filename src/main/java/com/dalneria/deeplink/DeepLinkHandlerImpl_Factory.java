/*
 * Builds a DeepLinkHandlerImpl for Dagger from five dependencies, each drawn from its own
 * Provider. get() resolves all five on every call and hands them to newInstance, which passes them
 * to the constructor in a fixed order. create and newInstance are static routes to the same
 * factory and the same handler.
 */
package com.dalneria.deeplink;

import configusecases.GetCageKeyUseCase;

import com.dalneria.domain.manager.ResourceManager;

import app.notification.AlertNotificationUseCase;

import app.portal.PortalEventSender;

import app.strings.StringRepository;

import javax.inject.Provider;

public final class DeepLinkHandlerImpl_Factory implements Provider {
    private final Provider<GetCageKeyUseCase> getCageKeyUseCaseProvider;
    /**
     * Supplies the PortalEventSender, the handler's second argument.
     */
    private final Provider<PortalEventSender> publishEventUseCaseProvider;
    /**
     * Supplies the AlertNotificationUseCase, the handler's third argument.
     */
    private final Provider<AlertNotificationUseCase> putNotificationToDisplayUseCaseProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    private final Provider<StringRepository> stringRepositoryProvider;

    public DeepLinkHandlerImpl_Factory(Provider<GetCageKeyUseCase> getCageKeyUseCaseProvider, Provider<PortalEventSender> publishEventUseCaseProvider, Provider<AlertNotificationUseCase> putNotificationToDisplayUseCaseProvider, Provider<ResourceManager> resourceManagerProvider, Provider<StringRepository> stringRepositoryProvider) {
        this.getCageKeyUseCaseProvider = getCageKeyUseCaseProvider;
        this.publishEventUseCaseProvider = publishEventUseCaseProvider;
        this.putNotificationToDisplayUseCaseProvider = putNotificationToDisplayUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.stringRepositoryProvider = stringRepositoryProvider;
    }

    @Override
    public DeepLinkHandlerImpl get() {
        // Providers are read in the constructor's argument order, and a new handler is built on
        // each call because nothing is cached here.
        return newInstance(this.getCageKeyUseCaseProvider.get(), this.publishEventUseCaseProvider.get(), this.putNotificationToDisplayUseCaseProvider.get(), this.resourceManagerProvider.get(), this.stringRepositoryProvider.get());
    }

    /**
     * The positional providers map in order to the use case, event sender, notification use case,
     * resource manager and string repository.
     */
    public static DeepLinkHandlerImpl_Factory create(Provider<GetCageKeyUseCase> provider, Provider<PortalEventSender> provider2, Provider<AlertNotificationUseCase> provider3, Provider<ResourceManager> provider4, Provider<StringRepository> provider5) {
        return new DeepLinkHandlerImpl_Factory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Arguments are passed by position, so their order must match the DeepLinkHandlerImpl
     * constructor.
     */
    public static DeepLinkHandlerImpl newInstance(GetCageKeyUseCase getCageKeyUseCase, PortalEventSender portalEventSender, AlertNotificationUseCase alertNotificationUseCase, ResourceManager resourceManager, StringRepository stringRepository) {
        return new DeepLinkHandlerImpl(getCageKeyUseCase, portalEventSender, alertNotificationUseCase, resourceManager, stringRepository);
    }
}
