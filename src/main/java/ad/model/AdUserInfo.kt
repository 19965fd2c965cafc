/*
 * Value type of user image, name, response text and status flags as AdItem.
 */
package ad.model

import ads2.AdItem

data class AdUserInfo(
    val image: String,
    val name: String,
    val responseInfo: String,
    val userStatus: Boolean,
    val pro: Boolean
) : AdItem
