/*
 * Bundles a user's icon, name, phone, pro flag and status with flags for hiding the call and
 * seller-items buttons; id() returns 57.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.model3.UserStatus

data class UserItem(
    val icon: String,
    val name: String?,
    val pro: Boolean,
    val phone: String?,
    val responseInfo: String?,
    val hideCallButton: Boolean,
    val userStatus : UserStatus?,
    val hideSellerItemsButton: Boolean = false,
    val isPolandUtp: Boolean
) : AppContextProvider {
    override fun id(): Long = 57
}
