/*
 * Converts PaginationRelatedFeedLinks to and from JSON, mapping the key title to the name property
 * and next to a Link. Both properties are nullable with no defaults, so fromJson needs no presence
 * mask and always calls the constructor directly. Absent keys and explicit nulls both yield null,
 * and unknown keys are skipped.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Generated JSON adapter for [PaginationRelatedFeedLinks]. */
internal class PaginationRelatedFeedLinksJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationRelatedFeedLinks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "next")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "name")
  private val linkAdapter: JsonAdapter<Link?> = moshi.adapter<Link?>(Link::class.java, emptySet(), "next")

  /**
   * The capacity of 48 equals the length of the built text: 21 + 26 + 1 characters.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("PaginationRelatedFeedLinks").append(')')
  }

  override fun fromJson(reader: JsonReader): PaginationRelatedFeedLinks {
    var name: String? = null
    var next: Link? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Nothing is rejected here: a null string is stored as is, and a repeated title key keeps
        // the last value.
        0 -> name = stringAdapter.fromJson(reader)
        1 -> next = linkAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaginationRelatedFeedLinks(
        name = name,
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaginationRelatedFeedLinks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.name)
    writer.name("next")
    linkAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
