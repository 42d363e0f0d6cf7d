package app.camera.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraConfig;

/**
 * Provides the default camera configuration.
 */
public final class CameraConfigs {

    /**
     * No default camera config is provided.
     *
     * @param cameraInfo camera information.
     * @return always null.
     */
    @Nullable
    public static CameraConfig createCameraConfig(@NonNull CameraInfo cameraInfo,
                                                  @NonNull Context context) {
        // Returns null for every camera, so callers get no default camera config; neither
        // cameraInfo nor context is read.
        return null;
    }


}
