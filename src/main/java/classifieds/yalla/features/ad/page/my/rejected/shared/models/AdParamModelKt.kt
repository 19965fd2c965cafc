/*
 * Maps a domain AdParam to AdParamModel, copying paramName and text by position.
 */
@file:JvmName("AdParamModelKt")

package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdParam

fun AdParam.asPresentation() = AdParamModel(
    paramName,
    text
)
