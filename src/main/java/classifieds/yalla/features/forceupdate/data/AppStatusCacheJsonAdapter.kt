/*
 * Converts AppStatusCache to and from a JSON object with the keys version_code, status and
 * cache_time. fromJson matches each key against options and decodes the values through the Int and
 * Long adapters taken from the Moshi instance. It builds the object only after all three keys have
 * been seen. toJson writes the same three keys in a fixed order.
 */
package classifieds.yalla.features.forceupdate.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppStatusCacheJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppStatusCache>() {

    /**
     * The order here fixes the indexes that selectName returns: 0 is version_code, 1 is status and
     * 2 is cache_time. The when in fromJson depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "version_code", "status", "cache_time"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "versionCode")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet<Annotation>(), "cacheTime")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppStatusCache)"
    }

    override fun fromJson(reader: JsonReader): AppStatusCache {
        // These start as null so that a missing key can be told apart from a present one. If a key
        // appears twice, the last value wins.
        var versionCode: Int? = null
        var status: Int? = null
        var cacheTime: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once with unexpectedNull. A missing key fails
                // only after the whole object has been read.
                0 -> versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "version_code", reader)
                1 -> status = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
                2 -> cacheTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cacheTime", "cache_time", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If any of the three keys is absent, missingProperty is thrown, naming both the Kotlin
        // property and the JSON key.
        return AppStatusCache(
            versionCode = versionCode ?: throw Util.missingProperty("versionCode", "version_code", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            cacheTime = cacheTime ?: throw Util.missingProperty("cacheTime", "cache_time", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AppStatusCache?) {
        // A null value is refused. Callers who want null output must use the nullSafe wrapper
        // named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("cache_time")
        longAdapter.toJson(writer, value.cacheTime)
        writer.endObject()
    }
}
