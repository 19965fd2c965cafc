/*
 * Maps a features DTO to AdFeatures; a missing badge stays null.
 */
package app.adfeatures

import classifieds.yalla.ads.data.model.features.AdFeaturesDTO

fun AdFeaturesDTO.toFeatures(): AdFeatures =
    AdFeatures(badge?.toBadge())
