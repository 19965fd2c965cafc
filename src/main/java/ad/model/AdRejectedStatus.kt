/*
 * Value type carrying a rejection reason and posting-button flag as an AdItem.
 */
package ad.model

import ads2.AdItem

data class AdRejectedStatus(
    val rejectedReason: String,
    val showPostingButton: Boolean
) : AdItem
