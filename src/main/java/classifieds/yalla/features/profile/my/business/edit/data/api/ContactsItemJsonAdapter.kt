/*
 * Maps ContactsItem to a JSON object with four required keys: a phone string and three booleans.
 * fromJson reads the keys in any order into nullable locals and skips unknown names. It throws as
 * soon as an explicit JSON null is read, and throws after the object closes for any key that never
 * appeared. toJson writes all four keys in a fixed order and rejects a null item.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactsItemJsonAdapter(moshi: Moshi) : JsonAdapter<ContactsItem>() {

    /**
     * Indexes 0 to 3 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("phone",
            "is_hide_on_ad_details", "is_telegram_available", "is_whatsapp_available")

    private val phoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "phone")

    /**
     * This one Boolean adapter serves all three flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isHideOnAdDetails")

    override fun toString() = buildString(34) {
        append("GeneratedJsonAdapter(").append("ContactsItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ContactsItem {
        reader.beginObject()
        // Each local stays null until its key is seen, which lets the final check tell a missing
        // key from a present one.
        var phone: String? = null
        var isHideOnAdDetails: Boolean? = null
        var isTelegramAvailable: Boolean? = null
        var isWhatsappAvailable: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, so the last one wins.
                0 -> phone = phoneAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("phone",
                        "phone", reader)
                1 -> isHideOnAdDetails = booleanAdapter.fromJson(reader) ?:
                    throw JsonExceptions.unexpectedNull("isHideOnAdDetails", "is_hide_on_ad_details", reader)
                2 -> isTelegramAvailable = booleanAdapter.fromJson(reader) ?:
                    throw JsonExceptions.unexpectedNull("isTelegramAvailable", "is_telegram_available", reader)
                3 -> isWhatsappAvailable = booleanAdapter.fromJson(reader) ?:
                    throw JsonExceptions.unexpectedNull("isWhatsappAvailable", "is_whatsapp_available", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"phone":"x","is_hide_on_ad_details":false,"is_telegram_available":true} passes
        // the phone, hide and Telegram checks, then throws missingProperty for
        // isWhatsappAvailable.
        return ContactsItem(
            phone = phone ?: throw JsonExceptions.missingProperty("phone", "phone", reader),
            isHideOnAdDetails = isHideOnAdDetails ?: throw JsonExceptions.missingProperty("isHideOnAdDetails",
                    "is_hide_on_ad_details", reader),
            isTelegramAvailable = isTelegramAvailable ?: throw JsonExceptions.missingProperty("isTelegramAvailable",
                    "is_telegram_available", reader),
            isWhatsappAvailable = isWhatsappAvailable ?: throw JsonExceptions.missingProperty("isWhatsappAvailable",
                    "is_whatsapp_available", reader)
        )
    }

    /**
     * The output always holds all four keys, even when a flag is false, so a later fromJson never
     * hits a missing key.
     */
    override fun toJson(writer: JsonWriter, value_: ContactsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phone")
        phoneAdapter.toJson(writer, value_.phone)
        writer.name("is_hide_on_ad_details")
        booleanAdapter.toJson(writer, value_.isHideOnAdDetails)
        writer.name("is_telegram_available")
        booleanAdapter.toJson(writer, value_.isTelegramAvailable)
        writer.name("is_whatsapp_available")
        booleanAdapter.toJson(writer, value_.isWhatsappAvailable)
        writer.endObject()
    }
}
