/*
 * Sets the two dependency fields of a KeepAliveService: injectMembers takes one object from each
 * provider and passes it to a static setter that writes the field directly, so those fields must
 * be reachable from this package.
 */
package com.dalneria.service.keepalive;

import com.dalneria.notification.RSINotificationManager;
import com.dalneria.session.UserTryLogoutUseCase;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class KeepAliveService_MembersInjector implements MembersInjector<KeepAliveService> {
  private final Provider<RSINotificationManager> rsiNotificationManagerProvider;

  private final Provider<UserTryLogoutUseCase> userTryLogoutUseCaseProvider;

  /**
   * Holds providers rather than objects, so each injectMembers call asks them afresh for what to
   * assign.
   */
  public KeepAliveService_MembersInjector(
      Provider<RSINotificationManager> rsiNotificationManagerProvider,
      Provider<UserTryLogoutUseCase> userTryLogoutUseCaseProvider) {
    this.rsiNotificationManagerProvider = rsiNotificationManagerProvider;
    this.userTryLogoutUseCaseProvider = userTryLogoutUseCaseProvider;
  }

  public static MembersInjector<KeepAliveService> create(
      Provider<RSINotificationManager> rsiNotificationManagerProvider,
      Provider<UserTryLogoutUseCase> userTryLogoutUseCaseProvider) {
    return new KeepAliveService_MembersInjector(rsiNotificationManagerProvider, userTryLogoutUseCaseProvider);
  }

  @Override
  public void injectMembers(KeepAliveService instance) {
    injectRsiNotificationManager(instance, rsiNotificationManagerProvider.get());
    injectUserTryLogoutUseCase(instance, userTryLogoutUseCaseProvider.get());
  }

  /**
   * The static setters let a caller assign a field with an object it already holds, without going
   * through the providers.
   */
  public static void injectRsiNotificationManager(KeepAliveService instance,
      RSINotificationManager rsiNotificationManager) {
    instance.rsiNotificationManager = rsiNotificationManager;
  }

  public static void injectUserTryLogoutUseCase(KeepAliveService instance,
      UserTryLogoutUseCase userTryLogoutUseCase) {
    instance.userTryLogoutUseCase = userTryLogoutUseCase;
  }
}
