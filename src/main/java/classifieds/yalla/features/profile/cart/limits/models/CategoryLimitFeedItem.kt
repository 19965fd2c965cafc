/*
 * Combines FeedItem and Parcelable, so each category-limit row can be identified and parcelled.
 */
package classifieds.yalla.features.profile.cart.limits.models

import android.os.Parcelable
import classifieds.yalla.features.feed.FeedItem

interface CategoryLimitFeedItem : FeedItem, Parcelable {
    override fun id(): Long
}
