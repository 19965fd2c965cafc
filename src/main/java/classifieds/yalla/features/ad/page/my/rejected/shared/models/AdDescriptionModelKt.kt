/*
 * Maps a domain AdDescription to AdDescriptionModel, copying its description string unchanged.
 */
@file:JvmName("AdDescriptionModelKt")

package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdDescription

fun AdDescription.asPresentation() = AdDescriptionModel(this.description)
