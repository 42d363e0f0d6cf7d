package com.dalneria.service.keepalive;

/**
 * generatedComponent() is cast to this type in inject(), so the component must implement it.
 */
public interface KeepAliveService_GeneratedInjector {
  /**
   * Injects dependencies into the given {@code KeepAliveService}.
   */
  void injectKeepAliveService(KeepAliveService keepAliveServiceInstance);
}
