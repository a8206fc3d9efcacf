/*
 * Declares callbacks to handle an Intent, stop a job by id and report a finished job.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallbacks
{
    void onHandleIntent(Intent intent);

    boolean onStopJob(int jobId);

    void jobFinished(JobParameters params, boolean needsReschedule);
}
