/*
 * Models one block of a server-defined modal: Moshi fills it from JSON, and it moves between
 * Android components either through Java serialization or as a Parcelable. Blocks nest, because
 * values holds child blocks of this same type and buttons holds BlockButton entries, and both
 * lists are written recursively into the same parcel. writeToParcel and the private Parcel
 * constructor must stay in lockstep: they handle fields in declaration order, and nullable
 * primitives and lists carry an int presence flag. A new field has to be added at the same
 * position in the primary constructor, the writer and the reader.
 */
package classifieds.yalla.features.modals.models.entity

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.deeplink.data.model.ButtonStyle
import classifieds.yalla.deeplink.data.model.DeepLinkAction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ModalBlockEntity(
        @Json(name = "id")
        val id: String? = null,
        @Json(name = "kind")
        val kind: String? = null,
        @Json(name = "text")
        val text: String? = null,
        @Json(name = "color")
        val color: String? = null,
        @Json(name = "icon")
        val icon: String? = null,
        @Json(name = "required")
        val required: Boolean? = null,
        @Json(name = "is_multiselect")
        val isMultiselect: Boolean? = null,
        @Json(name = "placeholder")
        val placeholder: String? = null,
        @Json(name = "max_length")
        val maxLength: Int? = null,
        @Json(name = "values")
        val values: List<ModalBlockEntity>? = null,
        @Json(name = "buttons")
        val buttons: List<BlockButton>? = null,
        @Json(name = "styles")
        val styles: ButtonStyle? = null,
        @Json(name = "button_action")
        val deepLinkAction: DeepLinkAction? = null,
        @Json(name = "type")
        val type: String? = null,
        @Json(name = "url")
        val url: String? = null,
        @Json(name = "value")
        val value: String? = null,
        @Json(name = "address")
        val address: String? = null,
        @Json(name = "separate")
        val separate: Boolean? = null,
        @Json(name = "lat")
        val lat: Double? = null,
        @Json(name = "lng")
        val lng: Double? = null,
        @Json(name = "action")
        val action: String? = null,
        @Json(name = "style")
        val style: String? = null,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "is_range")
        val isRange: Boolean? = null,

        @Json(name = "is_multi_select")
        val isMultiSelect: Boolean? = null,
        @Json(name = "label_from")
        val labelFrom: String? = null,
        @Json(name = "label_to")
        val labelTo: String? = null,
        @Json(name = "selected_phone")
        val selectedPhone: String? = null,
        @Json(name = "selected_username")
        val selectedUsername: String? = null,
        @Json(name = "selected_value_to")
        val selectedValueTo: String? = null,
        @Json(name = "selected_value_from")
        val selectedValueFrom: String? = null,
        @Json(name = "selected_value")
        val selectedValue: String? = null,
        @Json(name = "selected")
        val selected: Boolean = false,
        @Json(name = "is_depends")
        val isDepends: Boolean? = null,
        @Json(name = "is_required")
        val isRequired: Boolean? = null,
        @Json(name = "hint")
        val hint: String? = null,
        @Json(name = "hint_from")
        val hintValueFrom: String? = null,
        @Json(name = "hint_to")
        val hintValueTo: String? = null,
        @Json(name = "api_url")
        val apiUrl: String? = null,
        @Json(name = "validation_regexp")
        val regex: String? = null,
        @Json(name = "validation_regexp_error")
        val regexError: String? = null,

        @Json(name = "left_icon")
        val leftIcon: String? = null,
        @Json(name = "error_text")
        val errorText: String? = null,
        @Json(name = "next_field_id")
        val nextFieldId: Long? = null,
        @Json(name = "min_length")
        val minLength: Int? = null,
        @Json(name = "error_min_length")
        val errorMinLength: String? = null,

        @Json(name = "input_mask")
        val inputMask: String? = null
) : Serializable, Parcelable {

    companion object {
        /**
         * This fixes the Java serialization stream identity. Changing it makes instances
         * serialized earlier fail to deserialize.
         */
        private const val serialVersionUID = 3790137969329885018L

        @JvmField
        val CREATOR: Parcelable.Creator<ModalBlockEntity> = object : Parcelable.Creator<ModalBlockEntity> {
            // This delegates to the private constructor, which reads fields in the exact order
            // writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): ModalBlockEntity = ModalBlockEntity(source)
            // Per the Parcelable.Creator contract, this returns an array of the requested size
            // filled with nulls.
            override fun newArray(size: Int): Array<ModalBlockEntity?> = arrayOfNulls(size)
        }
    }

    // 0 means the parcel holds no file descriptors or other special objects.
    override fun describeContents() = 0

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString handles null itself, and readString gives the null back, so String fields
        // need no presence flag.
        dest.writeString(id)
        dest.writeString(kind)
        dest.writeString(text)
        dest.writeString(color)
        dest.writeString(icon)
        // A Boolean takes one or two ints. For example, required = false writes 1 and then 0,
        // while null writes only 0; the reader checks the flag first so it does not consume a
        // second int that was never written.
        if (required == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (required) 1 else 0)
        }
        if (isMultiselect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMultiselect) 1 else 0)
        }
        dest.writeString(placeholder)
        if (maxLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(maxLength)
        }
        // The children are written inline through writeToParcel, not writeParcelable, so no class
        // name is stored. For example, two children write 1, then 2, then each child's full field
        // sequence. An empty list writes 1 and 0 and comes back as an empty list, not null.
        if (values == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(values.size)
            for (entity in values) {
                entity.writeToParcel(dest, flags)
            }
        }
        // Buttons use the same flag-count-items layout. BlockButton's own writeToParcel and its
        // CREATOR have to agree on their layout, or every field after this point is read out of
        // place.
        if (buttons == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(buttons.size)
            for (button in buttons) {
                button.writeToParcel(dest, flags)
            }
        }
        // writeParcelable stores the class name with the content and accepts null. The reader
        // restores it with readParcelable, using this class's class loader.
        dest.writeParcelable(styles, flags)
        dest.writeParcelable(deepLinkAction, flags)
        dest.writeString(type)
        dest.writeString(url)
        dest.writeString(value)
        dest.writeString(address)
        if (separate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (separate) 1 else 0)
        }
        // Coordinates follow their flag as doubles. The reader must use readDouble for them;
        // reading them with a different width would shift every later field.
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lng == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lng)
        }
        dest.writeString(action)
        dest.writeString(style)
        dest.writeString(name)
        if (isRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRange) 1 else 0)
        }
        if (isMultiSelect == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isMultiSelect) 1 else 0)
        }
        dest.writeString(labelFrom)
        dest.writeString(labelTo)
        dest.writeString(selectedPhone)
        dest.writeString(selectedUsername)
        dest.writeString(selectedValueTo)
        dest.writeString(selectedValueFrom)
        dest.writeString(selectedValue)
        // selected is non-null, so it takes a single int with no flag, and the reader reads
        // exactly one int here.
        dest.writeInt(if (selected) 1 else 0)
        if (isDepends == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isDepends) 1 else 0)
        }
        if (isRequired == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isRequired) 1 else 0)
        }
        dest.writeString(hint)
        dest.writeString(hintValueFrom)
        dest.writeString(hintValueTo)
        dest.writeString(apiUrl)
        dest.writeString(regex)
        dest.writeString(regexError)
        dest.writeString(leftIcon)
        dest.writeString(errorText)
        // nextFieldId is a Long, so it is written with writeLong after the flag and read back with
        // readLong.
        if (nextFieldId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(nextFieldId)
        }
        if (minLength == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minLength)
        }
        dest.writeString(errorMinLength)
        // This is the last field in the parcel. Anything new should go here and at the matching
        // end of the Parcel constructor.
        dest.writeString(inputMask)
    }

    // Kotlin evaluates arguments left to right, so each read fills the next constructor parameter
    // in declaration order. That is why this list mirrors writeToParcel one-to-one. For example,
    // the sixth argument consumes the required flag and then, only if the flag is nonzero, its
    // value.
    private constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() == 0) null else ArrayList<ModalBlockEntity>().apply {
                // The count is read after the presence flag. Each child is then rebuilt by
                // recursing through CREATOR, and the ArrayList is accepted as the List parameter.
                repeat(source.readInt()) { add(CREATOR.createFromParcel(source)) }
            },
            if (source.readInt() == 0) null else ArrayList<BlockButton>().apply {
                // Buttons are rebuilt in the same way through BlockButton.CREATOR, matching the
                // loop that wrote them.
                repeat(source.readInt()) { add(BlockButton.CREATOR.createFromParcel(source)) }
            },
            source.readParcelable<ButtonStyle>(ModalBlockEntity::class.java.classLoader),
            source.readParcelable<DeepLinkAction>(ModalBlockEntity::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readDouble(),
            if (source.readInt() == 0) null else source.readDouble(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readLong(),
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString()
    )

}
