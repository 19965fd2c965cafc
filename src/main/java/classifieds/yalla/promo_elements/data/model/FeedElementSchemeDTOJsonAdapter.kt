/*
 * Converts between JSON and FeedElementSchemeDTO with Moshi. config goes to the
 * FeedElementConfigDTO adapter, and elements goes to a list adapter whose entries use the
 * FeedElementDTO adapter; both come from the same Moshi instance. Only elements is required, and
 * toJson writes config and then elements.
 */
package classifieds.yalla.promo_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [FeedElementSchemeDTO]. */
class FeedElementSchemeDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedElementSchemeDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("config", "elements")

  private val nullableFeedElementConfigDTOAdapter: JsonAdapter<FeedElementConfigDTO?> = moshi.adapter(FeedElementConfigDTO::class.java, emptySet(), "config")

  /**
   * The non-null list type marks elements as required, but an empty array still passes.
   */
  private val listOfFeedElementDTOAdapter: JsonAdapter<List<FeedElementDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, FeedElementDTO::class.java), emptySet(), "elements")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("FeedElementSchemeDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): FeedElementSchemeDTO {
    var config: FeedElementConfigDTO? = null
    var elements: List<FeedElementDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> config = nullableFeedElementConfigDTOAdapter.fromJson(reader)
        // An explicit "elements": null is rejected here, before the check for an absent key after
        // the loop.
        1 -> elements = listOfFeedElementDTOAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements", "elements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"elements":[]} gives config null and an empty list, while {"config":{}} throws
    // for the missing elements.
    return FeedElementSchemeDTO(
        config = config,
        elements = elements ?: throw Util.missingProperty("elements", "elements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedElementSchemeDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("config")
    nullableFeedElementConfigDTOAdapter.toJson(writer, value_.config)
    writer.name("elements")
    listOfFeedElementDTOAdapter.toJson(writer, value_.elements)
    writer.endObject()
  }
}
