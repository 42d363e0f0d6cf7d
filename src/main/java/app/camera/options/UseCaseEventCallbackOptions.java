/*
 * Looks up the use-case event callback stored in a config, returning the supplied callback when
 * that option is unset.
 */
package app.camera.options;

import com.garsavex.sdk.camera.core.UseCase;
import com.garsavex.sdk.camera.core.internal.UseCaseEventConfig;

public final class UseCaseEventCallbackOptions {

    public static UseCase.EventCallback retrieveEventCallback(UseCaseEventConfig config, UseCase.EventCallback eventCallback) {
        return config.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, eventCallback);
    }
}
