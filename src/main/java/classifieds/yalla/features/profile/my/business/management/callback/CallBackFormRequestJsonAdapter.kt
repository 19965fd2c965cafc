/*
 * Moshi adapter that reads and writes CallBackFormRequest by its four integer fields. fromJson
 * matches keys through a prebuilt options table, skips unknown keys, rejects explicit nulls and
 * throws if any field is still absent when the object ends. toJson writes all four fields in a
 * fixed order and refuses a null value.
 */
package classifieds.yalla.features.profile.my.business.management.callback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CallBackFormRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CallBackFormRequest>() {
  /**
   * Each name's position here is the branch number used in fromJson's when, so reordering the
   * names would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ads", "impressions", "views", "contacts")

  /**
   * A single Int adapter serves all four fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "ads")

  override fun fromJson(reader: JsonReader): CallBackFormRequest {
    // Nullable locals record which keys were seen, and a duplicate key simply overwrites the
    // earlier value.
    var ads: Int? = null
    var impressions: Int? = null
    var views: Int? = null
    var contacts: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once rather than being treated as a missing key.
        0 -> ads = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ads", "ads", reader)
        1 -> impressions = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("impressions",
            "impressions", reader)
        2 -> views = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("views", "views", reader)
        3 -> contacts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contacts", "contacts",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"ads":1,"views":2}, impressions is still null here, so missingProperty for impressions
    // is thrown.
    return CallBackFormRequest(
        ads = ads ?: throw Util.missingProperty("ads", "ads", reader),
        impressions = impressions ?: throw Util.missingProperty("impressions", "impressions", reader),
        views = views ?: throw Util.missingProperty("views", "views", reader),
        contacts = contacts ?: throw Util.missingProperty("contacts", "contacts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CallBackFormRequest?) {
    if (value == null) {
      // Writing a null requires wrapping the adapter with nullSafe, as the message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    intAdapter.toJson(writer, value.ads)
    writer.name("impressions")
    intAdapter.toJson(writer, value.impressions)
    writer.name("views")
    intAdapter.toJson(writer, value.views)
    writer.name("contacts")
    intAdapter.toJson(writer, value.contacts)
    writer.endObject()
  }

  /**
   * The capacity 41 is the exact length of "GeneratedJsonAdapter(CallBackFormRequest)": 21 + 19 +
   * 1 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("CallBackFormRequest").append(')')
   }
}
