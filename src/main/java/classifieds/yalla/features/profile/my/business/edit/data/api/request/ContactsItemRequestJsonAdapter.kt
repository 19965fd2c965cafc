/*
 * Converts ContactsItemRequest to and from a flat JSON object holding one string and three
 * booleans. Parsing collects each known key into a nullable local and skips unknown keys. The
 * object is built only after the whole JSON object has been read, so every key must appear with a
 * non-null value.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactsItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ContactsItemRequest>() {
  /**
   * selectName returns the position in this list, so the order here must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "phone",
      "is_hide_on_ad_details",
      "is_telegram_available",
      "is_whatsapp_available")

  private val phoneAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "phone")

  /**
   * One boolean adapter serves all three flags, although the field name given is only the first
   * flag's.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isHideOnAdDetails")

  override fun fromJson(reader: JsonReader): ContactsItemRequest {
    var phone: String? = null
    var isHideOnAdDetails: Boolean? = null
    var isTelegramAvailable: Boolean? = null
    var isWhatsappAvailable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit null throws at once.
        0 -> phone = phoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phone", "phone",
            reader)
        1 -> isHideOnAdDetails = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isHideOnAdDetails", "is_hide_on_ad_details", reader)
        2 -> isTelegramAvailable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isTelegramAvailable", "is_telegram_available", reader)
        3 -> isWhatsappAvailable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isWhatsappAvailable", "is_whatsapp_available", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"phone":"1","is_hide_on_ad_details":true,"extra":1} skips "extra", then fails here
    // on is_telegram_available, the first absent field checked.
    return ContactsItemRequest(
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        isHideOnAdDetails = isHideOnAdDetails ?: throw
            Util.missingProperty("isHideOnAdDetails", "is_hide_on_ad_details", reader),
        isTelegramAvailable = isTelegramAvailable ?: throw
            Util.missingProperty("isTelegramAvailable", "is_telegram_available", reader),
        isWhatsappAvailable = isWhatsappAvailable ?: throw
            Util.missingProperty("isWhatsappAvailable", "is_whatsapp_available", reader)
    )
  }

  /**
   * All four keys are written in the same order as options, since none of the properties can be
   * null.
   */
  override fun toJson(writer: JsonWriter, value: ContactsItemRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone")
    phoneAdapter.toJson(writer, value.phone)
    writer.name("is_hide_on_ad_details")
    booleanAdapter.toJson(writer, value.isHideOnAdDetails)
    writer.name("is_telegram_available")
    booleanAdapter.toJson(writer, value.isTelegramAvailable)
    writer.name("is_whatsapp_available")
    booleanAdapter.toJson(writer, value.isWhatsappAvailable)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ContactsItemRequest").append(')') }
}
