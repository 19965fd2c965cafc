/*
 * Lists the send states and marks which ones are still in progress.
 */
package classifieds.yalla.features.messenger.messages.viewmodels

enum class SendStatus {
    UPLOADING, UPLOADED, SENDING, SENT, FAILED;

    fun isInProgress() = this == UPLOADING || this == UPLOADED || this == SENDING
}
