/*
 * Entry point that InjectableService calls once in onCreate to inject a VelveTecService.
 */
package velvetec.service;

import com.cyroro.velvetec.presentation.VelveTecService;

public interface VelveTecInjector {
    void injectVelveTecService(VelveTecService velveTecService);
}
