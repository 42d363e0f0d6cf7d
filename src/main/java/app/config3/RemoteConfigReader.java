/*
 * Reads the bundled asset remote-config.json as UTF-8 text and returns it whole, closing the
 * reader on both the success path and the failure path.
 */
package app.config3;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class RemoteConfigReader {

    public final Context context;

    public RemoteConfigReader(Context context) {
        this.context = context;
    }

    public static String readRemoteConfig(RemoteConfigReader configReader) throws IOException {
        // AssetManager.open throws IOException when the asset is missing, before any reader exists
        // to close.
        InputStream stream = configReader.context.getAssets().open("remote-config" + ".json");
        Charset charset = kotlin.text.Charsets.UTF_8;
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
        String text;
        try {
            text = kotlin.io.TextStreamsKt.readText(reader);
        } catch (Throwable e) {
            // close the reader before passing the failure on
            kotlin.io.CloseableKt.closeFinally(reader, e);
            throw e;
        }
        // Closing happens only after readText has consumed the whole stream, so the returned text
        // is complete.
        kotlin.io.CloseableKt.closeFinally(reader, null);
        return text;
    }
}
