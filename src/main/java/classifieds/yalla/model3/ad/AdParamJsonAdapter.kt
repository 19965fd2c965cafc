/*
 * Maps AdParam to and from a JSON object with keys name, id, value_id and value, using one adapter
 * per key obtained from Moshi. fromJson collects values into local nullable variables in whatever
 * order the keys arrive. It builds the AdParam only after the object closes, which is the only
 * point where required fields can be checked as missing. toJson writes the same four keys in a
 * fixed order.
 */
package classifieds.yalla.model3.ad

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdParamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdParam>() {
    /**
     * The order of these names fixes the indices that selectName returns and that fromJson's
     * branches match: name is 0, id is 1, value_id is 2 and value is 3.
     */
    private val options =
        arrayOf("name", "id", "value_id", "value").let {
            JsonReader.Options.of(
                *it,
            )
        }

    private val nameAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name",
        )

    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.javaPrimitiveType,
            emptySet(),
            "id",
        )

    private val valueIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "valueId",
        )

    private val valueAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "value",
        )

    override fun fromJson(reader: JsonReader): AdParam {
        var name: String? = null
        var id: Long? = null
        var valueId: Long? = null
        var value: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // name and id reject an explicit JSON null at once; a key that never appears is
                // caught afterwards by missingProperty.
                0 -> {
                    name =
                        nameAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )
                }

                1 -> {
                    id =
                        idAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                }

                // valueId and value accept JSON null, and a missing key also leaves them null, so
                // an AdParam cannot tell the two cases apart.
                2 -> {
                    valueId =
                        valueIdAdapter.fromJson(reader)
                }

                3 -> {
                    value =
                        valueAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unknown key is skipped together with its whole value, nested objects
                    // included, so extra fields do not disturb parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"id":5,"name":"size"} yields name size, id 5 and null valueId and value;
        // dropping name makes this throw missingProperty instead.
        return AdParam(
            name =
                name ?: throw JsonExceptions.missingProperty(
                    "name",
                    "name",
                    reader,
                ),
            id =
                id ?: throw JsonExceptions.missingProperty(
                    "id",
                    "id",
                    reader,
                ),
            valueId = valueId,
            value = value,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AdParam?,
    ) {
        // A null value is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(
            writer,
            value.name,
        )

        writer.name("id")
        idAdapter.toJson(
            writer,
            value.id,
        )

        writer.name("value_id")
        valueIdAdapter.toJson(
            writer,
            value.valueId,
        )

        writer.name("value")
        valueAdapter.toJson(
            writer,
            value.value,
        )

        writer.endObject()
    }

    override fun toString(): String =
        buildString(29) {
            append("GeneratedJsonAdapter(").append("AdParam").append(')')
        }
}
