/*
 * Converts PaginationRelatedFeedLinks to and from a JSON object with the keys "title" and "next".
 * It uses a String adapter for the title and a Link adapter for the link, both taken from the
 * Moshi instance passed in. Reading accepts the keys in any order, skips unknown keys, and leaves
 * a field null when its key is absent. Writing always emits both keys.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginationRelatedFeedLinksJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationRelatedFeedLinks>() {
  /**
   * The position of each name here sets the index that selectName returns: 0 is title and 1 is
   * next, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "next")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val linkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(), "next")

  override fun fromJson(reader: JsonReader): PaginationRelatedFeedLinks {
    var title: String? = null
    var next: Link? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        // If a key is repeated, each read overwrites the previous one, so the last occurrence
        // wins.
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
        title = title,
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value: PaginationRelatedFeedLinks?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("next")
    linkAdapter.toJson(writer, value.next)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PaginationRelatedFeedLinks").append(')')
    }
}
