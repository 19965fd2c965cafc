/*
 * Holds one contact phone number, with flags for whether Telegram and WhatsApp contact is
 * available, read from snake_case JSON keys.
 */
package classifieds.yalla.model3.profile.business.features.phones

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactPhone(
    @Json(name = "phone") val phone: String,
    @Json(name = "is_telegram_available") val isTelegramContactAvailable: Boolean,
    @Json(name = "is_whatsapp_available") val isWhatsAppContactAvailable: Boolean
)
