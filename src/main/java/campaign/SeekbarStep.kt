/*
 * Pairs a duration value with its index and its seekbar progress step.
 */
package campaign

import classifieds.yalla.features.payment.ppv.widget.campaign.PPVSeekbarView

class SeekbarStep(
    val value: Long,
    val index: Int,
    val mappedStep: PPVSeekbarView.ProgressStep
)
