/*
 * Holds a category tree read from JSON by a generated Moshi adapter and passed between Android
 * components as a Parcelable, and also marked Serializable. The nested enums map wire strings to
 * typed values. writeToParcel and ParcelCreator.createFromParcel must handle the fields in exactly
 * the same order. Children are written recursively after their count, and each nullable Int or
 * enum field is preceded by a 0/1 presence flag.
 */
package classifieds.yalla.categories.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CategoryDTO(
        @Json(name = "id")
        val id: Long,
        @Json(name = "image")
        val image: String? = null,
        @Json(name = "icon_image")
        val iconImage: String? = null,
        @Json(name = "children")
        val children: List<CategoryDTO>,
        @Json(name = "search_names")
        val searchNames: List<String>? = null,
        @Json(name = "name")
        val name: String,
        @Json(name = "ads_count")
        val adsCount: Int? = null,
        @Json(name = "posting_type")
        val postingType: PostingType? = null,
        @Json(name = "feed_type")
        val feedType: FeedType? = null,
        @Json(name = "panel_type")
        val panelType: PanelType? = null,
        @Json(name = "is_duplicate")
        val isDuplicate: Boolean = false,
        @Json(name = "color")
        val color: String? = null,
        @Json(name = "color_dark")
        val colorDark: String? = null
) : Serializable, Parcelable {

    enum class PostingType(val id: String) : Serializable {
        @Json(name = "map")
        MAP("map"),
        @Json(name = "default")
        DEFAULT("default");

        companion object {
            /**
             * Matches the exact, case-sensitive wire string, so any other value, such as "Map" or
             * an empty string, returns null rather than throwing.
             */
            fun fromId(id: String): PostingType? = when (id) {
                MAP.id -> MAP
                DEFAULT.id -> DEFAULT
                else -> null
            }
        }
    }

    enum class FeedType(val id: String) : Serializable {
        @Json(name = "map")
        MAP("map"),
        @Json(name = "default")
        DEFAULT("default");

        companion object {
            fun fromId(id: String): FeedType? = when (id) {
                MAP.id -> MAP
                DEFAULT.id -> DEFAULT
                else -> null
            }
        }
    }

    enum class PanelType(val id: String) : Serializable {
        @Json(name = "params")
        PARAMS("params"),
        @Json(name = "category")
        CATEGORY("category"),
        @Json(name = "empty")
        EMPTY("empty");

        companion object {
            fun fromId(id: String): PanelType? = when (id) {
                PARAMS.id -> PARAMS
                CATEGORY.id -> CATEGORY
                EMPTY.id -> EMPTY
                else -> null
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(image)
            writeString(iconImage)
            // The count goes first so the reader knows how many recursive reads to make; for two
            // children the parcel holds 2, then each child's full record, grandchildren included.
            writeInt(children.size)
            children.forEach { it.writeToParcel(dest, flags) }
            writeStringList(searchNames)
            writeString(name)
            // Parcel has no null form for an Int, so 0 marks the value as absent and 1 means the
            // value follows; createFromParcel checks the same flag before reading.
            if (adsCount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(adsCount)
            }
            if (postingType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Writes the constant name, such as MAP, rather than id, because the reader
                // restores it with valueOf, which matches names.
                writeString(postingType.name)
            }
            if (feedType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(feedType.name)
            }
            if (panelType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(panelType.name)
            }
            // The Boolean is stored as 1 or 0, and the reader treats any non-zero value as true.
            writeInt(if (isDuplicate) 1 else 0)
            writeString(color)
            writeString(colorDark)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryDTO> = ParcelCreator()

        class ParcelCreator : Parcelable.Creator<CategoryDTO> {
            override fun createFromParcel(parcel: Parcel): CategoryDTO {
                return with(parcel) {
                    val id = readLong()
                    val image = readString()
                    val iconImage = readString()
                    val size = readInt()
                    val children = ArrayList<CategoryDTO>(size)
                    repeat(size) {
                        // Each child is read through CREATOR, mirroring the nested writeToParcel
                        // calls, so a child is fully read before the next starts.
                        children.add(CREATOR.createFromParcel(this))
                    }
                    val searchNames = createStringArrayList()
                    // name is non-null in the constructor, so a null read here throws
                    // NullPointerException rather than building a partial object.
                    val name = readString()!!
                    val adsCount = if (readInt() == 0) null else {
                        readInt()
                    }
                    val postingType = if (readInt() == 0) null else {
                        // valueOf throws IllegalArgumentException if the stored name matches no
                        // constant.
                        PostingType.valueOf(readString()!!)
                    }
                    val feedType = if (readInt() == 0) null else {
                        FeedType.valueOf(readString()!!)
                    }
                    val panelType = if (readInt() == 0) null else {
                        PanelType.valueOf(readString()!!)
                    }
                    val isDuplicate = readInt() != 0
                    val color = readString()
                    val colorDark = readString()
                    CategoryDTO(
                            id, image, iconImage, children, searchNames, name, adsCount, postingType,
                            feedType, panelType, isDuplicate, color, colorDark
                    )
                }
            }

            override fun newArray(size: Int): Array<CategoryDTO?> = arrayOfNulls(size)
        }

        /**
         * A fixed serialVersionUID keeps the JVM from deriving one from the class shape, so member
         * changes alone do not alter it.
         */
        private const val serialVersionUID = 6529685098267757691L
    }
}
