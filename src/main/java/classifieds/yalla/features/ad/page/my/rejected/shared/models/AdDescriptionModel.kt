/*
 * Wraps an ad's description text as one AdItem entry for display.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import ads2.AdItem

data class AdDescriptionModel(val description: String) : AdItem
