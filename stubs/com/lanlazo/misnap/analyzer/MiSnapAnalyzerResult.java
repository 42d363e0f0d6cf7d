// Stand-in for the capture SDK's com.lanlazo.misnap.analyzer.MiSnapAnalyzerResult (SDK not
// served): the per-frame analysis outcome, with the checks the frame failed.
package com.lanlazo.misnap.analyzer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MiSnapAnalyzerResult {

    /** Frame checks, in the order of their rank: the first listed is the most important. */
    public enum FrameChecks {
        GLARE, LOW_CONTRAST, BUSY_BACKGROUND, ROTATION_ANGLE, MIN_PADDING, SKEW_ANGLE, MIN_BRIGHTNESS,
        MAX_BRIGHTNESS, SHARPNESS, FOUR_CORNER_CONFIDENCE, HORIZONTAL_MINFILL, WRONG_DOCUMENT
    }

    private final List<FrameChecks> frameChecksFailed;

    public MiSnapAnalyzerResult(List<FrameChecks> frameChecksFailed) {
        this.frameChecksFailed = new ArrayList<>(frameChecksFailed);
    }

    public List<FrameChecks> getFrameChecksFailed() {
        return frameChecksFailed;
    }

    /** The distinct warnings, most important first. */
    public static ArrayList<FrameChecks> getRankedWarnings(List<FrameChecks> warnings) {
        ArrayList<FrameChecks> ranked = new ArrayList<>();
        for (FrameChecks check : warnings) {
            if (!ranked.contains(check)) {
                ranked.add(check);
            }
        }
        Collections.sort(ranked);
        return ranked;
    }
}
