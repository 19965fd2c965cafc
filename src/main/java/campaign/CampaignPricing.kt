/*
 * Describes one campaign price point: its base amount, its wallet price, a min-to-max range with a
 * step size, and its seekbar position.
 */
package campaign

import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView
import classifieds.yalla.wallet.domain.model.WalletPrice

class CampaignPricing(
    val baseAmount: Long,
    val walletPrice: WalletPrice,
    val minAmount: Long,
    val maxAmount: Long,
    val stepAmount: Long,
    val mappedStep: PPVSeekbarView.ProgressStep,
    val options: List<Int>?,
    val label: String?
)
