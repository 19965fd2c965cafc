/*
 * Maps a domain AdParamsGroup to AdParamsGroupModel by passing its params list straight through.
 * The domain group must therefore already hold AdParamModel items.
 */
@file:JvmName("AdParamsGroupModelKt")

package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdParamsGroup

fun AdParamsGroup.asPresentation() = AdParamsGroupModel(
    params
)
