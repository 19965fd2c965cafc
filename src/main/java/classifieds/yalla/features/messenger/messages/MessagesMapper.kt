/*
 * Turns messenger data into chat view models. Server messages become MessageVM objects with
 * formatted dates, media, read state and buttons. A locally picked image becomes a placeholder
 * message marked as uploading, which is rewritten once the upload returns a link. Buttons whose
 * action is "app" or "browser" get a deep link from DeepLinkOperations, while other buttons keep
 * only the raw action and url. mapToVmWithLocalMedia runs mapToVM and then copies local file URIs
 * from the earlier placeholder, matched by list position.
 */
package classifieds.yalla.features.messenger.messages

import app.logging.AppLogger
import app.resources4.StringResources
import classifieds.yalla.deeplink.data.model.ButtonActionVM
import classifieds.yalla.deeplink.data.model.ButtonStyle
import classifieds.yalla.deeplink.data.model.ButtonVM
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.deeplink.data.model.DeeplinkActionButton
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.efficiency_presentation.ui.controller.profile.ProfileItemsConsumer
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.data.api.responses.Message
import classifieds.yalla.features.messenger.data.api.responses.UploadedImageResponse
import classifieds.yalla.features.messenger.messages.viewmodels.MediaVM
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.messages.viewmodels.SendStatus
import classifieds.yalla.features.messenger.upload_image_message.ChatImageUpload
import classifieds.yalla.features.splash.link.deeplink.DeepLinkOperations
import classifieds.yalla.shared.data.storage.LocalizedResources
import java.util.concurrent.TimeUnit

class MessagesMapper(
    private val dateTimeProcessor: DateTimeProcessor,
    private val mediaMapper: MediaVMMapper,
    private val resStorage: LocalizedResources,
    private val deepLinkOperations: DeepLinkOperations
) : ProfileItemsConsumer {
    companion object {}

    /**
     * The cast is unchecked, so a list holding other element types only fails once mapActionButton
     * reads an element as DeeplinkActionButton.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun consume(list: List<*>?): Any? = mapActionButton(list as List<DeeplinkActionButton>)

    suspend fun mapActionButton(list: List<DeeplinkActionButton>): List<ButtonVM> = list.map {
        // A null action falls to the else branch. A missing payload becomes an empty Payload() and
        // a missing type an empty string before createDeepLink is called.
        if (it.action?.action == "app" || it.action?.action == "browser") {
            val url = it.action?.url
            val payload = it.action?.payload ?: Payload()
            val type = it.action?.appActionType ?: ""
            val link: DeepLink? = deepLinkOperations.createDeepLink(url, it.text, payload, type)
            linkedButtonVM(it, link)

        } else {
            // Non-linked buttons carry a null link. They use the same text and "primary-green"
            // style fallbacks as linkedButtonVM.
            ButtonVM(
                it.isEnabled,
                it.text ?: "",
                it.styles ?: ButtonStyle("primary-green"),
                ButtonActionVM(it.action?.action, it.action?.url, null)
            )
        }
    }
    private fun linkedButtonVM(button: DeeplinkActionButton, link: DeepLink?): ButtonVM {
        return ButtonVM(
            button.isEnabled,
            button.text ?: "",
            button.styles ?: ButtonStyle("primary-green"),
            ButtonActionVM(
                button.action?.action,
                button.action?.url,
                link,
                button.action?.payload?.messageDetails?.toMutableMap()?.apply {
                    put("url", button.action?.url ?: "")
                    put("app_action_type", button.action?.appActionType ?: "")
                }
            )
        )
    }

    fun mapUploadedImageMessage(
            uploadedImageResponse: UploadedImageResponse,
            messageWithChat: ChatImageUpload
    ): MessageVM {
        // Only payload and status change. The id and every other field stay from the placeholder.
        // The payload becomes the localized media label, a space and the uploaded link.
        return messageWithChat.message.copy(
                payload = "${resStorage.getString(StringResources.chat_media_file)} ${uploadedImageResponse.link}",
                sendStatus = SendStatus.UPLOADED,
        )
    }

    fun createUploadingMessage(
            image: GalleryItemVM,
            chat: ChatVM,
            vm: MessageVM?
    ): MessageVM {
        val mediaVM = mediaMapper.mapGalleryItem(image)
        // Takes the later of now and the previous message's created time, which is stored in
        // seconds. For example, a previous created of 2000000000 s beats a clock reading of
        // 1999999999000 ms, so the placeholder is never dated before that message. A null vm
        // counts as 0.
        val uploadTime : Long = maxOf(System.currentTimeMillis(), TimeUnit.SECONDS.toMillis(vm?.created ?: 0L))
        AppLogger.logDebug("uploadTime $uploadTime")
        val timeInSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(uploadTime)
        val createdAt = dateTimeProcessor.formatDateTime(timeInSeconds)
        // System.nanoTime() supplies a temporary local id for the placeholder.
        return MessageVM(System.nanoTime().toString(),
                2,
                "",
                timeInSeconds,
                3,
                true,
                createdAt,
                SendStatus.UPLOADING,
                listOf(mediaVM),
                false,
                false,
                chat.chatIdHolder.threadId,
                false
        )
    }

    suspend fun mapToVM(message: Message, vm: ChatVM): MessageVM {
        val buttons = mapActionButton(message.button ?: emptyList())
        val registeredAt = message.created
        // A created value of 0 or less gives an empty date instead of a formatted epoch.
        val createdAt = if (registeredAt > 0) dateTimeProcessor.formatDateTime(registeredAt) else ""
        return MessageVM(
            id = message.id,
            kind = message.kind ?: 1,
            payload = if (message.kind == 2) {
                resStorage.getString(StringResources.chat_media_file)
            } else {
                message.payload.replace("[", "%5B").replace("]", "%5D")
            },
            created = registeredAt,
            type = message.type ?: 1,
            isMyMessage = message.origin == vm.userFromId,
            formattedDate = createdAt,
            sendStatus = SendStatus.SENT,
            medias = mediaMapper.mapMedias(message.media ?: emptyList(), null),
            delivered = true,
            seen = vm.seen >= registeredAt,
            threadId = vm.chatIdHolder.threadId,
            isDeleted = message.isDeleted,
            buttons = buttons
        )
    }

    suspend fun mapToVMs(list: List<Message>, vm: ChatVM): List<MessageVM> {
        return list.map { mapToVM(it, vm) }
    }


    suspend fun mapToVmWithLocalMedia(message: Message, vm: ChatVM, vm1: MessageVM):
            MessageVM {
        val vm2 = mapToVM(message, vm)
        // URIs are matched by index only. Server medias beyond the placeholder's count get a null
        // localUri.
        val medias: List<MediaVM> = vm2.medias.mapIndexed { index, mediaVM ->
            mediaVM.copy(
                    localUri = if(vm1.medias.size > index) vm1.medias[index].localUri else null)
        }
        return vm2.copy(medias = medias)
    }


}
