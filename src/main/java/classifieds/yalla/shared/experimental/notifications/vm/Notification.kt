package classifieds.yalla.shared.experimental.notifications.vm

/**
 * One in-app notification as shown. icon is a drawable id and color a color id; length is in
 * seconds, -1 meaning it stays until dismissed. rotate spins the icon.
 */
data class Notification(
    val id: Long,
    val title: String,
    val icon: Int?,
    val color: Int?,
    val actions: List<NotificationAction>,
    val length: Long,
    val hasOnClickListener: Boolean,
    val rotate: Boolean,
)
