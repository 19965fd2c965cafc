/*
 * Converts CategoryDTO to and from JSON with Moshi, delegating each field to a typed adapter that
 * is built once in the constructor. fromJson walks the object's keys, keeps the values in locals
 * and records in a bitmask which defaulted fields appeared. It then calls the normal constructor
 * when all of them appeared, and otherwise the Kotlin defaults constructor through reflection, so
 * absent fields get their declared defaults. toJson writes the keys in the same fixed order.
 */
package classifieds.yalla.features.category.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "UNUSED_PARAMETER", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType", "LocalVariableName", "RedundantVisibilityModifier")
class CategoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDTO>() {
    /**
     * Key order sets the index selectName returns, and each index equals the property's
     * constructor parameter position, which is also its bit in mask; reordering this list or the
     * constructor breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image", "icon_image",
            "children", "search_names", "name", "ads_count", "posting_type", "feed_type",
            "panel_type", "is_duplicate", "color", "color_dark")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")

    /**
     * One nullable String adapter is shared by image, icon_image, color and color_dark; name has
     * its own field so its null can be rejected explicitly.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "image")

    /**
     * Each child element is decoded by the CategoryDTO adapter Moshi supplies, so nested trees
     * decode recursively.
     */
    private val childrenAdapter: JsonAdapter<List<CategoryDTO>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDTO::class.java),
            emptySet(), "children")

    private val searchNamesAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "searchNames")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    /**
     * Boxed Int type, so a JSON null for ads_count stays null instead of becoming 0.
     */
    private val adsCountAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "adsCount")

    private val postingTypeAdapter: JsonAdapter<CategoryDTO.PostingType?> =
            moshi.adapter(CategoryDTO.PostingType::class.java, emptySet(), "postingType")

    private val feedTypeAdapter: JsonAdapter<CategoryDTO.FeedType?> =
            moshi.adapter(CategoryDTO.FeedType::class.java, emptySet(), "feedType")

    private val panelTypeAdapter: JsonAdapter<CategoryDTO.PanelType?> =
            moshi.adapter(CategoryDTO.PanelType::class.java, emptySet(), "panelType")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "isDuplicate")

    /**
     * Caches the reflective defaults constructor after its first lookup; a thread that still reads
     * null just repeats the lookup and stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryDTO>? = null

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("CategoryDTO").append(')') }

    override fun fromJson(reader: JsonReader): CategoryDTO {
        // Required fields start null so that an absent key can be detected after the loop and
        // reported as a missing property.
        var id: Long? = null
        var image: String? = null
        var iconImage: String? = null
        var children: List<CategoryDTO>? = null
        var searchNames: List<String>? = null
        var name: String? = null
        var adsCount: Int? = null
        var postingType: CategoryDTO.PostingType? = null
        var feedType: CategoryDTO.FeedType? = null
        var panelType: CategoryDTO.PanelType? = null
        var isDuplicate: Boolean? = false
        var color: String? = null
        var colorDark: String? = null
        // Each property with a default value clears its bit once it has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws unexpectedNull; an absent key is reported later as
                    // missingProperty.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                }

                1 -> {
                    image = stringAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, because an explicit
                    // null counts as present.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    iconImage = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    children = childrenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("children",
                        "children", reader)
                }

                4 -> {
                    searchNames = searchNamesAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                6 -> {
                    adsCount = adsCountAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    postingType = postingTypeAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    feedType = feedTypeAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    panelType = panelTypeAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    // A JSON null is rejected because the property is a non-null Boolean, even
                    // though it has a default.
                    isDuplicate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDuplicate",
                        "is_duplicate", reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                11 -> {
                    color = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }

                12 -> {
                    colorDark = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The target has only bits 0, 3 and 5 (id, children, name, never cleared) and bits 13 and
        // up still set. Example: if color is absent, bit 11 stays set, the values differ, and the
        // reflective path lets the constructor apply color's default.
        return if (mask == 0xffffe029.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CategoryDTO(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                image = image,
                iconImage = iconImage,
                children = children ?: throw Util.missingProperty("children", "children",
                reader),
                searchNames = searchNames,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                adsCount = adsCount,
                postingType = postingType,
                feedType = feedType,
                panelType = panelType,
                isDuplicate = isDuplicate ?: false,
                color = color,
                colorDark = colorDark
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CategoryDTO> = this.constructorRef ?:
                CategoryDTO::class.java.getDeclaredConstructor(Long::class.java, String::class.java,
                String::class.java, List::class.java, List::class.java, String::class.java,
                Int::class.javaObjectType, CategoryDTO.PostingType::class.java,
                CategoryDTO.FeedType::class.java, CategoryDTO.PanelType::class.java,
                Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored for reuse by later calls; the lookup includes the trailing int mask
                    // and marker parameters of Kotlin's defaults constructor.
                    this.constructorRef = it }
            // After the thirteen values come mask, which tells the constructor which defaults to
            // apply, and null for the marker parameter.
            localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                image, 
                iconImage, 
                children ?: throw Util.missingProperty("children", "children", reader),
                searchNames, 
                name ?: throw Util.missingProperty("name", "name", reader),
                adsCount, 
                postingType, 
                feedType, 
                panelType, 
                isDuplicate ?: false,
                color, 
                colorDark, 
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CategoryDTO?) {
        // Only non-null values are accepted; nullable slots must use the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is always named, and null values are passed to the field adapters, so whether
        // nulls appear in the output depends on the writer's settings.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("icon_image")
        stringAdapter.toJson(writer, value_.iconImage)
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.name("search_names")
        searchNamesAdapter.toJson(writer, value_.searchNames)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("ads_count")
        adsCountAdapter.toJson(writer, value_.adsCount)
        writer.name("posting_type")
        postingTypeAdapter.toJson(writer, value_.postingType)
        writer.name("feed_type")
        feedTypeAdapter.toJson(writer, value_.feedType)
        writer.name("panel_type")
        panelTypeAdapter.toJson(writer, value_.panelType)
        writer.name("is_duplicate")
        booleanAdapter.toJson(writer, value_.isDuplicate)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("color_dark")
        stringAdapter.toJson(writer, value_.colorDark)
        writer.endObject()
    }
}
