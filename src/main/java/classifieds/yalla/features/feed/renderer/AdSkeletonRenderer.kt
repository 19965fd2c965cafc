package classifieds.yalla.features.feed.renderer

import ad.renderer.AdPlaceholderStyler

/**
 * Picks sizes and colors for ad skeleton cells; feed controllers pass it on as the skeleton buddy.
 */
typealias AdSkeletonRenderer = AdPlaceholderStyler
