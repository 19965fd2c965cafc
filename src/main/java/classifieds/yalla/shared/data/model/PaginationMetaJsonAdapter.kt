/*
 * Parses and writes PaginationMeta, whose four Int keys are required and whose four string keys
 * are optional. fromJson enforces presence and non-null values for the Ints and tracks in a bit
 * mask which optional keys appeared. It then builds the object through the plain constructor or
 * through the reflected defaults constructor, which it caches. toJson emits all eight keys in a
 * fixed order.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** Generated JSON adapter for [PaginationMeta]. */
internal class PaginationMetaJsonAdapter(moshi: Moshi) : JsonAdapter<PaginationMeta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "pageCount", "currentPage", "perPage",
      "wtf_url", "wtf_title", "feed", "feed_id")

  /**
   * Shared by all four required counters; they are declared as non-null Int, so a null read is
   * rejected in fromJson rather than stored.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "totalCount")
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "wtfUrl")

  @Volatile
  private var constructorRef: Constructor<PaginationMeta>? = null

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("PaginationMeta").append(')')
  }

  override fun fromJson(reader: JsonReader): PaginationMeta {
    var totalCount: Int? = null
    var pageCount: Int? = null
    var currentPage: Int? = null
    var perPage: Int? = null
    var wtfUrl: String? = null
    var wtfTitle: String? = null
    var feed: String? = null
    var feedId: String? = null
    // Only bits 4 to 7 are cleared, for wtf_url, wtf_title, feed and feed_id. Bits 0 to 3 stay set
    // because the required Ints have no defaults and are checked separately.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required counter throws at once through Util.unexpectedNull; a missing
        // key is caught later by Util.missingProperty.
        0 -> totalCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalCount",
            "totalCount", reader)
        1 -> pageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageCount", "pageCount",
            reader)
        2 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage",
            "currentPage", reader)
        3 -> perPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perPage", "perPage",
            reader)
        4 -> {
          wtfUrl = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          wtfTitle = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          feed = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          feedId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff0f is -1 with bits 4 to 7 cleared, so this branch runs only when all four string
    // keys were present. For example, a payload with the counters and only wtf_url gives
    // 0xffffffef, so the reflective branch runs and wtfTitle, feed and feedId take their null
    // defaults.
    return if (mask0 == 0xffffff0f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PaginationMeta(
          totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
          pageCount = pageCount ?: throw Util.missingProperty("pageCount", "pageCount", reader),
          currentPage = currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
          perPage = perPage ?: throw Util.missingProperty("perPage", "perPage", reader),
          wtfUrl = wtfUrl,
          wtfTitle = wtfTitle,
          feed = feed,
          feedId = feedId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PaginationMeta> = this.constructorRef ?:
          PaginationMeta::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The required Ints are still checked here, so a missing counter throws before the
      // constructor runs. The trailing mask tells the constructor which optional arguments to
      // replace with defaults, and the null fills the marker slot.
      localConstructor.newInstance(
          totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
          pageCount ?: throw Util.missingProperty("pageCount", "pageCount", reader),
          currentPage ?: throw Util.missingProperty("currentPage", "currentPage", reader),
          perPage ?: throw Util.missingProperty("perPage", "perPage", reader),
          wtfUrl,
          wtfTitle,
          feed,
          feedId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PaginationMeta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.name("pageCount")
    intAdapter.toJson(writer, value_.pageCount)
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("perPage")
    intAdapter.toJson(writer, value_.perPage)
    // Null strings go to the nullable adapter, which writes a JSON null; whether the name and null
    // are kept depends on the writer's serializeNulls setting.
    writer.name("wtf_url")
    stringAdapter.toJson(writer, value_.wtfUrl)
    writer.name("wtf_title")
    stringAdapter.toJson(writer, value_.wtfTitle)
    writer.name("feed")
    stringAdapter.toJson(writer, value_.feed)
    writer.name("feed_id")
    stringAdapter.toJson(writer, value_.feedId)
    writer.endObject()
  }
}
