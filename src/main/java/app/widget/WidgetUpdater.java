package app.widget;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.format.DateUtils;

import widget.TaskRunnable;

/**
 * The weather widgets' scheduled update: an hourly job that fetches the weather of the saved
 * location and shows it on the widgets on screen.
 */
public class WidgetUpdater extends JobService {
    static final int JOB_ID = 8094;

    public boolean updatePending;
    JobParameters params;

    /** Schedules the job unless it is scheduled already. */
    public static void schedule(Context context) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        if (scheduler.getPendingJob(JOB_ID) == null) {
            JobInfo info = new JobInfo.Builder(JOB_ID, new ComponentName(context, WidgetUpdater.class))
                    .setPeriodic(DateUtils.HOUR_IN_MILLIS).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new TaskRunnable(scheduler, info, 2, context));
        }
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        this.params = params;
        updatePending = true;
        new Handler(getMainLooper()).post(new app.task.TaskRunnable(this, 9));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
