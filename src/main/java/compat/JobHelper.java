/*
 * Hands a job to the scheduler and returns the scheduler's result code unchanged.
 */
package compat;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

public final class JobHelper {
    private JobHelper() {
    }

    public static int schedule(JobScheduler scheduler, JobInfo info) {
        return scheduler.schedule(info);
    }
}
