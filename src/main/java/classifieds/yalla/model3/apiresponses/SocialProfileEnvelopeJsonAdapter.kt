/*
 * Converts SocialProfileEnvelope to and from JSON with Moshi. fromJson walks the object's keys
 * once, matching each against options by index and passing values to the int or string adapter. It
 * builds the envelope only after endObject, so a missing or null social_id fails with a
 * JsonDataException, while social_name may be absent or null. toJson writes both keys in a fixed
 * order.
 */
package classifieds.yalla.model3.apiresponses

import com.squareup.moshi.internal.Util as JsonExceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SocialProfileEnvelopeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SocialProfileEnvelope>() {
  private val options: JsonReader.Options = JsonReader.Options.of("social_id",
      "social_name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "socialId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "socialName")

  override fun fromJson(reader: JsonReader): SocialProfileEnvelope? {
    reader.beginObject()

    var socialId: Int? = null
    var socialName: String? = null

     while (reader.hasNext()) {
       when (reader.selectName(options)) {
         -1 -> {
           reader.skipName()
           reader.skipValue()
         }
         // Example: {"social_id": null} stops here. {"social_name": "a"} with no id gets past the
         // loop but fails the missing-property check below.
         0 -> socialId = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
             "socialId", "social_id", reader)
         1 -> socialName = stringAdapter.fromJson(reader)
       }
     }

    reader.endObject()
    return SocialProfileEnvelope(
        socialId = socialId ?: throw JsonExceptions.missingProperty("socialId", "social_id", reader),
        socialName = socialName
    )
  }

  override fun toJson(writer: JsonWriter, value: SocialProfileEnvelope?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("social_id")
    intAdapter.toJson(writer, value.socialId)
    writer.name("social_name")
    stringAdapter.toJson(writer, value.socialName)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(43)
      .append("GeneratedJsonAdapter(")
      .append("SocialProfileEnvelope")
      .append(')')
      .toString()
}
