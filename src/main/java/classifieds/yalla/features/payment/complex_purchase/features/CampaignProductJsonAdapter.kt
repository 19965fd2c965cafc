/*
 * Converts CampaignProduct to and from JSON objects with Moshi. fromJson walks the object's keys,
 * matches each one against the options table, and fills one local per property. It uses int,
 * nullable String, String and nullable Boolean adapters taken from the Moshi instance at
 * construction. Once the object closes, it checks that the required properties arrived and builds
 * the instance. writeValue writes the same ten keys back in a fixed order.
 */
package classifieds.yalla.features.payment.complex_purchase.features

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignProductJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignProduct>() {
    /**
     * The key order here fixes the indexes that selectName returns, so position 0 is id and
     * position 9 is color_disabled. The branches in fromJson rely on these exact positions, so a
     * key inserted in the middle means renumbering every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name",
            "description", "icon_enabled", "icon_disabled", "show_name_enabled",
            "show_name_disabled", "color_enabled", "color_disabled")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "slug")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    /**
     * Asks for the boxed Boolean type so that the adapter can yield null, matching the nullable
     * show-name properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "showNameEnabled")

    /**
     * The capacity of 37 equals the result's length: 21 characters of prefix, 15 for
     * CampaignProduct and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CampaignProduct").append(')')
    }

    override fun fromJson(reader: JsonReader): CampaignProduct {
        var id: Int? = null
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var icon: String? = null
        var iconDisabled: String? = null
        var showNameEnabled: Boolean? = null
        var showNameDisabled: Boolean? = null
        var color: String? = null
        var colorDisabled: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a matched key, or -1 for any other key. If a key
            // repeats, the later value overwrites the earlier one. Required properties throw at
            // once when their JSON value is null, while optional ones simply store the null.
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id",
                        reader)
                1 -> slug = nullableStringAdapter.fromJson(reader)
                2 -> name =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name",
                                reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> icon =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("icon",
                                "icon_enabled", reader)
                5 -> iconDisabled = nullableStringAdapter.fromJson(reader)
                6 -> showNameEnabled = nullableBooleanAdapter.fromJson(reader)
                7 -> showNameDisabled = nullableBooleanAdapter.fromJson(reader)
                8 -> color =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("color",
                                "color_enabled", reader)
                9 -> colorDisabled = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared leaves its local null and fails here with
        // missingProperty, which names both the property and the JSON key, such as icon and
        // icon_enabled. For optional properties, an absent key and an explicit JSON null both end
        // as null, so the result cannot tell them apart.
        return CampaignProduct(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                slug = slug,
                name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
                description = description,
                icon = icon ?: throw JsonExceptions.missingProperty("icon", "icon_enabled", reader),
                iconDisabled = iconDisabled,
                showNameEnabled = showNameEnabled,
                showNameDisabled = showNameDisabled,
                color = color ?: throw JsonExceptions.missingProperty("color", "color_enabled", reader),
                colorDisabled = colorDisabled
        )
    }

    override fun toJson(writer: JsonWriter, value: CampaignProduct?) {
        writeValue(writer, value)
    }

    /**
     * Rejects a null value instead of writing JSON null; callers that need nulls wrap this adapter
     * with nullSafe. Every key is written even when its value is null, and whether those nulls
     * appear in the output depends on the writer's serializeNulls setting.
     */
    fun writeValue(writer: JsonWriter, value: CampaignProduct?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value.slug)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("icon_enabled")
        stringAdapter.toJson(writer, value.icon)
        writer.name("icon_disabled")
        nullableStringAdapter.toJson(writer, value.iconDisabled)
        writer.name("show_name_enabled")
        nullableBooleanAdapter.toJson(writer, value.showNameEnabled)
        writer.name("show_name_disabled")
        nullableBooleanAdapter.toJson(writer, value.showNameDisabled)
        writer.name("color_enabled")
        stringAdapter.toJson(writer, value.color)
        writer.name("color_disabled")
        nullableStringAdapter.toJson(writer, value.colorDisabled)
        writer.endObject()
    }
}
