/*
 * Converts a ContactPhoneFeature to and from a JSON object with the keys max_phones and model. An
 * Int adapter and a ContactPhoneModel adapter come from the Moshi instance at construction.
 * Reading fills nullable locals in any key order and skips unknown keys. It then builds the object
 * only when both fields are set. Writing emits max_phones before model.
 */
package classifieds.yalla.model3.profile.business.features.phones

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactPhoneFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<ContactPhoneFeature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("max_phones", "model")

  private val maxPhonesAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "maxPhones")

  private val modelAdapter: JsonAdapter<ContactPhoneModel> =
      moshi.adapter(ContactPhoneModel::class.java, emptySet(), "model")

  override fun toString(): String = "GeneratedJsonAdapter(" + "ContactPhoneFeature" + ")"

  override fun fromJson(reader: JsonReader): ContactPhoneFeature {
    var maxPhones: Int? = null
    var model: ContactPhoneModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors report both the property name maxPhones and the JSON key max_phones, so a failure
        // can be matched to either side.
        0 -> maxPhones = maxPhonesAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("maxPhones",
            "max_phones", reader)
        1 -> model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model", "model",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing max_phones is reported before a missing model because the checks run in argument
    // order.
    return ContactPhoneFeature(
        maxPhones = maxPhones ?: throw JsonExceptions.missingProperty("maxPhones", "max_phones", reader),
        model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactPhoneFeature?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("max_phones")
    // maxPhones is a non-null Int, so the Int adapter always receives a value here.
    maxPhonesAdapter.toJson(writer, value_.maxPhones)
    writer.name("model")
    modelAdapter.toJson(writer, value_.model)
    writer.endObject()
  }
}
