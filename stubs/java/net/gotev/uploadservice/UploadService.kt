// Stand-in for android-upload-service (net.gotev:uploadservice): not served by the registry; runs multipart uploads over OkHttp and keeps their notification.
package net.gotev.uploadservice

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.observer.task.AbstractSingleNotificationHandler
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * While uploads run, this service keeps their notification through the handler from
 * UploadServiceConfig's factory, and stops itself when the last one ends.
 */
class UploadService : Service() {
    private var notificationHandler: AbstractSingleNotificationHandler? = null

    override fun onCreate() {
        super.onCreate()
        running = this
        notificationHandler = UploadServiceConfig.notificationHandlerFactory?.invoke(this)
        tasks.keys.forEach { notificationHandler?.onStart(UploadInfo(it)) }
        if (tasks.isEmpty()) stopSelf()
    }

    override fun onDestroy() {
        if (running === this) running = null
        notificationHandler?.clear()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val TAG = "UploadService"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val mainHandler = Handler(Looper.getMainLooper())
        private val tasks = ConcurrentHashMap<String, Job>()
        private var running: UploadService? = null

        /** The ids of the uploads that are queued or running. */
        val taskList: List<String> get() = tasks.keys.toList()

        /** Stops the upload with this id; its observer then only hears onCompleted. */
        fun stopUpload(uploadId: String) {
            tasks[uploadId]?.cancel()
        }

        fun stopAllUploads() {
            tasks.values.forEach { it.cancel() }
        }

        internal fun start(context: Context, request: MultipartUploadRequest, owner: LifecycleOwner, delegate: RequestObserverDelegate) {
            val uploadId = request.uploadId
            val observer = Observer(context, owner, delegate)
            val job = scope.launch(start = CoroutineStart.LAZY) {
                var info = UploadInfo(uploadId)
                try {
                    val response = send(request, coroutineContext[Job]!!) { sent, total ->
                        val before = info.progressPercent
                        info = UploadInfo(uploadId, sent, total)
                        val snapshot = info
                        if (snapshot.progressPercent == before && sent < total) return@send
                        observer.post { it.onProgress(context, snapshot) }
                        onMain { running?.notificationHandler?.onProgress(snapshot) }
                    }
                    if (response.code in 200..399) {
                        if (request.autoDeleteFiles) request.files.forEach { it.file.delete() }
                        log("upload $uploadId succeeded with ${response.code}")
                        observer.post { it.onSuccess(context, info, response) }
                        onMain { running?.notificationHandler?.onSuccess(info) }
                    } else {
                        log("upload $uploadId answered ${response.code}")
                        observer.post { it.onError(context, info, IOException("Upload failed with HTTP ${response.code}: ${response.bodyString}")) }
                        onMain { running?.notificationHandler?.onError(info) }
                    }
                } catch (e: CancellationException) {
                    log("upload $uploadId stopped")
                    onMain { running?.notificationHandler?.onCancelled(info) }
                } catch (e: Exception) {
                    log("upload $uploadId failed: $e")
                    observer.post { it.onError(context, info, e) }
                    onMain { running?.notificationHandler?.onError(info) }
                } finally {
                    tasks.remove(uploadId)
                    val last = info
                    observer.finish { it.onCompleted(context, last) }
                    onMain { if (tasks.isEmpty()) running?.stopSelf() }
                }
            }
            if (tasks.putIfAbsent(uploadId, job) != null) return
            onMain {
                running?.notificationHandler?.onStart(UploadInfo(uploadId))
                // This stub starts a plain service and never calls startForeground, unlike
                // android-upload-service, which keeps its service in the foreground with the
                // upload notification while tasks run.
                context.startService(Intent(context, UploadService::class.java))
            }
            job.start()
        }

        /** Sends request, retrying network failures; stopping job cancels the call under way. */
        private fun send(request: MultipartUploadRequest, job: Job, progress: (Long, Long) -> Unit): ServerResponse {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                request.parameters.forEach { (name, value) -> addFormDataPart(name, value) }
                request.files.forEach {
                    addFormDataPart(it.parameterName, it.fileName, it.file.asRequestBody(it.contentType?.toMediaTypeOrNull()))
                }
            }.build()
            val call = Request.Builder().url(request.serverUrl).method(request.method, CountingBody(body, progress)).build()
            var attempt = 0
            while (true) {
                val okCall = UploadServiceConfig.httpStack.client.newCall(call)
                val stopping = job.invokeOnCompletion { okCall.cancel() }
                try {
                    okCall.execute().use { response ->
                        return ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0))
                    }
                } catch (e: IOException) {
                    if (job.isCancelled) throw CancellationException("Upload ${request.uploadId} stopped")
                    // Failed attempts are retried at once with no pause, unlike
                    // android-upload-service, which waits between retries as set by the retry
                    // policy in UploadServiceConfig.
                    if (attempt++ >= request.maxRetries) throw e
                    log("retrying ${request.uploadId} after $e")
                } finally {
                    stopping.dispose()
                }
            }
        }

        private fun onMain(block: () -> Unit) {
            mainHandler.post(block)
        }

        private fun log(message: String) {
            if (UploadServiceConfig.debug) Log.d(TAG, message)
        }
    }

    /** Delivers to delegate on the main thread while owner is alive. */
    private class Observer(val context: Context, val owner: LifecycleOwner, val delegate: RequestObserverDelegate) {
        fun post(call: (RequestObserverDelegate) -> Unit) = onMain {
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) call(delegate)
        }

        fun finish(call: (RequestObserverDelegate) -> Unit) = onMain {
            if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) call(delegate) else delegate.onCompletedWhileNotObserving()
        }
    }

    /** Passes the body through, reporting bytes written against the total. */
    private class CountingBody(val delegate: RequestBody, val progress: (Long, Long) -> Unit) : RequestBody() {
        override fun contentType() = delegate.contentType()

        override fun contentLength() = delegate.contentLength()

        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    written += byteCount
                    progress(written, total)
                }
            }.buffer()
            delegate.writeTo(counting)
            counting.flush()
        }
    }
}
