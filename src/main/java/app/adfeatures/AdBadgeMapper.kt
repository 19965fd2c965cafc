/*
 * Maps an AdBadgeDTO to a new AdBadge built with no arguments.
 */
package app.adfeatures

import classifieds.yalla.ads.data.model.features.AdBadgeDTO

fun AdBadgeDTO.toBadge(): AdBadge = AdBadge()
