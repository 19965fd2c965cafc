/*
 * Converts a ContactPhone to and from a JSON object with the keys phone, is_telegram_available and
 * is_whatsapp_available. A String adapter handles the number, and one Boolean adapter, obtained
 * from Moshi once, serves both flags. fromJson accepts the keys in any order and skips unknown
 * ones. It builds the value only when all three keys are present and non-null. toJson writes the
 * keys in the fixed order phone, Telegram, WhatsApp.
 */
package classifieds.yalla.model3.profile.business.features.phones

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactPhoneJsonAdapter(moshi: Moshi) : JsonAdapter<ContactPhone>() {
  /**
   * Positions map to the when branches: 0 is phone, 1 is the Telegram flag, 2 is the WhatsApp
   * flag. Renaming a key means changing it here and in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone",
      "is_telegram_available", "is_whatsapp_available")

  private val phoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "phone")

  /**
   * Although it is named for the Telegram flag, this adapter is reused for the WhatsApp flag as
   * well.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isTelegramContactAvailable")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ContactPhone" + ")"

  override fun fromJson(reader: JsonReader): ContactPhone {
    var phone: String? = null
    var isTelegramContactAvailable: Boolean? = null
    var isWhatsAppContactAvailable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phone = phoneAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("phone", "phone",
            reader)
        // Each flag must be present and non-null, and a missing flag is an error rather than
        // false. For example, {"phone":"1","is_telegram_available":true} fails on
        // is_whatsapp_available.
        1 -> isTelegramContactAvailable = booleanAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("isTelegramContactAvailable", "is_telegram_available", reader)
        2 -> isWhatsAppContactAvailable = booleanAdapter.fromJson(reader) ?:
            throw JsonExceptions.unexpectedNull("isWhatsAppContactAvailable", "is_whatsapp_available", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactPhone(
        phone = phone ?: throw JsonExceptions.missingProperty("phone", "phone", reader),
        isTelegramContactAvailable = isTelegramContactAvailable ?:
            throw JsonExceptions.missingProperty("isTelegramContactAvailable", "is_telegram_available",
            reader),
        isWhatsAppContactAvailable = isWhatsAppContactAvailable ?:
            throw JsonExceptions.missingProperty("isWhatsAppContactAvailable", "is_whatsapp_available",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactPhone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    phoneAdapter.toJson(writer, value_.phone)
    writer.name("is_telegram_available")
    booleanAdapter.toJson(writer, value_.isTelegramContactAvailable)
    writer.name("is_whatsapp_available")
    booleanAdapter.toJson(writer, value_.isWhatsAppContactAvailable)
    writer.endObject()
  }
}
