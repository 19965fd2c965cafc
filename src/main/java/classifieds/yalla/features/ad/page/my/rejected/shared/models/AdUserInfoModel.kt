/*
 * Ad author list item; responseInfo defaults to an empty string rather than null, userStatus to
 * null, and pro to false.
 */
package classifieds.yalla.features.ad.page.my.rejected.shared.models

import classifieds.yalla.model3.UserStatus

import ads2.AdItem

data class AdUserInfoModel(
    val image: String,
    val name: String,
    val responseInfo: String? = "",
    val userStatus: UserStatus? = null,
    val pro: Boolean = false,
) : AdItem
