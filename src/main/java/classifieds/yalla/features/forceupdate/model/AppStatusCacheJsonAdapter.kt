/*
 * Reads and writes AppStatusCache as a JSON object with the keys version_code, status and
 * cache_time. Reading fills three nullable slots as names match the options table, skips unknown
 * names, and builds the object only after the closing brace; writing emits the three fields in a
 * fixed order.
 */
package classifieds.yalla.features.forceupdate.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

internal class AppStatusCacheJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppStatusCache>() {
  /**
   * The indices 0, 1 and 2 of these names match the when branches in fromJson, so reordering them
   * changes which field each value lands in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version_code", "status",
      "cache_time")

  /**
   * Serves both Int fields, versionCode and status.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "versionCode")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
      emptySet(), "cacheTime")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AppStatusCache").append(')')
  }

  override fun fromJson(reader: JsonReader): AppStatusCache {
    var versionCode: Int? = null
    var status: Int? = null
    var cacheTime: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys throws at once rather than leaving its
        // slot empty.
        0 -> versionCode = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("versionCode",
            "version_code", reader)

        1 -> status = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("status", "status",
            reader)

        2 -> cacheTime = longAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("cacheTime", "cache_time",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object throws missingProperty; if a key repeats, the last value read
    // wins.
    return AppStatusCache(
        versionCode = versionCode ?: throw JsonErrors.missingProperty("versionCode", "version_code", reader),
        status = status ?: throw JsonErrors.missingProperty("status", "status", reader),
        cacheTime = cacheTime ?: throw JsonErrors.missingProperty("cacheTime", "cache_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AppStatusCache?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version_code")
    intAdapter.toJson(writer, value_.versionCode)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("cache_time")
    longAdapter.toJson(writer, value_.cacheTime)
    writer.endObject()
  }
}
