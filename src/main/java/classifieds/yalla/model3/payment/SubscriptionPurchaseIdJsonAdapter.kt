/*
 * Converts SubscriptionPurchaseId to and from a JSON object with one key, "id". fromJson matches
 * each name against options, skips any other key, and builds the value only after the object is
 * closed; toJson writes the same single key back.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionPurchaseIdJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionPurchaseId>() {
    /**
     * The order of names here fixes the indices matched in fromJson, so "id" is index 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val purchaseIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "purchaseId")

    override fun toString(): String = "GeneratedJsonAdapter(${"SubscriptionPurchaseId"})"

    override fun fromJson(reader: JsonReader): SubscriptionPurchaseId {
        var purchaseId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id fails at once rather than being treated as an absent key.
                    purchaseId = purchaseIdAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("purchaseId", "id", reader)
                }
            }
        }
        reader.endObject()
        // Checked after endObject, so a later duplicate id overwrites an earlier one, and an
        // absent id fails only once the whole object has been read.
        if (purchaseId == null) {
            throw JsonExceptions.missingProperty("purchaseId", "id", reader)
        }
        return SubscriptionPurchaseId(purchaseId)
    }

    override fun toJson(writer: JsonWriter, value: SubscriptionPurchaseId?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        purchaseIdAdapter.toJson(writer, value.purchaseId)
        writer.endObject()
    }
}
