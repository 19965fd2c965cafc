package classifieds.yalla.features.messenger.data.api.responses

/**
 * Response of the chat unread-count call; no field of it is read.
 */
class UnreadCountResponse
