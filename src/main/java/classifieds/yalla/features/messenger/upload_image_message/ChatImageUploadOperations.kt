/*
 * Uploads chat images and then sends them as image messages, tracking each one in an id-keyed map
 * until it is either sent or failed. uploadImages resizes each picked image on an io thread, saves
 * an uploading message and hands the file to the upload service with this object as observer. The
 * service then calls onSuccess or onError. A successful upload stores the parsed response in the
 * entry and publishes the map to a subject whose single subscription sends ready entries one by
 * one. Every failure path ends in markUploadFailed, which drops the entry and saves the message as
 * FAILED.
 */
package classifieds.yalla.features.messenger.upload_image_message

import android.content.Context
import classifieds.yalla.domain.use_case.AnalyticsTrackApiIssueUseCase
import classifieds.yalla.domain.use_case.ImageUploadingIssueAnalytics
import classifieds.yalla.features.ad.postingv2.image.ImageUploadParser
import classifieds.yalla.features.ad.postingv2.image.UploadServiceCommunicator
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.messages.MessagesMapper
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.messages.viewmodels.SendStatus
import classifieds.yalla.features.messenger.send_message.SendMessageOperations
import classifieds.yalla.shared.ImageResizer
import classifieds.yalla.shared.NoOpConsumer
import classifieds.yalla.shared.ThrowableLogger
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.hashValues
import classifieds.yalla.shared.utils.TranscodeImageException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.FileNotFoundException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.rxObservable
import app.logging.AppLogger
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import storage.MessageStorage

class ChatImageUploadOperations(
    private val uploadServiceCommunicator: UploadServiceCommunicator,
    private val imageUploadParser: ImageUploadParser,
    private val imageProcessingOperations: ImageResizer,
    private val trackApiIssueUseCase: AnalyticsTrackApiIssueUseCase,
    private val messageStorage: MessageStorage,
    private val sendMessageOperations: SendMessageOperations,
    private val messagesMapper: MessagesMapper,
    private val trackImageUploadIssueUseCase: ImageUploadingIssueAnalytics
) : RequestObserverDelegate {

    /**
     * Keyed by message id, which is also the upload id. It is touched from the resize thread, the
     * upload callbacks and the send pipeline, so each access locks on the map itself. Insertion
     * order makes the send pipeline visit entries oldest first.
     */
    private val pendingUploads = linkedMapOf<String, ChatImageUpload>()

    private val uploadSubject = PublishSubject.create<Map<String, ChatImageUpload>>()

    /**
     * The last chat type set by sendImageMessage or uploadImages. The upload callbacks save
     * messages under whatever type is current when they run.
     */
    private var chatType: ChatType = ChatType.All

    init {
        // concatMap processes one published batch at a time, and later publishes queue until the
        // current batch completes. The subscription lives as long as this object.
        uploadSubject
            .concatMap { sendPendingUploads(it) }
            .subscribe({ NoOpConsumer.INSTANCE.consume(it) }, { ThrowableLogger.INSTANCE.logError(it) })
    }

    private fun resizeAndUploadImage(
        galleryItemVM: GalleryItemVM,
        chatVM: ChatVM,
        sentBy: MessageVM?,
        chatType: ChatType
    ): Observable<Unit> = Observable.fromCallable {
        // The new message's id becomes the key of the pending entry and the upload id passed to
        // the service below.
        val defaultMessage = messagesMapper.createUploadingMessage(galleryItemVM, chatVM, sentBy)

        try {
            // The entry is registered before the upload starts, so onSuccess, onError and a resize
            // failure all find it by this same id.
            synchronized(pendingUploads) { pendingUploads[defaultMessage.id] = ChatImageUpload(defaultMessage, chatVM) }
            messageStorage.saveMessage(defaultMessage, chatType)
            val processedImageInfo = imageProcessingOperations.resizeForUpload(galleryItemVM.contentUri)

            // The upload call suspends, so this blocks the io thread until it returns.
            runBlocking {
                uploadServiceCommunicator.uploadImageForMessenger(
                    processedImageInfo,
                    defaultMessage.id,
                    this@ChatImageUploadOperations
                )
            }
        } catch (e: Throwable) {
            // This is a no-op if a callback already removed the entry.
            markUploadFailed(e, defaultMessage.id, "image_resize_and_attach_chat")

            // resize and file errors are reported through the failed message instead of being thrown
            when (e) {
                is TranscodeImageException,
                is FileNotFoundException,
                is IllegalArgumentException -> { }
                else -> throw e
            }
        }
        Unit
    }.subscribeOn(Schedulers.io())

    private fun uploadAndAttachImage(
        chatVM: ChatVM,
        defaultMessage: MessageVM?,
        chatType: ChatType,
        galleryItemVM: GalleryItemVM
    ): Observable<Unit> = resizeAndUploadImage(galleryItemVM, chatVM, defaultMessage, chatType)

    /**
     * Retries a message by deleting the stored copy and uploading its first media again as a new
     * message. The message must have at least one media, or the index access throws.
     */
    fun sendImageMessage(
        chatType: ChatType,
        messageVM: MessageVM,
        chat: ChatVM,
        sentBy: MessageVM?
    ): Completable {
        this.chatType = chatType
        messageStorage.deleteMessage(messageVM.id, chatType)
        val imageMedia = messageVM.medias[0]
        return uploadImages(
            chatType,
            listOf(
                GalleryItemVM(
                    hashValues(imageMedia.imageUri()).toLong(),
                    imageMedia.imageUri(),
                    imageMedia.width,
                    imageMedia.height
                )
            ),
            chat,
            sentBy
        )
    }

    fun uploadImages(
        chatType: ChatType,
        images: List<GalleryItemVM>,
        chat: ChatVM,
        sentBy: MessageVM?
    ): Completable {
        this.chatType = chatType

        // delay moves each emission onto the computation scheduler after 1 ms. concatMap then
        // resizes and uploads images strictly one after another, in list order.
        return Observable.fromIterable(images)
            .delay(1, TimeUnit.MILLISECONDS)
            .concatMap { uploadAndAttachImage(chat, sentBy, chatType, it) }
            .ignoreElements()
    }

    override fun onCompletedWhileNotObserving() {}

    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        try {
            // Ids without a pending entry are ignored, for example an upload that has already been
            // marked failed.
            synchronized(pendingUploads) { pendingUploads[uploadInfo.uploadId] }?.let {
                val uploadedImage = imageUploadParser.getUploadedImageForMessenger(serverResponse)
                val message = messagesMapper.mapUploadedImageMessage(uploadedImage, it)
                // The entry is stored under the mapped message's id, together with the uploaded
                // image that resendEntry needs for sending.
                synchronized(pendingUploads) { pendingUploads[message.id] = ChatImageUpload(message, it.chatVM, uploadedImage) }
                messageStorage.saveMessage(message, chatType)
                publishPendingUploads()
            }
        } catch (e: Throwable) {
            // Parsing or mapping failures are reported with the server's real status code and body
            // before the message is marked failed.
            runBlocking {
                trackApiIssueUseCase.trackApiIssue(
                    e,
                    "v3/chats/upload",
                    serverResponse.code,
                    serverResponse.bodyString
                )
            }

            markUploadFailed(e, uploadInfo.uploadId, "image_resize_and_attach")
        }
    }

    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        // not implemented
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
        // not implemented
    }

    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        runBlocking {
            // No server response is available here, so the code is 0 and the body is a fixed text.
            trackApiIssueUseCase.trackApiIssue(exception, "v3/chats/upload", 0, "Empty")
        }
        markUploadFailed(exception, uploadInfo.uploadId, "image_message_sending")
    }

    /**
     * Only acts if the id is still pending. A second failure for the same id, such as onError
     * after a resize failure, therefore logs and saves nothing.
     */
    private fun markUploadFailed(
        e: Throwable,
        uploadId: String,
        threadNameId: String
    ) {
        synchronized(pendingUploads) { pendingUploads.remove(uploadId) }?.let {
            RxErrorReporter.logException(e)
            trackImageUploadIssueUseCase.logImageUploadingIssue(e, threadNameId)
            val message = it.message.copy(sendStatus = SendStatus.FAILED)
            messageStorage.saveMessage(message, chatType)
            publishPendingUploads()
        }
    }

    private fun publishPendingUploads() {
        // This passes the live map rather than a copy. sendPendingUploads takes its copy under the
        // lock.
        uploadSubject.onNext(pendingUploads)
    }

    private fun sendPendingUploads(uploads: Map<String, ChatImageUpload>): Observable<Unit> =
        Observable.fromIterable(synchronized(pendingUploads) { LinkedHashMap(uploads) }.entries)
            .filter { isReadyToSend(it) }
            .delay(1, TimeUnit.SECONDS)
            .concatMap { resendEntry(it) }

    /**
     * Entries still uploading or already being sent are skipped. This keeps an entry from being
     * sent twice when several publishes overlap.
     */
    private fun isReadyToSend(it: Map.Entry<String, ChatImageUpload>) =
        it.value.message.sendStatus != SendStatus.UPLOADING &&
            it.value.message.sendStatus != SendStatus.SENDING

    private fun resendEntry(it: Map.Entry<String, ChatImageUpload>): Observable<Unit> {
        val (message, chatVM, uploadedImageResponse) = it.value
        val key = it.key
        val pendingMessage = message.copy(sendStatus = SendStatus.SENDING)

        // Marking the entry SENDING before the call makes any overlapping batch filter it out.
        synchronized(pendingUploads) { pendingUploads[key] = ChatImageUpload(pendingMessage, chatVM, uploadedImageResponse) }

        return rxObservable {
            // The !! is evaluated inside the coroutine block. A null response therefore surfaces
            // through doOnError and marks the message failed, just like a send error.
            send(sendMessageOperations.sendImageMessage(pendingMessage, chatVM, uploadedImageResponse!!))
        }
            .doOnNext {
                synchronized(pendingUploads) { pendingUploads.remove(key) }
                publishPendingUploads()
            }
            .doOnError {
                handleSendError(key, it)
            }
            .map { Unit }
            .onErrorReturn { Unit }
    }

    private fun handleSendError(key: String, it: Throwable) {
        AppLogger.logExceptionWithMessage(it, "Error during image send")
        runBlocking {
            trackApiIssueUseCase.trackApiIssue(
                it,
                "v3/message/send"
            )
        }
        markUploadFailed(it, key, "image_message_sending")
    }


    companion object
}
