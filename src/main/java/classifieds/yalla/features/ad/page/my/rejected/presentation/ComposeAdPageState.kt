/*
 * Holds the shown ad, null by default, and its detail items, initially empty.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation

import ads2.Ad
import ads2.AdItem

data class ComposeAdPageState(
    val ad: Ad? = null,
    val adDetails: List<AdItem> = ArrayList()
)
