/*
 * Maps a domain user info to its list-item model, copying all five fields in order.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdUserInfo

fun AdUserInfo.asPresentation(): AdUserInfoModel = AdUserInfoModel(image, name, responseInfo, userStatus, pro)
