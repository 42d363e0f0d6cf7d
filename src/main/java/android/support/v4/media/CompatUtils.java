/*
 * Static shortcuts for two platform calls: make a job periodic with zero flex, and parse HTML
 * using fixed flags.
 */
package android.support.v4.media;

import android.app.job.JobInfo;
import android.text.Html;
import android.text.Spanned;

public final class CompatUtils {
    public static JobInfo.Builder withPeriod(JobInfo.Builder builder, long j) {
        return builder.setPeriodic(j, 0L);
    }

    public static Spanned fromHtmlText(String str) {
        return Html.fromHtml(str, 63);
    }
}
