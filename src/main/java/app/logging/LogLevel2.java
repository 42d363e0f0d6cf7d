/*
 * Log priority levels, each carrying a one-letter short name; Moshi is told not to generate an
 * adapter for this enum.
 */
package app.logging;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = false)
public enum LogLevel2 {
    Verbose("V"),
    Debug("D"),
    Warning("W"),
    Error("E"),
    Local("L");

    private final String shortName;

    LogLevel2(String shortName) {
        this.shortName = shortName;
    }

    public final String getShortName() {
        return this.shortName;
    }
}
