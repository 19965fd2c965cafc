/*
 * Holds four flags: whether the ad is deactivated, whether scrolling has passed the ad details,
 * whether scrolling is upward, and whether sending a message is enabled.
 */
package classifieds.yalla.features.ad.page.buyer.models

data class BarsVM(
		val isAdDeactivated: Boolean,
		val isScrollBelowAdDetails: Boolean,
		val isScrollingUp: Boolean,
		val isSendMessageEnable: Boolean)
