package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garsavex.sdk.camera.core.CameraSelector;
import com.garsavex.sdk.camera.core.UseCase;
import com.garsavex.sdk.camera.core.impl.CaptureConfig;
import com.garsavex.sdk.camera.core.impl.SessionConfig;
import com.garsavex.sdk.camera.core.impl.UseCaseConfig;

/**
 * Utility methods for retrieving values from {@link UseCaseConfig}.
 */

public final class UseCaseConfigs<T extends UseCase> {

    /**
     * Retrieves the default {@link SessionConfig} from the {@link UseCaseConfig}.
     * <p>
     * If this option does not exist, this method returns {@code valueIfMissing}.
     */
    @Nullable
    public static SessionConfig getDefaultSessionConfig(@NonNull UseCaseConfig<?> config,
                                                 @Nullable SessionConfig valueIfMissing) {
        return config.retrieveOption(
                UseCaseConfig.OPTION_DEFAULT_SESSION_CONFIG, valueIfMissing);
    }

    /**
     * Retrieves the default {@link CaptureConfig} from the {@link UseCaseConfig}.
     * <p>
     * If this option does not exist, this method returns {@code valueIfMissing}.
     */
    @Nullable
    public static CaptureConfig getDefaultCaptureConfig(@NonNull UseCaseConfig<?> config,
                                                 @Nullable CaptureConfig valueIfMissing) {
        return config.retrieveOption(
                UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, valueIfMissing);
    }

    /**
     * Retrieves the CaptureOptionUnpacker from the {@link UseCaseConfig}.
     * <p>
     * If this option does not exist, this method returns {@code valueIfMissing}.
     */
    @Nullable
    public static CaptureConfig.OptionUnpacker getCaptureConfigUnpacker(
            @NonNull UseCaseConfig<?> config,
            @Nullable CaptureConfig.OptionUnpacker valueIfMissing) {
        return config.retrieveOption(
                UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, valueIfMissing);
    }


    /**
     * Returns valueIfMissing when no session config unpacker is stored.
     */
    @Nullable
    public static SessionConfig.OptionUnpacker getSessionConfigUnpacker(
            @NonNull UseCaseConfig<?> config,
            @Nullable SessionConfig.OptionUnpacker valueIfMissing) {
        return config.retrieveOption(
                UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, valueIfMissing);
    }

    /**
     * Returns valueIfMissing when the option is unset. A stored value equal to the fallback cannot
     * be told apart from an unset option.
     */
    public static int getSurfaceOccupancyPriority(@NonNull UseCaseConfig<?> config,
                                           int valueIfMissing) {
        return config.retrieveOption(
                UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, valueIfMissing);
    }

    /**
     * Returns valueIfMissing when no camera selector is stored in the config.
     */
    @Nullable
    public static CameraSelector getCameraSelector(@NonNull UseCaseConfig<?> config,
                                            @Nullable CameraSelector valueIfMissing) {
        return config.retrieveOption(
                UseCaseConfig.OPTION_CAMERA_SELECTOR, valueIfMissing);
    }

}
