/*
 * Converts a DynamicWalletBalance to and from a JSON object with an optional default number and an
 * optional models list. Parsing fills two nullable locals, and every element of models is
 * delegated to whichever adapter Moshi supplies for DynamicWalletBalanceItem. Unknown keys are
 * skipped, and neither field is required.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DynamicWalletBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicWalletBalance>() {

    /**
     * Index 0 maps to default and index 1 to models, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default", "models")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "default")

    /**
     * A parameterized List type is built so that Moshi resolves a list adapter whose elements are
     * DynamicWalletBalanceItem.
     */
    private val listAdapter: JsonAdapter<List<DynamicWalletBalanceItem>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            DynamicWalletBalanceItem::class.java), emptySet(), "models")

    override fun fromJson(reader: JsonReader): DynamicWalletBalance {
        reader.beginObject()
        var default: Long? = null
        var models: List<DynamicWalletBalanceItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // No null or missing checks apply, so an empty object {} yields
                // DynamicWalletBalance(default = null, models = null).
                0 -> default = nullableLongAdapter.fromJson(reader)
                1 -> models = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DynamicWalletBalance(
            default = default,
            models = models
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrap the adapter with nullSafe() for that.
     */
    override fun toJson(writer: JsonWriter, value_: DynamicWalletBalance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        nullableLongAdapter.toJson(writer, value_.default)
        writer.name("models")
        listAdapter.toJson(writer, value_.models)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DynamicWalletBalance)"
}
