/*
 * Marks a link that carries a whole AdModel rather than just an id.
 */
package classifieds.yalla.features.splash.link

import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.features.feed.AdModel

interface AdLink: Link, Parcelable {
    val ad: AdModel
}
