/*
 * Link subtype that exposes the id of the ad it refers to.
 */
package classifieds.yalla.features.splash.link

import classifieds.yalla.deeplink.data.model.Link

interface EditAdLink : Link {
    val adId: Long
}
