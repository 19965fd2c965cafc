/*
 * Holds the outcome of the campaign warning dialog: which button was clicked plus the bundle flags
 * that were in effect at the time. Only type is public; the four flags are private. They still
 * take part in equals, hashCode and toString, so two results match only when all five values
 * match.
 */
package app.ppv.warning

import classifieds.yalla.features.payment.ppv.dialog.warning.ButtonType

class CampaignFreeWarningResult(
    val type: ButtonType,
    private val hasBusinessProfile: Boolean,
    private val isFreePosting: Boolean,
    private val isPaidPosting: Boolean,
    private val isZeroLimit: Boolean
) {
    /**
     * Two results are equal only when all five fields are equal, even though callers can read only
     * type.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CampaignFreeWarningResult) return false

        return type == o.type && hasBusinessProfile == o.hasBusinessProfile && isFreePosting == o.isFreePosting && isPaidPosting == o.isPaidPosting && isZeroLimit == o.isZeroLimit
    }

    /**
     * Combines the fields in declaration order using the usual multiply-by-31 scheme, consistent
     * with equals.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + hasBusinessProfile.hashCode()
        result = 31 * result + isFreePosting.hashCode()
        result = 31 * result + isPaidPosting.hashCode()
        return 31 * result + isZeroLimit.hashCode()
    }

    override fun toString(): String {
        return "CampaignFreeWarningResult(type=$type, hasBusinessProfile=$hasBusinessProfile, isFreePosting=$isFreePosting, isPaidPosting=$isPaidPosting, isZeroLimit=$isZeroLimit)"
    }
}
