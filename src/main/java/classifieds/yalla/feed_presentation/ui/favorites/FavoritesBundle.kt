/*
 * Parcelable controller arguments holding an optional favorites tab, which defaults to null.
 */
package classifieds.yalla.feed_presentation.ui.favorites

import com.bluelinelabs.conductor.ControllerArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class FavoritesBundle(
    val tab: FeedFavoritesViewModel.Tab? = null
): ControllerArgs
