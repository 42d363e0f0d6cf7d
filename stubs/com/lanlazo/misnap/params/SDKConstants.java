// Stand-in for the capture SDK's com.lanlazo.misnap.params.SDKConstants (SDK not served): its
// result codes.
package com.lanlazo.misnap.params;

public final class SDKConstants {
    public static final int RESULT_SUCCESS = 0;
    public static final int ERROR_PROCESSING_JOB_PARAMETERS = 5;

    private SDKConstants() {
    }
}
