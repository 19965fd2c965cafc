/*
 * Moshi adapter that reads and writes FeedElementSchemeEntity as a JSON object with the keys
 * config and elements. fromJson walks the object once, hands each known key to the adapter for its
 * type and skips every other key. toJson writes both keys in a fixed order. config may be absent
 * or null, but elements must be present and not null.
 */
package classifieds.yalla.features.home.feed_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FeedElementSchemeEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedElementSchemeEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("config", "elements")
  
    private val configAdapter: JsonAdapter<ConfigDTO?> = moshi.adapter(ConfigDTO::class.java,
        emptySet(), "config")
  
    private val elementsAdapter: JsonAdapter<List<FeedElementDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FeedElementDTO::class.java),
            emptySet(), "elements")
  
    override fun fromJson(reader: JsonReader): FeedElementSchemeEntity {
        var config: ConfigDTO? = null
        var elements: List<FeedElementDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options: 0 for config, 1 for elements, or -1
            // for any other name.
            when (reader.selectName(this.options)) {
                0 -> config = this.configAdapter.fromJson(reader)
                1 -> elements = this.elementsAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("elements", "elements", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedElementSchemeEntity(
            config = config,
            elements = elements ?: throw Util.missingProperty("elements", "elements", reader)
        )
    }
  
    override fun toJson(writer: JsonWriter, value_: FeedElementSchemeEntity?) {
        if (value_ == null) {
            // A null entity cannot be written through this adapter directly.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        this.configAdapter.toJson(writer, value_.config)
        writer.name("elements")
        this.elementsAdapter.toJson(writer, value_.elements)
        writer.endObject()
    }
  
    override fun toString(): String {
        // 46 is only the builder's starting capacity; the string grows beyond it if needed.
        val sb = StringBuilder(46)
        sb.append("GeneratedJsonAdapter(")
        sb.append("FeedElementSchemeEntity")
        sb.append(')')
        return sb.toString()
    }
}
