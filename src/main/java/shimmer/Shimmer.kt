package shimmer

import app.shimmer.AdShimmerEffect

/**
 * The shared ad-cell shimmer handed to feed controllers and their renderer builders.
 */
typealias Shimmer = AdShimmerEffect
