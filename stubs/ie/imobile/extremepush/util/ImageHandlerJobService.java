// Stand-in for the push library's ie.imobile.extremepush.util.ImageHandlerJobService: the job that
// PushNotifier schedules for a notification with images. It downloads the images of the job's
// pending notification and posts it again with them.
package ie.imobile.extremepush.util;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.push2.PushNotificationHelper;
import app.push2.PushNotifier;

public class ImageHandlerJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        PushNotificationHelper helper = PushNotifier.pendingJobs != null
                ? PushNotifier.pendingJobs.remove(params.getJobId()) : null;
        if (helper == null) {
            return false;
        }
        new PushNotificationHelper.BitmapLoadTask(helper, getApplicationContext()).execute();
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
