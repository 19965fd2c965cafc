/*
 * Returns a scheduler limited to the androidx.work.systemjobscheduler namespace.
 */
package jobscheduler

import android.app.job.JobScheduler

private object WorkManagerJobScheduler {
    fun forWorkManager(jobScheduler: JobScheduler): JobScheduler = jobScheduler.forNamespace("androidx.work.systemjobscheduler")
}
