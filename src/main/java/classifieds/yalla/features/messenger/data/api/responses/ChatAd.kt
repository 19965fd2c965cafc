package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The ad a chat is about, as ChatUpdate carries it; ChatMapper turns it into a ChatAdVM.
 */
@JsonClass(generateAdapter = true)
data class ChatAd(
    @Json(name = "id") val id: Long,
    @Json(name = "title") val title: String,
    @Json(name = "image") val image: String?,
    @Json(name = "mobile") val mobile: String?,
    @Json(name = "price") val price: Long?,
    @Json(name = "currency") val currency: String?,
    @Json(name = "statusId") val statusId: Int?,
    @Json(name = "isDeleted") val isDeleted: Boolean?,
    @Json(name = "isOwner") val isOwner: Boolean?,
    @Json(name = "isNegotiable") val isNegotiable: Boolean?,
    @Json(name = "isPhoneHidden") val isPhoneHidden: Boolean?,
    @Json(name = "categoryId") val categoryId: Long?,
    @Json(name = "feedbackType") val feedbackType: Int? = null,
) : Serializable
