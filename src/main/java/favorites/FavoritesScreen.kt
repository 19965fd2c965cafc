/*
 * This is a controller rather than a screen descriptor. It extends FeedFavoritesController and
 * passes bundle and viewModel through unchanged.
 */
package favorites

import classifieds.yalla.feed_presentation.ui.favorites.FavoritesBundle
import classifieds.yalla.feed_presentation.ui.favorites.FeedFavoritesController
import classifieds.yalla.feed_presentation.ui.favorites.FeedFavoritesViewModel

class FavoritesScreen(bundle: FavoritesBundle, viewModel: FeedFavoritesViewModel) : FeedFavoritesController(bundle, viewModel)
