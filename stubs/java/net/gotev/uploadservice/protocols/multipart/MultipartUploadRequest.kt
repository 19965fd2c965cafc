// Stand-in for android-upload-service (net.gotev:uploadservice): not served by the registry; builds a multipart/form-data upload and hands it to UploadService.
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import java.io.File
import java.io.FileNotFoundException
import java.net.MalformedURLException
import java.net.URL
import java.util.UUID

class MultipartUploadRequest(context: Context, internal val serverUrl: String) {
    internal class FilePart(val file: File, val parameterName: String, val fileName: String, val contentType: String?)

    internal var uploadId: String = UUID.randomUUID().toString()
    internal var method: String = "POST"
    internal var maxRetries: Int = 3
    internal var autoDeleteFiles = false
    internal val parameters = mutableListOf<Pair<String, String>>()
    internal val files = mutableListOf<FilePart>()

    init {
        val protocol = try {
            URL(serverUrl).protocol
        } catch (e: Exception) {
            throw MalformedURLException("Invalid upload URL: $serverUrl")
        }
        if (protocol != "http" && protocol != "https") throw MalformedURLException("Invalid upload URL: $serverUrl")
    }

    fun setUploadID(uploadID: String) = apply { uploadId = uploadID }

    fun setMethod(method: String) = apply { this.method = method.uppercase() }

    /** How many times a transfer that fails on the network is tried again. */
    fun setMaxRetries(maxRetries: Int) = apply { this.maxRetries = maxRetries }

    fun setAutoDeleteFilesAfterSuccessfulUpload(autoDeleteFiles: Boolean) = apply { this.autoDeleteFiles = autoDeleteFiles }

    fun addParameter(name: String, value: String) = apply { parameters.add(name to value) }

    fun addFileToUpload(
        filePath: String,
        parameterName: String,
        fileName: String? = null,
        contentType: String? = null,
    ) = apply {
        val file = File(filePath)
        if (!file.isFile) throw FileNotFoundException("No file to upload at $filePath")
        files.add(FilePart(file, parameterName, fileName ?: file.name, contentType))
    }

    /** Starts the upload; delegate hears about it while lifecycleOwner is not destroyed. */
    fun subscribe(context: Context, lifecycleOwner: LifecycleOwner, delegate: RequestObserverDelegate): String {
        UploadService.start(context.applicationContext, this, lifecycleOwner, delegate)
        // This stub returns the upload id, whereas the library's subscribe returns the
        // RequestObserver it registers.
        return uploadId
    }
}
