package classifieds.yalla.shared.widget

import itemdecorations.SpacingItemDecoration

/**
 * Puts [space] pixels on the left, right and below every item, and above the first one.
 */
class SpaceItemDecoration(space: Int) : SpacingItemDecoration(space, space)
