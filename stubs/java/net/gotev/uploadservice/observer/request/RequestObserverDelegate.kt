// Stand-in for android-upload-service (net.gotev:uploadservice): not served by the registry; what a caller hears about its upload, on the main thread.
package net.gotev.uploadservice.observer.request

import android.content.Context
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse

interface RequestObserverDelegate {
    fun onProgress(context: Context, uploadInfo: UploadInfo)

    /** The server answered with a 2xx or 3xx code. */
    fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse)

    /** The transfer failed, or the server answered with an error code. */
    fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable)

    /** Last call for every upload, after onSuccess or onError, or alone when it was stopped. */
    fun onCompleted(context: Context, uploadInfo: UploadInfo)

    /** The upload ended after the observing lifecycle was destroyed. */
    fun onCompletedWhileNotObserving()
}
