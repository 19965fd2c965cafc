/*
 * Plain deep-link record; @Parcelize generates the parcel code for all four properties.
 */
package classifieds.yalla.features.splash.link.deeplink

import kotlinx.parcelize.Parcelize

@Parcelize
data class SingUpDeepLink(
    override val title: String?,
    override val url: String?,
    override val type: String,
    override val eventDetails: Map<String, String>?
) : DeepLink
