/*
 * Converts CategoryEntity to and from JSON with Moshi, handing each field to an adapter that the
 * constructor obtains from the Moshi instance. fromJson accepts keys in any order, matches them
 * against options by index, skips unknown keys, and fails when children, name or id is missing or
 * null. A bit mask records which of the six optional properties appeared. When all six appeared,
 * the primary constructor is used; otherwise a reflective Kotlin defaults constructor is looked up
 * once, cached in constructorRef, and told through the mask which parameters take their declared
 * defaults. toJson writes every property under its JSON key.
 */
package classifieds.yalla.features.category.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil
import java.lang.reflect.Constructor
import java.util.Objects

class CategoryEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryEntity>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    private val listAdapter: JsonAdapter<List<CategoryEntity>>
    private val stringAdapter: JsonAdapter<String>
    private val longAdapter: JsonAdapter<Long>
    private val nullableIntAdapter: JsonAdapter<Int?>

    /**
     * Holds the reflective constructor after its first lookup; Volatile makes a value stored by
     * one thread visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryEntity>? = null

    init {
        // Each name's position here is the index that selectName returns, so the when branches in
        // fromJson depend on this order.
        this.options = JsonReader.Options.of("image", "icon_image", "children", "name", "id", "ads_count", "posting_type", "feed_type", "panel_type")
        this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "image")
        this.listAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, CategoryEntity::class.java), emptySet(), "children")
        this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
        this.longAdapter = moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")
        // javaObjectType gives the boxed Integer, so the value can be null.
        this.nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "adsCount")
    }

    override fun toString(): String {
        // Capacity 36 is exactly the length of the result, "GeneratedJsonAdapter(CategoryEntity)".
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter(").append("CategoryEntity").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): CategoryEntity {
        // Each cleared bit marks an optional property that was present in the JSON
        var mask: Int
        reader.beginObject()
        var image: String? = null
        var iconImage: String? = null
        // Starts with every bit set; Kotlin's defaults constructor treats a set bit as "use this
        // parameter's default".
        mask = -1
        var children: List<CategoryEntity>? = null
        var name: String? = null
        var id: Long? = null
        var adsCount: Int? = null
        var postingType: String? = null
        var feedType: String? = null
        var panelType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Bit n matches constructor parameter n: image is bit 0, icon_image bit 1,
                    // ads_count bit 5 (0x20), and so on up to panel_type at bit 8 (0x100).
                    mask = mask and 1.inv()
                    image = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    mask = mask and 2.inv()
                    iconImage = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    children = this.listAdapter.fromJson(reader)
                    // Required properties take no mask bit; an explicit JSON null fails here,
                    // while an absent key is caught after the loop.
                    if (children == null) {
                        val e: JsonDataException = JsonUtil.unexpectedNull("children", "children", reader)
                        throw e
                    }
                }
                3 -> {
                    name = this.stringAdapter.fromJson(reader)
                    if (name == null) {
                        val e: JsonDataException = JsonUtil.unexpectedNull("name", "name", reader)
                        throw e
                    }
                }
                4 -> {
                    id = this.longAdapter.fromJson(reader)
                    if (id == null) {
                        val e: JsonDataException = JsonUtil.unexpectedNull("id", "id", reader)
                        throw e
                    }
                }
                5 -> {
                    mask = mask and 0x20.inv()
                    // An explicit "ads_count": null also clears the bit, so adsCount stays null
                    // instead of taking its default 0.
                    adsCount = nullableIntAdapter.fromJson(reader)
                }
                6 -> {
                    mask = mask and 0x40.inv()
                    postingType = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    mask = mask and 0x80.inv()
                    feedType = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    mask = mask and 0x100.inv()
                    panelType = nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1, 5, 6, 7 and 8 subtracts 1 + 2 + 32 + 64 + 128 + 256 = 483 from -1,
        // giving -484, so this test is false only when every optional key was present.
        if (mask != -484) {
            // Some optional properties are missing: use the synthetic constructor that applies the defaults
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The parameter list copies the primary constructor and then adds the Int mask and
                // the marker that Kotlin appends to the synthetic defaults constructor;
                // MutableList::class.java is java.util.List, the erased type of children.
                var i: Constructor<CategoryEntity> = CategoryEntity::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        MutableList::class.java,
                        String::class.java,
                        java.lang.Long.TYPE,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        JsonUtil.DEFAULT_CONSTRUCTOR_MARKER,
                )
                localConstructor = i
                this.constructorRef = i
            }
            // The required checks run while the argument array is built, in the order children,
            // name, id; the trailing mask and null marker pick the defaults.
            val `object` = localConstructor.newInstance(
                    *arrayOf(
                            image, iconImage,
                            if (children == null) {
                                throw JsonUtil.missingProperty("children", "children", reader)
                            } else children,
                            if (name == null) {
                                throw JsonUtil.missingProperty("name", "name", reader)
                            } else name,
                            if (id == null) {
                                throw JsonUtil.missingProperty("id", "id", reader)
                            } else id, adsCount, postingType, feedType, panelType,
                            mask, null
                    )
            )
            return `object` as CategoryEntity
        } else {
            // Every optional value is present on this path, so only the required ones still need
            // their missing-key checks before the direct constructor call.
            if (children == null) {
                val e: JsonDataException = JsonUtil.missingProperty("children", "children", reader)
                throw e
            }

            if (name == null) {
                val e: JsonDataException = JsonUtil.missingProperty("name", "name", reader)
                throw e
            }

            if (id == null) {
                val e: JsonDataException = JsonUtil.missingProperty("id", "id", reader)
                throw e
            }

            return CategoryEntity(image, iconImage, children, name, id, adsCount, postingType, feedType, panelType)
        }
    }

    override fun toJson(writer: JsonWriter, entity: CategoryEntity?) {
        // A null entity throws here; callers who want null output must wrap this adapter with
        // nullSafe().
        Objects.requireNonNull(entity, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("image")
        // Keys are written in the same order as options, including optional properties whose value
        // is null; the writer's serializeNulls setting decides whether those nulls are emitted.
        this.nullableStringAdapter.toJson(writer, entity!!.image)
        writer.name("icon_image")
        this.nullableStringAdapter.toJson(writer, entity.iconImage)
        writer.name("children")
        this.listAdapter.toJson(writer, entity.children)
        writer.name("name")
        this.stringAdapter.toJson(writer, entity.name)
        writer.name("id")
        this.longAdapter.toJson(writer, java.lang.Long.valueOf(entity.id))
        writer.name("ads_count")
        this.nullableIntAdapter.toJson(writer, entity.adsCount)
        writer.name("posting_type")
        this.nullableStringAdapter.toJson(writer, entity.postingType)
        writer.name("feed_type")
        this.nullableStringAdapter.toJson(writer, entity.feedType)
        writer.name("panel_type")
        this.nullableStringAdapter.toJson(writer, entity.panelType)
        writer.endObject()
    }
}
