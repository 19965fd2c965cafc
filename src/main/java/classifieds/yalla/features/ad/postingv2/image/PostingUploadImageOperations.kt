/*
 * Tracks the image uploads for an ad being posted or edited, keeping one UploadImageInfo per
 * content URI in an ImageUploads map that feeds both a state flow and PostingInMemStorage. Gallery
 * picks arrive as GalleryEvents on the event bus, and upload() drops uploads no longer picked,
 * reorders the rest, then resizes and starts any that are not already uploading. The upload
 * service calls back through RequestObserverDelegate to move each record through progress,
 * complete or error. In edit state, completed server images are queued in a deletion list and sent
 * later by submitDeleteImages, and a backup taken by backupUploads lets restorePreviewStorage roll
 * the set back. images() combines picks with upload state so observers get one ordered list.
 */
package classifieds.yalla.features.ad.postingv2.image

import android.content.Context
import dispatchers.CoroutineDispatchers
import app.scope.AppCoroutineScope
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase
import classifieds.yalla.domain.use_case.ImageUploadingIssueAnalytics
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import classifieds.yalla.features.gallery.GalleryStorage
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.shared.ImageResizer
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.utils.TranscodeImageException
import java.io.FileNotFoundException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

@Singleton
class PostingUploadImageOperations @Inject constructor(
    private val trackApiIssueUseCase: AnalyticsTrackApiIssueUseCase,
    internal val postingInMemStorage: PostingInMemStorage,
    internal val apiManagerType: APIManagerType,
    private val eventBus: EventBus,
    private val imageUploadParser: ImageUploadParser,
    private val uploadServiceCommunicator: UploadServiceCommunicator,
    private val imageOperations: ImageResizer,
    private val galleryStorage: GalleryStorage,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val appCoroutineScope: AppCoroutineScope,
    private val trackImageUploadIssueUseCase: ImageUploadingIssueAnalytics
) : RequestObserverDelegate {

    /**
     * Keyed by content URI; the upload callbacks look records up by the service's uploadId, so
     * they only update a record when that ID equals the content URI.
     */
    val uploads = ImageUploads(ConcurrentHashMap())
    /**
     * Completed uploads waiting for server deletion in edit state; copy-on-write so upload
     * callbacks and coroutines can read it while it changes.
     */
    private var deletionList = CopyOnWriteArrayList<UploadImageInfo>()
    /**
     * Snapshot of uploads taken by backupUploads and used by restorePreviewStorage; emptied only
     * by clear.
     */
    private val uploadsBackup = ConcurrentHashMap<String, UploadImageInfo>()
    /**
     * Each emission is a fresh HashMap copy; StateFlow drops a value equal to the current one, so
     * only real changes reach collectors.
     */
    private val uploadState = MutableStateFlow<Map<String, UploadImageInfo>>(emptyMap())

    /**
     * Equality check keeps each record in the list at most once.
     */
    internal fun addToDeletion(imagesInfo: List<UploadImageInfo>) {
        imagesInfo.forEach {
            if (!deletionList.contains(it)) {
                deletionList.add(it)
            }
        }
    }

    private fun cancelDeletion(imagesInfo: UploadImageInfo) {
        if (deletionList.contains(imagesInfo)) {
            deletionList.remove(imagesInfo)
        }
    }

    /**
     * Example: picks A, B with uploads A, B, C makes C stale, so C is stopped and removed, and if
     * it completed its server ID is deleted or queued.
     */
    private suspend fun deleteStaleUploads(images: List<GalleryItemVM>) = withContext(coroutineDispatchers.IO) {
        val staleUploads = uploads.staleUploads(images)
        uploadServiceCommunicator.stopUploads(staleUploads)
        uploads.remove(staleUploads)
        if (staleUploads.isNotEmpty()) {
            sendUpdateUploadsEvent()
        }
        updateImagesInPostingAd()

        val uploadedImageIds = uploadedImageIds(staleUploads)
        if (uploadedImageIds.isNotEmpty()) {
            // When editing, server images are only queued, so reorderUploads can revive them if
            // picked again and submitDeleteImages removes them later; otherwise they are deleted
            // at once.
            if (postingInMemStorage.isEditState()) {
                addToDeletion(staleUploads.filter { it.isComplete })
            } else {
                apiManagerType.deleteImages(uploadedImageIds)
            }
        }
    }

    /**
     * Empty picks return all uploads; otherwise each pick takes its upload, then a queued deletion
     * with the same URI, else a new NONE record at the pick's index, and the result is sorted by
     * UploadImageInfo's own ordering.
     */
    private fun mergeImagePicksWithUploads(
        list: List<GalleryItemVM>,
        uploads: Map<String, UploadImageInfo>,
        deletionList: List<UploadImageInfo>? = null
    ): List<UploadImageInfo> {
        val images = mutableListOf<UploadImageInfo>()
        if (list.isEmpty()) {
            images.addAll(uploads.values)
        } else {
            list.forEachIndexed { index, imageVm: GalleryItemVM ->
                val uploadInfo: UploadImageInfo =
                    uploads[imageVm.contentUri] ?: deletionList?.find { it.contentUri == imageVm.contentUri }
                    ?: UploadImageInfo.createWithNoneStatus(imageVm.contentUri, index)
                images.add(uploadInfo)
            }
        }
        images.sort()
        return images
    }

    /**
     * Stops the service upload after dropping the record, then republishes state and the posting's
     * image IDs.
     */
    internal fun removeImage(uploadImageInfo: UploadImageInfo) {
        uploads.remove(uploadImageInfo.contentUri)
        uploadServiceCommunicator.stopUpload(uploadImageInfo)
        sendUpdateUploadsEvent()
        updateImagesInPostingAd()
        // Republishes the remaining images as a mode 3 pick event, so imagePicks observers no
        // longer see the removed image.
        updateImageEvents(images)
    }

    /**
     * Each pick's record gets its list index as order; a pick found only in the deletion list is
     * restored to uploads and taken off that list. Reordering existing records emits no state, so
     * the new order shows up with the next emission.
     */
    private fun reorderUploads(list: List<GalleryItemVM>) {
        list.forEachIndexed { index, imageVm ->
            val uri = imageVm.contentUri
            val uploadInfo = uploads[uri]
            if (uploadInfo == null) {
                deletionList.find { it.contentUri == uri }?.let {
                    uploads[uri] = it.copyWithOrder(index)
                    sendUpdateUploadsEvent()
                    cancelDeletion(it)
                }
            } else {
                uploads[uri] = uploadInfo.copyWithOrder(index)
            }
        }
    }

    private suspend fun resizeAndStartUploadImage(adId: Long, order: Int, imageUri: String) =
        withContext(coroutineDispatchers.IO) {
            try {
                // A failed earlier attempt is dropped first so retry starts from a fresh record.
                uploads.removeIfContainsUploadAndItFailed(imageUri)
                uploads.add(imageUri, order)
                val resizePathForUpload = imageOperations.resizeForUpload(imageUri)
                uploadServiceCommunicator.uploadImageForPosting(
                    resizePathForUpload,
                    imageUri,
                    adId.toString(),
                    this@PostingUploadImageOperations
                )
            } catch (e: Throwable) {
                // Only these three failures become an ERROR record; the record is added again
                // first so onError finds it. Any other exception propagates to the caller.
                when (e) {
                    is TranscodeImageException, is FileNotFoundException, is IllegalArgumentException -> {
                        uploads.add(imageUri, order)
                        onError(e, imageUri)
                    }
                    else -> throw e
                }
            }
        }

    private fun sendUpdateUploadsEvent() {
        uploadState.tryEmit(HashMap(uploads.uploads()))
    }

    private fun updateImageEvents(list: List<GalleryItemVM>) {
        // Not cleared and mode 3, so the event passes the imagePicks filter.
        val event = GalleryEvent(list, false, 3)
        eventBus.register(
            QueueRegistry.getQueue(
                "GALLERY_IMAGES_PICKED_RESULT", GalleryEvent::class.java, true
            ), event
        )
    }

    private fun updateImagesInPostingAd() {
        postingInMemStorage.setUploadImageIds(uploads.sortedUploadedImageIds())
    }

    /**
     * Only completed records carry a server ID; for one complete record with ID 42 and one in
     * progress, the result is ["42"].
     */
    private fun uploadedImageIds(uploadsWithOtherIds: List<UploadImageInfo>): List<String> {
        val uploadedImageIds = mutableListOf<String>()
        uploadsWithOtherIds.forEach {
            if (it.isComplete) {
                uploadedImageIds.add(it.imageApiId.toString())
            }
        }
        return uploadedImageIds
    }

    /**
     * Only the first call after a clear stores a snapshot; later calls keep the earlier one.
     */
    fun backupUploads() {
        if (uploadsBackup.isEmpty()) {
            uploadsBackup.putAll(uploads.uploads())
        }
    }

    /**
     * Resets uploads, backup, posting storage, running uploads and queued deletions, then posts a
     * cleared event, which imagePicks filters out, and deletes gallery files from disk.
     */
    suspend fun clear() {
        uploads.clear()
        uploadsBackup.clear()
        postingInMemStorage.clear()
        uploadServiceCommunicator.stopAllUploads()
        clearDeletionList()
        val event = GalleryEvent(emptyList(), true, 3)
        eventBus.register(
            QueueRegistry.getQueue(
                "GALLERY_IMAGES_PICKED_RESULT", GalleryEvent::class.java, true
            ), event
        )
        galleryStorage.deleteImagesFromDisk()
    }

    fun clearDeletionList() {
        deletionList.clear()
    }

    /**
     * An incomplete upload is only removed locally; a completed one is queued when editing,
     * otherwise deleted on the server before local removal.
     */
    suspend fun delete(uploadImageInfo: UploadImageInfo) = withContext(coroutineDispatchers.IO) {
        if (!uploadImageInfo.isComplete) {
            removeImage(uploadImageInfo)
        } else if (postingInMemStorage.isEditState()) {
            addToDeletion(listOf(uploadImageInfo))
            removeImage(uploadImageInfo)
        } else {
            apiManagerType.deleteImages(listOf(uploadImageInfo.imageApiId.toString()))
            removeImage(uploadImageInfo)
        }
    }

    /**
     * Rebuilds the deletion list from uploads that are missing from the backup. Example: backup A
     * and current uploads A, B queues only B.
     */
    fun deleteTemporaryUploaded() {
        clearDeletionList()
        uploads().filter {
            !uploadsBackup.containsKey(it.contentUri)
        }.forEach {
            deletionList.add(it)
        }
    }

    val images: List<GalleryItemVM>
        get() = uploads.asSortedImages()

    /**
     * Passes only non-cleared events in modes 3, 6 or 7 and maps them to their image list.
     */
    fun imagePicks(): Flow<List<GalleryItemVM>> =
        eventBus
            .observe(
                QueueRegistry.getQueue(
                    "GALLERY_IMAGES_PICKED_RESULT",
                    EventTarget::class.java
                )
            )
            .filterIsInstance<GalleryEvent>()
            .filter { !it.cleared && (it.mode == 3 || it.mode == 6 || it.mode == 7) }
            .map { it.images }

    fun imageUploads(): Flow<Map<String, UploadImageInfo>> = uploadState

    /**
     * combine emits once both flows have a value; uploadState starts with an empty map, so the
     * first pick event produces output.
     */
    fun images(): Flow<List<UploadImageInfo>> =
        combine(imagePicks(), imageUploads()) { list, map -> mergeImagePicksWithUploads(list, map, deletionList) }

    fun initForEdit(uploadImageInfos: List<UploadImageInfo>) {
        uploads.clear()
        uploadImageInfos.forEach { uploadImageInfo ->
            uploads.put(uploadImageInfo.contentUri, uploadImageInfo)
        }
        updateImagesInPostingAd()
        sendUpdateUploadsEvent()
        updateImageEvents(images)
    }

    fun isAllUploadsCompleted() = uploads.isAllCompleted()

    fun isAllUploadsDeleted() = deletionList.isEmpty()

    /**
     * Always logs and reports; the record becomes ERROR only if one exists under that ID.
     */
    fun onError(th: Throwable, uploadId: String) {
        RxErrorReporter.logException(th)
        trackImageUploadIssueUseCase.logImageUploadingIssue(th, "")
        uploads[uploadId]?.let {
            val errorInfo = it.copyJava(status = UploadStatus.ERROR)
            uploads.replace(uploadId, errorInfo)
            sendUpdateUploadsEvent()
        }
    }

    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        val uploadId = uploadInfo.uploadId
        uploads[uploadId]?.let {
            val updatedUploadInfo = it.copyJava(
                status = UploadStatus.PROGRESS,
                progress = uploadInfo.progressPercent
            )
            uploads.replace(uploadId, updatedUploadInfo)
            sendUpdateUploadsEvent()
        }
    }

    /**
     * A failure while parsing the server response or converting the image ID is caught, reported
     * with the response code and body, and marks the record as ERROR.
     */
    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        try {
            val imageId = imageUploadParser.getImageIdForPosting(serverResponse)
            val uploadId = uploadInfo.uploadId
            uploads[uploadId]?.let {
                val completeUploadInfo =
                    it.copyJava(status = UploadStatus.COMPLETE, progress = 0, serverImageId = imageId.toInt())
                uploads.replace(uploadId, completeUploadInfo)
                sendUpdateUploadsEvent()
                updateImagesInPostingAd()
            }
        } catch (e: Throwable) {
            appCoroutineScope.launch {
                trackApiIssueUseCase.trackApiIssue(
                    e,
                    "v3/images/upload",
                    serverResponse.code,
                    serverResponse.bodyString
                )
            }
            onError(e, uploadInfo.uploadId)
        }
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {}

    /**
     * The service gives no server response here, so 0 and an empty body are reported.
     */
    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        appCoroutineScope.launch {
            trackApiIssueUseCase.trackApiIssue(exception, "v3/images/upload", 0, "")
        }
        onError(exception, uploadInfo.uploadId)
    }

    override fun onCompletedWhileNotObserving() {}

    /**
     * Queues uploads added since the backup for deletion before replacing uploads with the backup,
     * then republishes state, IDs and picks.
     */
    fun restorePreviewStorage() {
        deleteTemporaryUploaded()
        uploads.clear()
        uploads.putAll(uploadsBackup)
        sendUpdateUploadsEvent()
        updateImagesInPostingAd()
        updateImageEvents(images)
    }

    /**
     * Reuses the record's order and URI; the failed record is replaced inside
     * resizeAndStartUploadImage.
     */
    suspend fun retry(imageInfo: UploadImageInfo, adId: Long) {
        resizeAndStartUploadImage(adId, imageInfo.order, imageInfo.contentUri)
    }

    /**
     * Sends every queued server ID; the deletion list is not cleared here, so clearDeletionList or
     * clear must follow for isAllUploadsDeleted to report true.
     */
    suspend fun submitDeleteImages() = withContext(coroutineDispatchers.IO) {
        apiManagerType.deleteImages(deletionList.map {
            it.imageApiId.toString()
        })
    }

    /**
     * Stale uploads are removed and orders updated before new uploads start, so each new record
     * gets the pick's index as order. Picks that are already uploading are skipped, and the others
     * resize and start one after another.
     */
    suspend fun upload(images: List<GalleryItemVM>, adId: Long) = withContext(coroutineDispatchers.IO) {
        deleteStaleUploads(images)
        reorderUploads(images)
        images.mapIndexed { index, imageVm -> Pair(index, imageVm) }
            .filter { pair -> !uploads.isUploading(pair.second.contentUri) }
            .forEach { resizeAndStartUploadImage(adId, it.first, it.second.contentUri) }
    }

    fun uploads(): List<UploadImageInfo> = uploads.values().toList()
}
