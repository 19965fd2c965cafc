/*
 * Returns every job that is still pending in the given JobScheduler.
 */
package jobscheduler

import android.app.job.JobInfo
import android.app.job.JobScheduler

private object PendingJobs {
    fun pendingJobs(jobScheduler: JobScheduler): List<JobInfo> = jobScheduler.allPendingJobs
}
