/*
 * Converts between Organization values and JSON objects with the keys id, name, image_url and
 * description, using Moshi's streaming reader and writer. fromJson walks the object once, matches
 * each key against a prebuilt options table and passes every value to one nullable String adapter.
 * toJson writes the same four keys in a fixed order through that adapter.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<Organization>() {

    /**
     * selectName returns an index into this list, so the 0 to 3 branches in fromJson must keep the
     * same order as these keys.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "name", "image_url", "description")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    override fun fromJson(reader: JsonReader): Organization {
        reader.beginObject()
        // Keys missing from the input leave their field null in the resulting Organization.
        var id: String? = null
        var name: String? = null
        var imageUrl: String? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> imageUrl = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed together with their values so that the reader is
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Organization(id, name, imageUrl, description)
    }

    override fun toJson(writer: JsonWriter, organization: Organization?) {
        // A null organization is rejected here rather than written as JSON null.
        if (organization == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, organization.id)
        writer.name("name")
        stringAdapter.toJson(writer, organization.name)
        writer.name("image_url")
        stringAdapter.toJson(writer, organization.imageUrl)
        writer.name("description")
        stringAdapter.toJson(writer, organization.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Organization)"
}
