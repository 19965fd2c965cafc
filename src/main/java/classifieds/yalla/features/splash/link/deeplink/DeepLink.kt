/*
 * Parcelable link contract: optional title, URL and event details, plus a required type.
 */
package classifieds.yalla.features.splash.link.deeplink

import classifieds.yalla.features.splash.link.Link

interface DeepLink : Link {
    val title: String?
    val url: String?
    val type: String
    val eventDetails: Map<String, String>?
}
