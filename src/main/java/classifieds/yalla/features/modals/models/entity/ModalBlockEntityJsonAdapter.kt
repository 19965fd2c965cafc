/*
 * Converts ModalBlockEntity to and from a flat JSON object with 47 snake_case keys, some of which
 * differ from the property names: button_action feeds deepLinkAction, validation_regexp feeds
 * regex, and hint_from feeds hintValueFrom. fromJson reads each key through the options table into
 * a local variable and records which keys appeared in two bit masks. When every key appeared, it
 * calls the primary constructor. Otherwise it calls a reflective constructor that takes the masks,
 * so absent properties keep the class's defaults. toJson writes every property back under the same
 * keys in a fixed order, using the adapters resolved once when this adapter is built.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.internal.Util as JsonExceptions

import classifieds.yalla.deeplink.data.model.ButtonStyle
import classifieds.yalla.deeplink.data.model.DeepLinkAction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

/**
 * All adapters are requested from moshi in the property initializers, so a Moshi that cannot
 * supply one, such as the one for ButtonStyle, DeepLinkAction or lists of BlockButton, fails when
 * this adapter is built rather than on the first read.
 */
class ModalBlockEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModalBlockEntity>() {
    /**
     * Each key's position in this list is the index selectName returns and the when branch that
     * handles it. Key n below 32 clears bit n of mask0, and key 32 + n clears bit n of mask1.
     * Inserting a key in the middle therefore shifts every later branch, every later bit and the
     * reflective argument order together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "kind", "text", "color", "icon", "required", "is_multiselect", "placeholder",
        "max_length", "values", "buttons", "styles", "button_action", "type", "url", "value",
        "address", "separate", "lat", "lng", "action", "style", "name", "is_range",
        "is_multi_select", "label_from", "label_to", "selected_phone", "selected_username",
        "selected_value_to", "selected_value_from", "selected_value", "selected", "is_depends",
        "is_required", "hint", "hint_from", "hint_to", "api_url", "validation_regexp",
        "validation_regexp_error", "left_icon", "error_text", "next_field_id", "min_length",
        "error_min_length", "input_mask"
    )

    /**
     * One nullable adapter serves every String property, so a JSON null becomes null and still
     * counts the key as present.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "required")
    /**
     * Shared by max_length and min_length.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "maxLength")
    private val valuesAdapter: JsonAdapter<List<ModalBlockEntity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ModalBlockEntity::class.java), emptySet(), "values")
    private val buttonsAdapter: JsonAdapter<List<BlockButton>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BlockButton::class.java), emptySet(), "buttons")
    private val stylesAdapter: JsonAdapter<ButtonStyle?> =
        moshi.adapter(ButtonStyle::class.java, emptySet(), "styles")
    private val deepLinkActionAdapter: JsonAdapter<DeepLinkAction?> =
        moshi.adapter(DeepLinkAction::class.java, emptySet(), "deepLinkAction")
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")
    /**
     * Resolved for the primitive boolean type, because selected is the only non-nullable property.
     * fromJson rejects a null for it instead of storing one.
     */
    private val selectedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, setOf(), "selected")
    /**
     * Used only for next_field_id.
     */
    private val nextFieldIdAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "nextFieldId")

    /**
     * The reflective constructor is looked up lazily, on the first object that lacks some key, and
     * is reused after that. Two threads may both look it up, and each stores the same lookup
     * result.
     */
    @Volatile
    private var constructorCache: Constructor<ModalBlockEntity>? = null

    /**
     * Reads exactly one JSON object. Unknown keys are skipped, and a repeated key keeps its last
     * value. An empty object leaves both masks at -1, so every property takes its class default. A
     * null for selected throws instead of producing an object.
     */
    override fun fromJson(reader: JsonReader): ModalBlockEntity {
        reader.beginObject()

        // A cleared bit marks a property that was present; set bits get the constructor's defaults.
        var mask0 = -1
        // mask1 covers only keys 32 to 46, so only its low 15 bits can ever be cleared.
        var mask1 = -1

        var id: String? = null
        var kind: String? = null
        var text: String? = null
        var color: String? = null
        var icon: String? = null
        var required: Boolean? = null
        var isMultiselect: Boolean? = null
        var placeholder: String? = null
        var maxLength: Int? = null
        var values: List<ModalBlockEntity>? = null
        var buttons: List<BlockButton>? = null
        var styles: ButtonStyle? = null
        var deepLinkAction: DeepLinkAction? = null
        var type: String? = null
        var url: String? = null
        var value: String? = null
        var address: String? = null
        var separate: Boolean? = null
        var lat: Double? = null
        var lng: Double? = null
        var action: String? = null
        var style: String? = null
        var name: String? = null
        var isRange: Boolean? = null
        var isMultiSelect: Boolean? = null
        var labelFrom: String? = null
        var labelTo: String? = null
        var selectedPhone: String? = null
        var selectedUsername: String? = null
        var selectedValueTo: String? = null
        var selectedValueFrom: String? = null
        var selectedValue: String? = null
        // This starts as false, not null, because the constructor slot is primitive. While bit 0
        // of mask1 stays set, the class default replaces this false.
        var selected = false
        var isDepends: Boolean? = null
        var isRequired: Boolean? = null
        var hint: String? = null
        var hintFrom: String? = null
        var hintTo: String? = null
        var apiUrl: String? = null
        var regex: String? = null
        var regexError: String? = null
        var leftIcon: String? = null
        var errorText: String? = null
        var nextFieldId: Long? = null
        var minLength: Int? = null
        var errorMinLength: String? = null
        var inputMask: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name matched no option. Both the name and its value must be
                    // consumed, or the next hasNext or selectName call would read from the wrong
                    // position.
                    reader.skipName()
                    reader.skipValue()
                }
                // Example: id clears bit 0, so -1 and 0xfffffffe gives 0xfffffffe. A present null
                // still clears the bit, so an explicit null overrides any default for that
                // property.
                0 -> { id = stringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> { kind = stringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { text = stringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffb.toInt() }
                3 -> { color = stringAdapter.fromJson(reader); mask0 = mask0 and 0xfffffff7.toInt() }
                4 -> { icon = stringAdapter.fromJson(reader); mask0 = mask0 and 0xffffffef.toInt() }
                5 -> { required = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xffffffdf.toInt() }
                6 -> { isMultiselect = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xffffffbf.toInt() }
                7 -> { placeholder = stringAdapter.fromJson(reader); mask0 = mask0 and 0xffffff7f.toInt() }
                8 -> { maxLength = integerAdapter.fromJson(reader); mask0 = mask0 and 0xfffffeff.toInt() }
                9 -> { values = valuesAdapter.fromJson(reader); mask0 = mask0 and 0xfffffdff.toInt() }
                10 -> { buttons = buttonsAdapter.fromJson(reader); mask0 = mask0 and 0xfffffbff.toInt() }
                11 -> { styles = stylesAdapter.fromJson(reader); mask0 = mask0 and 0xfffff7ff.toInt() }
                12 -> { deepLinkAction = deepLinkActionAdapter.fromJson(reader); mask0 = mask0 and 0xffffefff.toInt() }
                13 -> { type = stringAdapter.fromJson(reader); mask0 = mask0 and 0xffffdfff.toInt() }
                14 -> { url = stringAdapter.fromJson(reader); mask0 = mask0 and 0xffffbfff.toInt() }
                15 -> { value = stringAdapter.fromJson(reader); mask0 = mask0 and 0xffff7fff.toInt() }
                16 -> { address = stringAdapter.fromJson(reader); mask0 = mask0 and 0xfffeffff.toInt() }
                17 -> { separate = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xfffdffff.toInt() }
                18 -> { lat = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xfffbffff.toInt() }
                19 -> { lng = doubleAdapter.fromJson(reader); mask0 = mask0 and 0xfff7ffff.toInt() }
                20 -> { action = stringAdapter.fromJson(reader); mask0 = mask0 and 0xffefffff.toInt() }
                21 -> { style = stringAdapter.fromJson(reader); mask0 = mask0 and 0xffdfffff.toInt() }
                22 -> { name = stringAdapter.fromJson(reader); mask0 = mask0 and 0xffbfffff.toInt() }
                23 -> { isRange = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xff7fffff.toInt() }
                24 -> { isMultiSelect = booleanAdapter.fromJson(reader); mask0 = mask0 and 0xfeffffff.toInt() }
                25 -> { labelFrom = stringAdapter.fromJson(reader); mask0 = mask0 and 0xfdffffff.toInt() }
                26 -> { labelTo = stringAdapter.fromJson(reader); mask0 = mask0 and 0xfbffffff.toInt() }
                27 -> { selectedPhone = stringAdapter.fromJson(reader); mask0 = mask0 and 0xf7ffffff.toInt() }
                28 -> { selectedUsername = stringAdapter.fromJson(reader); mask0 = mask0 and 0xefffffff.toInt() }
                29 -> { selectedValueTo = stringAdapter.fromJson(reader); mask0 = mask0 and 0xdfffffff.toInt() }
                30 -> { selectedValueFrom = stringAdapter.fromJson(reader); mask0 = mask0 and 0xbfffffff.toInt() }
                // Bit 31 is the sign bit, and 0x7fffffff already fits in an Int, so this mask
                // needs no toInt conversion.
                31 -> { selectedValue = stringAdapter.fromJson(reader); mask0 = mask0 and 0x7fffffff }
                // The first key tracked by mask1 uses bit 0 again.
                32 -> { selected = selectedAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("selected", "selected", reader); mask1 = mask1 and 0xfffffffe.toInt() }
                33 -> { isDepends = booleanAdapter.fromJson(reader); mask1 = mask1 and 0xfffffffd.toInt() }
                34 -> { isRequired = booleanAdapter.fromJson(reader); mask1 = mask1 and 0xfffffffb.toInt() }
                35 -> { hint = stringAdapter.fromJson(reader); mask1 = mask1 and 0xfffffff7.toInt() }
                36 -> { hintFrom = stringAdapter.fromJson(reader); mask1 = mask1 and 0xffffffef.toInt() }
                37 -> { hintTo = stringAdapter.fromJson(reader); mask1 = mask1 and 0xffffffdf.toInt() }
                38 -> { apiUrl = stringAdapter.fromJson(reader); mask1 = mask1 and 0xffffffbf.toInt() }
                39 -> { regex = stringAdapter.fromJson(reader); mask1 = mask1 and 0xffffff7f.toInt() }
                40 -> { regexError = stringAdapter.fromJson(reader); mask1 = mask1 and 0xfffffeff.toInt() }
                41 -> { leftIcon = stringAdapter.fromJson(reader); mask1 = mask1 and 0xfffffdff.toInt() }
                42 -> { errorText = stringAdapter.fromJson(reader); mask1 = mask1 and 0xfffffbff.toInt() }
                43 -> { nextFieldId = nextFieldIdAdapter.fromJson(reader); mask1 = mask1 and 0xfffff7ff.toInt() }
                44 -> { minLength = integerAdapter.fromJson(reader); mask1 = mask1 and 0xffffefff.toInt() }
                45 -> { errorMinLength = stringAdapter.fromJson(reader); mask1 = mask1 and 0xffffdfff.toInt() }
                46 -> { inputMask = stringAdapter.fromJson(reader); mask1 = mask1 and 0xffffbfff.toInt() }
            }
        }

        // Consumes the closing brace, so a caller reading a values list of nested blocks continues
        // at the next element.
        reader.endObject()

        // All 32 mask0 bits cleared gives 0, and the low 15 mask1 bits cleared gives 0xffff8000.
        // Together they mean every key appeared, so no default is needed and the plain constructor
        // is called without reflection.
        if (mask0 == 0 && (mask1 == 0xffff8000.toInt())) {
            return ModalBlockEntity(
                id = id, kind = kind, text = text, color = color, icon = icon,
                required = required, isMultiselect = isMultiselect, placeholder = placeholder,
                maxLength = maxLength, values = values, buttons = buttons, styles = styles,
                deepLinkAction = deepLinkAction, type = type, url = url, value = value,
                address = address, separate = separate, lat = lat, lng = lng, action = action,
                style = style, name = name, isRange = isRange, isMultiSelect = isMultiSelect,
                labelFrom = labelFrom, labelTo = labelTo, selectedPhone = selectedPhone,
                selectedUsername = selectedUsername, selectedValueTo = selectedValueTo,
                selectedValueFrom = selectedValueFrom, selectedValue = selectedValue,
                selected = selected, isDepends = isDepends, isRequired = isRequired,
                hint = hint, hintValueFrom = hintFrom, hintValueTo = hintTo, apiUrl = apiUrl,
                regex = regex, regexError = regexError, leftIcon = leftIcon,
                errorText = errorText, nextFieldId = nextFieldId, minLength = minLength,
                errorMinLength = errorMinLength, inputMask = inputMask
            )
        }

        // The parameter types must match the class's defaults-taking constructor exactly: every
        // property type in declaration order, with selected as primitive boolean, then two
        // primitive ints for the masks, then the marker type. A mismatch throws
        // NoSuchMethodException on the first object with an absent key.
        val constructor = constructorCache ?: ModalBlockEntity::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            String::class.java, Int::class.javaObjectType, List::class.java, List::class.java,
            ButtonStyle::class.java, DeepLinkAction::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, Long::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorCache = it }

        // The arguments follow the same order as the parameter types, and the trailing null fills
        // the marker slot. For each mask bit still set, the constructor ignores the value passed
        // here and uses the property's default. For example, when only id is missing, bit 0 of
        // mask0 stays set and the default id is used.
        return constructor.newInstance(
            id, kind, text, color, icon, required, isMultiselect, placeholder,
            maxLength, values, buttons, styles, deepLinkAction, type, url, value,
            address, separate, lat, lng, action, style, name, isRange, isMultiSelect,
            labelFrom, labelTo, selectedPhone, selectedUsername, selectedValueTo,
            selectedValueFrom, selectedValue, selected, isDepends, isRequired,
            hint, hintFrom, hintTo, apiUrl, regex, regexError, leftIcon, errorText,
            nextFieldId, minLength, errorMinLength, inputMask, mask0, mask1, null
        )
    }

    /**
     * Writes all 47 keys in options order. Null properties go through each adapter as nulls, so
     * whether they appear in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ModalBlockEntity?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        with(writer) {
            // These key names must stay identical to the options table, or fromJson would skip the
            // keys this method writes.
            name("id"); stringAdapter.toJson(this, value.id)
            name("kind"); stringAdapter.toJson(this, value.kind)
            name("text"); stringAdapter.toJson(this, value.text)
            name("color"); stringAdapter.toJson(this, value.color)
            name("icon"); stringAdapter.toJson(this, value.icon)
            name("required"); booleanAdapter.toJson(this, value.required)
            name("is_multiselect"); booleanAdapter.toJson(this, value.isMultiselect)
            name("placeholder"); stringAdapter.toJson(this, value.placeholder)
            name("max_length"); integerAdapter.toJson(this, value.maxLength)
            name("values"); valuesAdapter.toJson(this, value.values)
            name("buttons"); buttonsAdapter.toJson(this, value.buttons)
            name("styles"); stylesAdapter.toJson(this, value.styles)
            name("button_action"); deepLinkActionAdapter.toJson(this, value.deepLinkAction)
            name("type"); stringAdapter.toJson(this, value.type)
            name("url"); stringAdapter.toJson(this, value.url)
            name("value"); stringAdapter.toJson(this, value.value)
            name("address"); stringAdapter.toJson(this, value.address)
            name("separate"); booleanAdapter.toJson(this, value.separate)
            name("lat"); doubleAdapter.toJson(this, value.lat)
            name("lng"); doubleAdapter.toJson(this, value.lng)
            name("action"); stringAdapter.toJson(this, value.action)
            name("style"); stringAdapter.toJson(this, value.style)
            name("name"); stringAdapter.toJson(this, value.name)
            name("is_range"); booleanAdapter.toJson(this, value.isRange)
            name("is_multi_select"); booleanAdapter.toJson(this, value.isMultiSelect)
            name("label_from"); stringAdapter.toJson(this, value.labelFrom)
            name("label_to"); stringAdapter.toJson(this, value.labelTo)
            name("selected_phone"); stringAdapter.toJson(this, value.selectedPhone)
            name("selected_username"); stringAdapter.toJson(this, value.selectedUsername)
            name("selected_value_to"); stringAdapter.toJson(this, value.selectedValueTo)
            name("selected_value_from"); stringAdapter.toJson(this, value.selectedValueFrom)
            name("selected_value"); stringAdapter.toJson(this, value.selectedValue)
            // selected cannot be null, so it is written even when the writer drops nulls.
            name("selected"); selectedAdapter.toJson(this, value.selected)
            name("is_depends"); booleanAdapter.toJson(this, value.isDepends)
            name("is_required"); booleanAdapter.toJson(this, value.isRequired)
            name("hint"); stringAdapter.toJson(this, value.hint)
            // The hint range properties are named hintValueFrom and hintValueTo on the class but
            // are written under the shorter keys that fromJson reads.
            name("hint_from"); stringAdapter.toJson(this, value.hintValueFrom)
            name("hint_to"); stringAdapter.toJson(this, value.hintValueTo)
            name("api_url"); stringAdapter.toJson(this, value.apiUrl)
            name("validation_regexp"); stringAdapter.toJson(this, value.regex)
            name("validation_regexp_error"); stringAdapter.toJson(this, value.regexError)
            name("left_icon"); stringAdapter.toJson(this, value.leftIcon)
            name("error_text"); stringAdapter.toJson(this, value.errorText)
            name("next_field_id"); nextFieldIdAdapter.toJson(this, value.nextFieldId)
            name("min_length"); integerAdapter.toJson(this, value.minLength)
            name("error_min_length"); stringAdapter.toJson(this, value.errorMinLength)
            name("input_mask"); stringAdapter.toJson(this, value.inputMask)
        }

        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 characters for the prefix, 16 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(capacity = 38) {
        append("GeneratedJsonAdapter(").append("ModalBlockEntity").append(')')
    }
}
