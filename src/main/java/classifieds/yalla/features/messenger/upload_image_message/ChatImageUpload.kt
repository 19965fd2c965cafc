/*
 * Bundles a pending chat image message with its chat and, once the upload has succeeded, the
 * server response needed to send it.
 */
package classifieds.yalla.features.messenger.upload_image_message

import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.data.api.responses.UploadedImageResponse
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM

data class ChatImageUpload(
    val message: MessageVM,
    val chatVM: ChatVM,
    val uploadedImageResponse: UploadedImageResponse? = null
)
