/*
 * Parcelable payment deep link that adds ad ids, a flow id and a package id to the shared
 * deep-link fields.
 */
package classifieds.yalla.features.splash.link.deeplink

import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentDeepLink(
    override val title: String?,
    override val url: String?,
    val adIds: List<Long>,
    val flowId: Int,
    val packageId: Int,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink
