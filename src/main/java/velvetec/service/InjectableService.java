package velvetec.service;

import android.app.Service;

import com.cyroro.velvetec.presentation.VelveTecService;

public abstract class InjectableService extends Service implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field with double-checked locking creates the component manager only once,
        // even under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag keeps injection to one run. It happens before super.onCreate, so fields are set
        // first. The instance must be a VelveTecService, or the cast throws.
        if (!this.injected) {
            this.injected = true;
            ((VelveTecInjector) generatedComponent()).injectVelveTecService((VelveTecService) this);
        }
        super.onCreate();
    }
}
