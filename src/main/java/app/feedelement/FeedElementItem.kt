/*
 * Carries one entry of a feed block. Display fields such as image, title, description and colours
 * are public, while price, currency, flags and tracking data are private constructor properties.
 * equals, hashCode and toString each read all 21 properties, so the private ones count exactly as
 * much as the public ones.
 */
package app.feedelement

import classifieds.yalla.deeplink.data.model.DeepLinkAction

class FeedElementItem(
    val id: Long,
    val image: String?,
    private val images: List<Any>?,
    val title: String?,
    val orderId: Int?,
    val deepLinkAction: DeepLinkAction?,
    private val currency: String?,
    private val symbol: String?,
    private val price: Long?,
    private val priceType: Int?,
    private val isNegotiable: Boolean?,
    private val isVip: Boolean?,
    private val isFreedom: Boolean?,
    private val isPPV: Boolean?,
    private val isIdentity: Boolean?,
    private val campaignShow: Boolean?,
    private val trackingInfo: List<Any>?,
    val description: String?,
    val titleColor: String?,
    val descriptionColor: String?,
    val backgroundColor: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedElementItem) return false

        if (id != other.id) return false
        if (image != other.image) return false
        // images and trackingInfo are List<Any>, so their equality rests on whatever equals their
        // elements define.
        if (images != other.images) return false
        if (title != other.title) return false
        if (orderId != other.orderId) return false
        if (deepLinkAction != other.deepLinkAction) return false
        if (currency != other.currency) return false
        if (symbol != other.symbol) return false
        if (price != other.price) return false
        if (priceType != other.priceType) return false
        if (isNegotiable != other.isNegotiable) return false
        // The nullable flags treat null and false as different values: an item with isVip null
        // never equals one with isVip false.
        if (isVip != other.isVip) return false
        if (isFreedom != other.isFreedom) return false
        if (isPPV != other.isPPV) return false
        if (isIdentity != other.isIdentity) return false
        if (campaignShow != other.campaignShow) return false
        if (trackingInfo != other.trackingInfo) return false
        if (description != other.description) return false
        if (titleColor != other.titleColor) return false
        if (descriptionColor != other.descriptionColor) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Long.hashCode folds the high and low 32 bits together, so an id of 5 starts the result
        // at 5.
        var result = id.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (deepLinkAction?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (symbol?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (priceType?.hashCode() ?: 0)
        result = 31 * result + (isNegotiable?.hashCode() ?: 0)
        // Null maps to 0, while a Boolean hashes to 1231 for true and 1237 for false. Null, true
        // and false therefore each shift the hash differently.
        result = 31 * result + (isVip?.hashCode() ?: 0)
        result = 31 * result + (isFreedom?.hashCode() ?: 0)
        result = 31 * result + (isPPV?.hashCode() ?: 0)
        result = 31 * result + (isIdentity?.hashCode() ?: 0)
        result = 31 * result + (campaignShow?.hashCode() ?: 0)
        result = 31 * result + (trackingInfo?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (titleColor?.hashCode() ?: 0)
        result = 31 * result + (descriptionColor?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        // Int arithmetic wraps on overflow without error. Equal items still give equal hashes
        // because both methods read the same 21 properties.
        return result
    }

    override fun toString(): String {
        // The text lists the private properties too, so it shows the item's full state, not only
        // its public fields.
        return "FeedElementItem(id=$id, image=$image, images=$images, title=$title, orderId=$orderId, deepLinkAction=$deepLinkAction, currency=$currency, symbol=$symbol, price=$price, priceType=$priceType, isNegotiable=$isNegotiable, isVip=$isVip, isFreedom=$isFreedom, isPPV=$isPPV, isIdentity=$isIdentity, campaignShow=$campaignShow, trackingInfo=$trackingInfo, description=$description, titleColor=$titleColor, descriptionColor=$descriptionColor, backgroundColor=$backgroundColor)"
    }

}
