/*
 * Tracks photo-gallery uploads in a synchronized, insertion-ordered map keyed by upload id, and
 * pushes a copied snapshot of that map to subscribers after changes. uploadImages resizes and
 * starts each image in turn on an IO thread, adding a LOADING entry for each one. The upload
 * service then calls back onSuccess or onError on this object, which marks the entry COMPLETE with
 * the parsed server reply or ERROR. retryUpload restarts an entry from its stored resized path,
 * and cancelUpload stops it and drops it. Failures are logged and marked only for ids still
 * present in the map.
 */
package classifieds.yalla.features.profile.photogallery.image_upload

import android.content.Context
import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase
import classifieds.yalla.domain.use_case.ImageUploadingIssueAnalytics
import classifieds.yalla.features.ad.postingv2.image.UploadServiceCommunicator
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.messenger.data.socket.MoshiHolder
import classifieds.yalla.features.profile.photogallery.data.api.responses.ImageUploaded
import classifieds.yalla.shared.ImageResizer
import timber.log.Timber
import classifieds.yalla.shared.utils.TranscodeImageException
import app.subscription.event.WalletBalanceChangedEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import app.scope.AppCoroutineScope
import java.io.FileNotFoundException

class PhotogalleryImageUploadOperations(
    private val uploadServiceCommunicator: UploadServiceCommunicator,
    private val imageProcessingOperations: ImageResizer,
    private val trackApiIssueUseCase: AnalyticsTrackApiIssueUseCase,
    private val moshiMapper: MoshiHolder,
    private val trackImageUploadIssueUseCase: ImageUploadingIssueAnalytics,
    private val appCoroutineScope: AppCoroutineScope

) : RequestObserverDelegate {

    companion object

    /**
     * The map is written both from the io-scheduler work and from the upload-service callbacks, so
     * single calls are guarded by synchronizedMap. LinkedHashMap keeps the snapshots in insertion
     * order.
     */
    private val uploads: MutableMap<String, PhotogalleryUpload> =
        java.util.Collections.synchronizedMap(LinkedHashMap<String, PhotogalleryUpload>())
    /**
     * A PublishSubject replays nothing, so a new subscriber sees state only from the next
     * publishUploads call onward.
     */
    private val uploadsSubject = io.reactivex.subjects.PublishSubject.create<Map<String, PhotogalleryUpload>>()

    /**
     * The upload restarts under the same id, so later callbacks land on this entry. Status returns
     * to LOADING only after the start call returns, so if that call throws, the entry keeps its
     * old status.
     */
    suspend fun retryUpload(id: String) {
        uploads[id]?.let {
            uploadServiceCommunicator.uploadImageForPhotogallery(
                it.uploadPath,
                it.id,
                this@PhotogalleryImageUploadOperations
            )
            uploads.put(id, it.copy(imageUploadStatus = ImageUploadStatus.LOADING))
            publishUploads()
        }
    }

    val uploadsObservable: io.reactivex.Observable<Map<String, PhotogalleryUpload>> get() = uploadsSubject

    /**
     * concatMap handles one image at a time, in list order. An error that is not swallowed ends
     * the stream, and later images are never started. The LOADING entries are published once, on
     * the main thread, when the whole stream completes.
     */
    fun uploadImages(images: List<GalleryItemVM>): io.reactivex.Completable =
        io.reactivex.Observable.fromIterable(images)
            .concatMap { uploadImage(it) }
            .ignoreElements()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete { publishUploads() }


    /**
     * After removal, onSuccess and markUploadFailed skip any late callback for this id, because
     * they act only on existing entries.
     */
    fun cancelUpload(uploadId: String) {
        uploadServiceCommunicator.stopUpload(uploadId)
        uploads.remove(uploadId)
        publishUploads()
    }


    override fun onProgress(context: Context, uploadInfo: UploadInfo) {

    }

    /**
     * The service's uploadId matches the map key because uploads are started with the image id
     * string as their id. A Moshi parse failure goes to the catch block, which reports the
     * response code and body and marks the entry ERROR.
     */
    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        val key = uploadInfo.uploadId
        try {
            uploads[key]?.let {
                uploads.put(
                    key, it.copy(
                        imageUploadStatus = ImageUploadStatus.COMPLETE,
                        imageUploaded = moshiMapper.moshi
                            .adapter(ImageUploaded::class.java)
                            .serializeNulls()
                            .lenient()
                            .fromJson(serverResponse.bodyString)
                    )
                )
                publishUploads()
            }
        } catch (e: Throwable) {
            // Analytics runs in the app scope, so the callback does not wait on it.
            appCoroutineScope.launch {
                trackApiIssueUseCase.trackApiIssue(
                    e,
                    "v3/galleries/images",
                    serverResponse.code,
                    serverResponse.bodyString
                )
            }
            markUploadFailed(e, key, "image_resize_and_attach")
        }
    }

    /**
     * There is no server response here, so code 0 and a fixed body are reported.
     */
    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        appCoroutineScope.launch {
            trackApiIssueUseCase.trackApiIssue(
                exception,
                "v3/galleries/images",
                0,
                "Empty"
            )
        }
        markUploadFailed(exception, uploadInfo.uploadId, "image_message_sending")
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {

    }

    override fun onCompletedWhileNotObserving() {

    }

    /**
     * Resizes first, then starts the upload. The LOADING entry is recorded before the upload
     * starts and removed again if starting it fails.
     */
    private fun uploadImage(image: GalleryItemVM) = io.reactivex.Observable.fromCallable {
        val uploadInfoId: Long
        val destinationPath: String
        try {
            uploadInfoId = image.id
            // The resized copy's path is stored in the entry so that retryUpload can reuse it
            // without resizing again.
            destinationPath = imageProcessingOperations.resizeForUpload(image.contentUri)
            // The entry is added before the start call, so callbacks arriving during the start can
            // find it.
            uploads[uploadInfoId.toString()] = PhotogalleryUpload(
                uploadInfoId.toString(),
                destinationPath,
                ImageUploadStatus.LOADING,
                null
            )
            // runBlocking runs the suspend start call inside the fromCallable body, on the io
            // thread.
            runBlocking {
                try {
                    uploadServiceCommunicator.uploadImageForPhotogallery(
                        destinationPath,
                        uploadInfoId.toString(),
                        this@PhotogalleryImageUploadOperations
                    )
                } catch (e: Throwable) {
                    // Removing the entry first means the outer markUploadFailed finds nothing. For
                    // example, if the start throws IllegalArgumentException, no ERROR entry is
                    // left and the next image still runs.
                    uploads.remove(uploadInfoId.toString())
                    throw e
                }
            }
        } catch (e: Throwable) {
            // This marks the entry ERROR only if an entry for this id already exists, such as one
            // from an earlier upload of the same image.
            markUploadFailed(e, image.id.toString(), "IMAGE_RESIZE_AND_ATTACH_PHOTOGALLERY")
            // These three types are swallowed so that concatMap moves on to the next image. Any
            // other throwable fails the whole Completable.
            if (e is TranscodeImageException || e is FileNotFoundException || e is IllegalArgumentException) {
                //these exceptions are ignored so the remaining images keep uploading
            } else {
                throw e
            }
        }
        // ignoreElements discards this value. fromCallable only needs a non-null result.
        WalletBalanceChangedEvent()
    }


    private fun publishUploads() {
        // Iterating a synchronizedMap needs its lock, so the copy is made inside it. Subscribers
        // get a snapshot that later changes do not touch.
        uploadsSubject.onNext(synchronized(uploads) { LinkedHashMap(uploads) })
    }


    private fun markUploadFailed(
        e: Throwable,
        uploadId: String,
        source: String
    ) {
        uploads[uploadId]?.let {
            Timber.e(e)
            trackImageUploadIssueUseCase.logImageUploadingIssue(e, source)
            // Only the status changes. The path is kept so that retryUpload can restart the
            // upload.
            uploads[uploadId] = it.copy(imageUploadStatus = ImageUploadStatus.ERROR)
            publishUploads()
        }
    }
}
