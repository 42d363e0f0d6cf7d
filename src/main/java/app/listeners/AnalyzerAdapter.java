/*
 * Adapts an SDK analyzer object to the camera ImageAnalysis.Analyzer callback by forwarding each
 * frame, and the resolution query, to static helpers.
 */
package app.listeners;

import android.util.Size;

import com.garsavex.sdk.camera.core.ImageAnalysis;
import com.garsavex.sdk.camera.core.ImageProxy;
import com.garsavex.sdk.camera.core.l_2;
import com.garsavex.sdk.internal.r4_2;

public final class AnalyzerAdapter implements ImageAnalysis.Analyzer {
    public final r4_2 analyzer;

    public AnalyzerAdapter(r4_2 analyzer) {
        this.analyzer = analyzer;
    }

    @Override // com.garsavex.sdk.camera.core.ImageAnalysis.Analyzer
    public final void analyze(ImageProxy imageProxy) {
        // Each frame goes, together with the wrapped object, to the static r4_2.f.
        r4_2.f(this.analyzer, imageProxy);
    }

    @Override // com.garsavex.sdk.camera.core.ImageAnalysis.Analyzer
    public final Size getTargetResolutionOverride() {
        // The resolution override comes from l_2.a, which receives this adapter.
        return l_2.a(this);
    }
}
