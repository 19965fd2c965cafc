// Stand-in for android-upload-service (net.gotev:uploadservice): not served by the registry; the process-wide upload settings.
package net.gotev.uploadservice

import android.app.Application
import net.gotev.uploadservice.observer.task.AbstractSingleNotificationHandler
import net.gotev.uploadservice.okhttp.OkHttpStack
import okhttp3.OkHttpClient

object UploadServiceConfig {
    internal var defaultNotificationChannel: String? = null
    internal var debug = false
    internal var httpStack = OkHttpStack(OkHttpClient())
    internal var notificationHandlerFactory: ((UploadService) -> AbstractSingleNotificationHandler)? = null

    /** defaultNotificationChannel is the channel the upload progress notification is posted on. */
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.defaultNotificationChannel = defaultNotificationChannel
        this.debug = debug
    }

    fun setHttpStack(stack: OkHttpStack) {
        httpStack = stack
    }

    /** factory builds the handler that keeps the progress notification of a running UploadService. */
    fun setNotificationHandlerFactory(factory: (UploadService) -> AbstractSingleNotificationHandler) {
        notificationHandlerFactory = factory
    }
}
