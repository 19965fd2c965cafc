package app.bridetro

/**
 * badge stays null when the source DTO has no badge.
 */
data class BrideTro(
    val badge: AdBadge?
)
