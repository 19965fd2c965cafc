package classifieds.yalla.wallet.ui.controller.settings

/** The auto top-up row: on/off (null until loaded), whether it is shown, and whether it has the "new" badge. */
data class WalletAutoRefillSettings(
    val enabled: Boolean?,
    val isVisible: Boolean,
    val isBadgeEnabled: Boolean
)
