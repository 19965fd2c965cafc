package classifieds.yalla.shared.experimental.notifications.vm

/** A button of a notification; color is a color id. */
data class NotificationAction(
    val id: Int,
    val title: String,
    val color: Int?,
)
