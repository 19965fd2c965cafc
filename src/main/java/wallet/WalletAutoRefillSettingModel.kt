/*
 * Holds the auto-refill display flags, and every instance returns the same fixed id.
 */
package wallet

import common.model.Identifiable

internal data class WalletAutoRefillSettingModel(
    val enabled: Boolean?,
    val isBadgeEnabled: Boolean,
    val isVisible: Boolean
) : Identifiable {

    override fun id(): Long = 817823170L
}
