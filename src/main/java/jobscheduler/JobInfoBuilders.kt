/*
 * Sets on a JobInfo builder the network request that the job requires.
 */
package jobscheduler

import android.app.job.JobInfo
import android.net.NetworkRequest

fun requireNetwork(builder: JobInfo.Builder, request: NetworkRequest?) {
    builder.setRequiredNetwork(request)
}
