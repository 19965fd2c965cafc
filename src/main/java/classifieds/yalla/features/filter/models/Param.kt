/*
 * Defines a parcelable filter item with an optional query-map contribution and a fixed default id.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem

interface Param : FeedItem, Parcelable {
    fun addToQuery(map: HashMap<String, String>) {
    }

    fun hasSelectedValue(): Boolean

    override fun id(): Long = -12L
}
