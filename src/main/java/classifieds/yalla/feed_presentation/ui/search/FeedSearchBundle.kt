/*
 * Parcelable controller arguments for the search feed: a filter, a screen key and an optional
 * subscription id, null by default.
 */
package classifieds.yalla.feed_presentation.ui.search

import android.os.Parcelable
import classifieds.yalla.filter_presentation.model.FilterModel
import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
class FeedSearchBundle(
    val filter: FilterModel,
    val searchScreenKey: Int,
    val subscriptionId: Long? = null
) : Parcelable, ControllerArgs
