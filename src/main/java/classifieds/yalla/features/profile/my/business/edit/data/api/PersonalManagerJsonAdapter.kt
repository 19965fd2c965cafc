/*
 * Maps any JSON object to a new, empty PersonalManager and writes it back as {}. No key from the
 * input is kept, because the type has nothing to store.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PersonalManagerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonalManager>() {

    /**
     * With no names registered, selectName returns -1 for every key, so the loop skips each one.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): PersonalManager {

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A fresh instance is returned for every object read. An empty object {} works as well as
        // one with keys.
        return PersonalManager()
    }

    override fun toJson(writer: JsonWriter, value_: PersonalManager?) {
        // A null value is rejected here. Callers that need null must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("PersonalManager").append(')')
    }
}
