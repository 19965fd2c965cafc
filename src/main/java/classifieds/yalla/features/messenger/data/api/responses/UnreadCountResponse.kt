package classifieds.yalla.features.messenger.data.api.responses

/** Response of the chat unread-count call: the user's unread messages. */
class UnreadCountResponse(val count: Int = 0)
