/*
 * Returns the drawable resource id of the landing header image when invoked.
 */
package classifieds.yalla.features.home.widgets

import com.lalafo.R.drawable as DrawableIds

internal object LandingHeaderDrawableProvider : (() -> Int) {
    override fun invoke(): Int {
        return DrawableIds.landing_poland_header
    }
}
