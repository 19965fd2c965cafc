/*
 * One contact phone entry: the number plus three required flags for hiding it on ad details and
 * for Telegram and WhatsApp availability, sent under snake_case keys.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactsItemRequest(
        @Json(name = "phone")
        val phone: String,

        @Json(name = "is_hide_on_ad_details")
        val isHideOnAdDetails: Boolean,

        @Json(name = "is_telegram_available")
        val isTelegramAvailable: Boolean,

        @Json(name = "is_whatsapp_available")
        val isWhatsappAvailable: Boolean
)
