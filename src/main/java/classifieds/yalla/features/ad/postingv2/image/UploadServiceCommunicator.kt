/*
 * Starts and cancels multipart image uploads through the background upload service, for chat,
 * photo gallery and ad posting. Each upload method switches to the IO dispatcher and reads the
 * lifecycle owner from the shared LifecycleStorage, doing nothing if none is set. It then skips
 * the request if the service already has a task with the same upload id. Progress and results
 * reach the caller only through the RequestObserverDelegate, which is bound to that lifecycle
 * owner. Cancellation goes through the service's static stop calls, keyed by upload id.
 */
package classifieds.yalla.features.ad.postingv2.image

import classifieds.yalla.shared.AppResourceProvider
import classifieds.yalla.shared.data.network.ApiEndpoints
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import java.io.FileNotFoundException
import java.net.MalformedURLException
import javax.inject.Inject

class UploadServiceCommunicator @Inject constructor(
    private val appContext: AppResourceProvider,
    private val apiOperations: ApiEndpoints,
    private val lifecycleStorage: LifecycleStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    /**
     * Stops every upload the service is running, including ones not started through this class.
     */
    fun stopAllUploads() {
        UploadService.stopAllUploads()
    }

    fun stopUpload(uploadId: String) {
        UploadService.stopUpload(uploadId)
    }

    /**
     * Passes each item's contentUri as the upload id, so only uploads that were started with that
     * URI as their id match.
     */
    fun stopUploads(uploadsWithOtherIds: List<UploadImageInfo>) {
        uploadsWithOtherIds.forEach {
            UploadService.stopUpload(it.contentUri)
        }
    }


    /**
     * Chat uploads set max retries to 0, so a failure is reported at once. The photogallery and
     * posting variants keep the library's default retry count.
     */
    @Throws(FileNotFoundException::class, MalformedURLException::class)
    suspend fun uploadImageForMessenger(
         imagePath: String, uploadId: String,
         requestObserverDelegate: RequestObserverDelegate
    ) {
        withContext(coroutineDispatchers.io) {
            // With no lifecycle owner, nothing is sent and the delegate is never called, so the
            // caller gets no callback at all.
            val observer = lifecycleStorage.lifecycleOwner ?: return@withContext
            // Calling twice with the same uploadId while the first task is still listed starts
            // only one request.
            if (UploadService.taskList.contains(uploadId).not()) {
                // A successful upload deletes the local file at imagePath, so the path must not be
                // reused afterwards.
                MultipartUploadRequest(
                    appContext.getApp(),
                    apiOperations.concatWithBaseUrl("v3/chats/upload")
                )
                    .setAutoDeleteFilesAfterSuccessfulUpload(true)
                    .setUploadID(uploadId)
                    .setMethod(POST_METHOD)
                    .setMaxRetries(0)
                    .addFileToUpload(
                        filePath = imagePath,
                        parameterName = IMAGE_FILE_PARAM_NAME,
                        contentType = UPLOAD_IMAGE_CONTENT_TYPE
                    )
                    .subscribe(appContext.getApp(), observer, requestObserverDelegate)
            }
        }

    }

    @Throws(FileNotFoundException::class, MalformedURLException::class)
    suspend fun uploadImageForPhotogallery(
         imagePath: String,
         uploadId: String,
         requestObserverDelegate: RequestObserverDelegate
    ) {
        withContext(coroutineDispatchers.io) {
            val observer = lifecycleStorage.lifecycleOwner?: return@withContext
            // Same flow as chat, but the file goes under the "image" field instead of
            // "image_file".
            if (UploadService.taskList.contains(uploadId).not()) {
                MultipartUploadRequest(
                    appContext.getApp(),
                    apiOperations.concatWithBaseUrl("v3/galleries/images")
                )
                    .setAutoDeleteFilesAfterSuccessfulUpload(true)
                    .setUploadID(uploadId)
                    .setMethod(POST_METHOD)
                    .addFileToUpload(
                        filePath = imagePath,
                        parameterName = IMAGE_FILE_PARAM_NAME_PHOTOGALLERY,
                        contentType = UPLOAD_IMAGE_CONTENT_TYPE
                    )
                    .subscribe(appContext.getApp(), observer, requestObserverDelegate)
            }
        }
    }

    @Throws(FileNotFoundException::class, MalformedURLException::class)
    suspend fun uploadImageForPosting(
        imagePath: String, uploadId: String, adId: String,
        requestObserverDelegate: RequestObserverDelegate
    ) {
        withContext(coroutineDispatchers.io) {
            val observer = lifecycleStorage.lifecycleOwner?: return@withContext
            if (UploadService.taskList.contains(uploadId).not()) {
                // Posting also sends adId as the ad_id form field next to the file.
                MultipartUploadRequest(
                    appContext.getApp(),
                    apiOperations.concatWithBaseUrl("v3/images/upload")
                )
                    .setAutoDeleteFilesAfterSuccessfulUpload(true)
                    .setUploadID(uploadId)
                    .addParameter(AD_ID_PARAM_NAME, adId)
                    .setMethod(POST_METHOD)
                    .addFileToUpload(imagePath, IMAGE_FILE_PARAM_NAME, contentType = UPLOAD_IMAGE_CONTENT_TYPE)
                    .subscribe(appContext.getApp(), observer, requestObserverDelegate)
            }
        }
    }

    /**
     * Works like stopUploads for a single item, with its contentUri used as the upload id.
     */
    fun stopUpload(uploadImageInfo: UploadImageInfo) {
        UploadService.stopUpload(uploadImageInfo.contentUri)
    }

    /**
     * The field names and the content type are sent with every request built above.
     */
    companion object {
        const val AD_ID_PARAM_NAME = "ad_id"
        const val IMAGE_FILE_PARAM_NAME = "image_file"
        const val IMAGE_FILE_PARAM_NAME_PHOTOGALLERY = "image"
        const val UPLOAD_IMAGE_CONTENT_TYPE = "image/jpg"
        const val POST_METHOD = "POST"
    }
}
