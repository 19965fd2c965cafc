/*
 * Shimmer effect for ad cells, sized by the ad cell width calculator.
 */
package app.shimmer

import ad.renderer.AdCellWidthCalculator

class AdShimmerEffect(adCellInfo: AdCellWidthCalculator) : ShimmerEffect(adCellInfo)
