/*
 * Holds a user's image, name and pro flag; responseInfo and userStatus may be null.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.models

import classifieds.yalla.model3.UserStatus

data class AdUserInfo(
    val image: String,
    val name: String,
    val responseInfo: String?,
    val userStatus: UserStatus?,
    val pro: Boolean
)
