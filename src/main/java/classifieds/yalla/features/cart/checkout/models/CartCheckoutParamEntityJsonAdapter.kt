/*
 * Moshi adapter that turns one JSON object with snake_case keys into a CartCheckoutParamEntity and
 * writes one back. fromJson matches each key against the options table by position, sends its
 * value to one of five shared typed adapters, and keeps the result in a local variable. Once the
 * object ends, it passes all 25 locals to the entity constructor in order. toJson walks the
 * entity's properties in the same key order, so both directions depend on the options list, the
 * when branches and the constructor order staying in step.
 */
package classifieds.yalla.features.cart.checkout.models

import classifieds.yalla.features.filter.models.FilterParamValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CartCheckoutParamEntityJsonAdapter(moshi: Moshi) : JsonAdapter<CartCheckoutParamEntity>() {

    /**
     * Each key's position here is the index that selectName returns and that the when branches in
     * fromJson switch on. Inserting or reordering a key without renumbering those branches would
     * put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "kind",
        "is_range",
        "is_multi_select",
        "type",
        "label_from",
        "label_to",
        "selected_phone",
        "selected_username",
        "selected_value_to",
        "selected_value_from",
        "selected_value",
        "values",
        "is_depends",
        "is_required",
        "hint",
        "hint_from",
        "hint_to",
        "api_url",
        "validation_regexp",
        "validation_regexp_error",
        "left_icon",
        "next_field_id",
        "max_length"
    )

    /**
     * One adapter instance serves both id and next_field_id. The last argument is only the field
     * label Moshi uses when it reports errors, so that label reads "id" even when next_field_id
     * fails.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Declared nullable and shared by every string key, from name through left_icon.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRange")

    /**
     * Builds the generic List<FilterParamValue> type at runtime because Java erases the element
     * type. Moshi needs it to find the adapter for each list element.
     */
    private val listOfFilterParamValueAdapter: JsonAdapter<List<FilterParamValue>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, FilterParamValue::class.java),
        emptySet(),
        "values"
    )

    /**
     * Used only for max_length, the one Int-typed field.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maxLength")

    /**
     * Keys missing from the JSON leave their locals null, and the entity is built from whatever
     * arrived. If a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): CartCheckoutParamEntity {
        var id: Long? = null
        var name: String? = null
        var kind: String? = null
        var isRange: Boolean? = null
        var isMultiSelect: Boolean? = null
        var type: String? = null
        var labelFrom: String? = null
        var labelTo: String? = null
        var selectedPhone: String? = null
        var selectedUsername: String? = null
        var selectedValueTo: String? = null
        var selectedValueFrom: String? = null
        var selectedValue: String? = null
        var values: List<FilterParamValue>? = null
        var isDepends: Boolean? = null
        var isRequired: Boolean? = null
        var hint: String? = null
        var hintFrom: String? = null
        var hintTo: String? = null
        var apiUrl: String? = null
        var validationRegexp: String? = null
        var validationRegexpError: String? = null
        var leftIcon: String? = null
        var nextFieldId: Long? = null
        var maxLength: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, the key "is_required" is at index 15 in options, so it lands in
            // isRequired through the Boolean adapter.
            when (reader.selectName(options)) {
                0 -> id = nullableLongAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> kind = stringAdapter.fromJson(reader)
                3 -> isRange = nullableBooleanAdapter.fromJson(reader)
                4 -> isMultiSelect = nullableBooleanAdapter.fromJson(reader)
                5 -> type = stringAdapter.fromJson(reader)
                6 -> labelFrom = stringAdapter.fromJson(reader)
                7 -> labelTo = stringAdapter.fromJson(reader)
                8 -> selectedPhone = stringAdapter.fromJson(reader)
                9 -> selectedUsername = stringAdapter.fromJson(reader)
                10 -> selectedValueTo = stringAdapter.fromJson(reader)
                11 -> selectedValueFrom = stringAdapter.fromJson(reader)
                12 -> selectedValue = stringAdapter.fromJson(reader)
                13 -> values = listOfFilterParamValueAdapter.fromJson(reader)
                14 -> isDepends = nullableBooleanAdapter.fromJson(reader)
                15 -> isRequired = nullableBooleanAdapter.fromJson(reader)
                16 -> hint = stringAdapter.fromJson(reader)
                17 -> hintFrom = stringAdapter.fromJson(reader)
                18 -> hintTo = stringAdapter.fromJson(reader)
                19 -> apiUrl = stringAdapter.fromJson(reader)
                20 -> validationRegexp = stringAdapter.fromJson(reader)
                21 -> validationRegexpError = stringAdapter.fromJson(reader)
                22 -> leftIcon = stringAdapter.fromJson(reader)
                23 -> nextFieldId = nullableLongAdapter.fromJson(reader)
                24 -> maxLength = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional and must follow the entity's primary constructor order.
        // Adjacent fields of the same type, such as labelFrom and labelTo, would swap silently if
        // reordered.
        return CartCheckoutParamEntity(
            id, name, kind,
            isRange, isMultiSelect, type,
            labelFrom, labelTo,
            selectedPhone, selectedUsername, selectedValueTo,
            selectedValueFrom, selectedValue,
            values, isDepends, isRequired,
            hint,
            hintFrom, hintTo,
            apiUrl,
            validationRegexp, validationRegexpError,
            leftIcon, nextFieldId,
            maxLength
        )
    }

    /**
     * A null entity is rejected with an exception instead of being written as JSON null. Writing
     * nullable entities needs the nullSafe wrapper that the message names.
     */
    override fun toJson(writer: JsonWriter, value: CartCheckoutParamEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("kind")
        stringAdapter.toJson(writer, value.kind)
        writer.name("is_range")
        nullableBooleanAdapter.toJson(writer, value.isRange)
        writer.name("is_multi_select")
        nullableBooleanAdapter.toJson(writer, value.isMultiSelect)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("label_from")
        stringAdapter.toJson(writer, value.labelFrom)
        writer.name("label_to")
        stringAdapter.toJson(writer, value.labelTo)
        writer.name("selected_phone")
        stringAdapter.toJson(writer, value.selectedPhone)
        writer.name("selected_username")
        stringAdapter.toJson(writer, value.selectedUsername)
        writer.name("selected_value_to")
        stringAdapter.toJson(writer, value.selectedValueTo)
        writer.name("selected_value_from")
        stringAdapter.toJson(writer, value.selectedValueFrom)
        writer.name("selected_value")
        stringAdapter.toJson(writer, value.selectedValue)
        writer.name("values")
        listOfFilterParamValueAdapter.toJson(writer, value.values)
        writer.name("is_depends")
        nullableBooleanAdapter.toJson(writer, value.isDepends)
        writer.name("is_required")
        nullableBooleanAdapter.toJson(writer, value.isRequired)
        writer.name("hint")
        stringAdapter.toJson(writer, value.hint)
        // The JSON keys hint_from, hint_to, validation_regexp and validation_regexp_error come
        // from the properties hintValueFrom, hintValueTo, regex and regexError. Their names differ
        // from the locals that fromJson fills for the same keys.
        writer.name("hint_from")
        stringAdapter.toJson(writer, value.hintValueFrom)
        writer.name("hint_to")
        stringAdapter.toJson(writer, value.hintValueTo)
        writer.name("api_url")
        stringAdapter.toJson(writer, value.apiUrl)
        writer.name("validation_regexp")
        stringAdapter.toJson(writer, value.regex)
        writer.name("validation_regexp_error")
        stringAdapter.toJson(writer, value.regexError)
        writer.name("left_icon")
        stringAdapter.toJson(writer, value.leftIcon)
        writer.name("next_field_id")
        nullableLongAdapter.toJson(writer, value.nextFieldId)
        writer.name("max_length")
        nullableIntAdapter.toJson(writer, value.maxLength)
        writer.endObject()
    }

    /**
     * The 45 only sets the builder's starting capacity. The result is always
     * "GeneratedJsonAdapter(CartCheckoutParamEntity)".
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("CartCheckoutParamEntity")
        append(')')
    }
}
