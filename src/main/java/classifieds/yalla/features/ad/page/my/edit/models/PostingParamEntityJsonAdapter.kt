/*
 * Converts PostingParamEntity to and from a JSON object with snake_case keys, using one Moshi
 * sub-adapter per value type. fromJson matches keys by position in options, fills one local per
 * property, and records in mask0 whether "id" was seen. If "id" was present, it calls the public
 * constructor directly. Otherwise it calls a reflective constructor, cached in constructorRef,
 * that applies the class's default for id. toJson writes every key in a fixed order.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import classifieds.yalla.features.ad.postingv2.params.models.InputType
import classifieds.yalla.features.ad.postingv2.params.models.ParamType
import classifieds.yalla.model3.Currency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostingParamEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PostingParamEntity>() {
    /**
     * Filled lazily on the first object that lacks "id". Volatile makes a stored reference visible
     * to other threads; two threads racing only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PostingParamEntity>? = null

    /**
     * Indices here must match the when branches in fromJson (0 = "id" … 18 =
     * "selected_value_from"), so reordering, inserting or removing a name shifts every mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "kind",
            "is_range", "is_multi_select", "is_multi_select_for_posting", "is_required",
            "is_on_feed", "is_location_page", "label_from", "label_to", "feed_order_id",
            "value", "values", "type", "currencies", "suffix", "selected_value_to",
            "selected_value_from")
    /**
     * Primitive long adapter: a JSON null for "id" comes back null and is rejected in fromJson.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "id")
    /**
     * Declared nullable, but fromJson throws on null because "name" is required.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "name")
    private val paramTypeAdapter: JsonAdapter<ParamType?> = moshi.adapter(ParamType::class.java,
            emptySet(), "kind")
    /**
     * Boxed Boolean adapter, so an explicit JSON null is kept as null for the six flag properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isRange")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "labelFrom")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "feedOrderId")
    /**
     * Parameterized List<PostingParamValue> adapter that delegates each element to the adapter for
     * PostingParamValue.
     */
    private val nullableListOfPostingParamValueAdapter: JsonAdapter<List<PostingParamValue>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PostingParamValue::class.java),
            emptySet(), "values")
    private val nullableInputTypeAdapter: JsonAdapter<InputType?> = moshi.adapter(InputType::class.java,
            emptySet(), "type")
    private val nullableListOfCurrencyAdapter: JsonAdapter<List<Currency>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Currency::class.java),
            emptySet(), "currencies")

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("PostingParamEntity").append(')').toString()
    }

    /**
     * A key given with an explicit null throws unexpectedNull, while a required key that is absent
     * throws missingProperty. Unknown keys are skipped. Later duplicates of a key overwrite
     * earlier ones.
     */
    override fun fromJson(reader: JsonReader): PostingParamEntity {
        // Starts at 0L rather than null, so the id!! in the direct-constructor path cannot fail.
        var id: Long? = 0L
        var name: String? = null
        var kind: ParamType? = null
        var isRange: Boolean? = null
        var isMultiSelect: Boolean? = null
        var isMultiSelectForPosting: Boolean? = null
        var isRequired: Boolean? = null
        var onFeed: Boolean? = null
        var isLocationPage: Boolean? = null
        var labelFrom: String? = null
        var labelTo: String? = null
        var feedOrderId: Int? = null
        var value__: String? = null
        var values: List<PostingParamValue>? = null
        var type: InputType? = null
        var currencies: List<Currency>? = null
        var suffix: String? = null
        var selectedValueTo: String? = null
        var selectedValueFrom: String? = null
        // Bit 0 is cleared once "id" is read; a set bit tells the constructor to use the default
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "id": null is an error rather than a request for the default, so
                    // the mask bit stays untouched only when the key is absent.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clearing bit 0 marks id as supplied, for example -1 and 0xfffffffe gives -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> kind = paramTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
                3 -> isRange = nullableBooleanAdapter.fromJson(reader)
                4 -> isMultiSelect = nullableBooleanAdapter.fromJson(reader)
                5 -> isMultiSelectForPosting = nullableBooleanAdapter.fromJson(reader)
                6 -> isRequired = nullableBooleanAdapter.fromJson(reader)
                7 -> onFeed = nullableBooleanAdapter.fromJson(reader)
                8 -> isLocationPage = nullableBooleanAdapter.fromJson(reader)
                9 -> labelFrom = nullableStringAdapter.fromJson(reader)
                10 -> labelTo = nullableStringAdapter.fromJson(reader)
                11 -> feedOrderId = nullableIntAdapter.fromJson(reader)
                12 -> value__ = nullableStringAdapter.fromJson(reader)
                13 -> values = nullableListOfPostingParamValueAdapter.fromJson(reader)
                14 -> type = nullableInputTypeAdapter.fromJson(reader)
                15 -> currencies = nullableListOfCurrencyAdapter.fromJson(reader)
                16 -> suffix = nullableStringAdapter.fromJson(reader)
                17 -> selectedValueTo = nullableStringAdapter.fromJson(reader)
                18 -> selectedValueFrom = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1 because the key is not in options, so both the name
                    // and its value must be consumed to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id's bit is tracked. With "id":5 present, mask0 is -2, which equals
        // 0xfffffffe.toInt(), so this branch runs. Without "id", mask0 stays -1 and the reflective
        // path runs.
        if (mask0 == 0xfffffffe.toInt()) {
            // name and kind are checked only after the whole object is read, so a missing key is
            // reported even if it would have come last.
            return PostingParamEntity(id!!, name ?: throw Util.missingProperty("name", "name", reader), kind ?: throw Util.missingProperty("kind", "kind", reader),
                    isRange, isMultiSelect, isMultiSelectForPosting,
                    isRequired, onFeed, isLocationPage,
                    labelFrom, labelTo, feedOrderId, value__, values,
                    type, currencies, suffix, selectedValueTo, selectedValueFrom)
        } else {
            // Synthetic constructor that fills in defaults for the fields flagged in the mask
            val localConstructor: Constructor<PostingParamEntity> = this.constructorRef
                    ?: PostingParamEntity::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, ParamType::class.java,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                            String::class.java, String::class.java, Int::class.javaObjectType,
                            String::class.java, List::class.java, InputType::class.java,
                            List::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing mask0 and null fill the synthetic constructor's int-mask and marker
            // slots. id's bit is still set here, so the constructor ignores the placeholder 0L and
            // uses the declared default.
            return localConstructor.newInstance(id,
                    name ?: throw Util.missingProperty("name", "name", reader),
                    kind ?: throw Util.missingProperty("kind", "kind", reader),
                    isRange, isMultiSelect, isMultiSelectForPosting, isRequired, onFeed, isLocationPage, labelFrom, labelTo, feedOrderId, value__, values, type, currencies, suffix, selectedValueTo, selectedValueFrom, mask0, null)
        }
    }

    /**
     * Writes all nineteen keys in the same order as options. Whether null-valued nullable
     * properties appear in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PostingParamEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("kind")
        paramTypeAdapter.toJson(writer, value_.kind)
        writer.name("is_range")
        nullableBooleanAdapter.toJson(writer, value_.isRange)
        writer.name("is_multi_select")
        nullableBooleanAdapter.toJson(writer, value_.isMultiSelect)
        writer.name("is_multi_select_for_posting")
        nullableBooleanAdapter.toJson(writer, value_.isMultiSelectForPosting)
        writer.name("is_required")
        nullableBooleanAdapter.toJson(writer, value_.isRequired)
        writer.name("is_on_feed")
        nullableBooleanAdapter.toJson(writer, value_.onFeed)
        writer.name("is_location_page")
        nullableBooleanAdapter.toJson(writer, value_.isLocationPage)
        writer.name("label_from")
        nullableStringAdapter.toJson(writer, value_.labelFrom)
        writer.name("label_to")
        nullableStringAdapter.toJson(writer, value_.labelTo)
        writer.name("feed_order_id")
        nullableIntAdapter.toJson(writer, value_.feedOrderId)
        // The Kotlin property value is written under the JSON key "value", matching index 12 on
        // read.
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.name("values")
        nullableListOfPostingParamValueAdapter.toJson(writer, value_.values)
        writer.name("type")
        nullableInputTypeAdapter.toJson(writer, value_.type)
        writer.name("currencies")
        nullableListOfCurrencyAdapter.toJson(writer, value_.currencies)
        writer.name("suffix")
        nullableStringAdapter.toJson(writer, value_.suffix)
        writer.name("selected_value_to")
        nullableStringAdapter.toJson(writer, value_.selectedValueTo)
        writer.name("selected_value_from")
        nullableStringAdapter.toJson(writer, value_.selectedValueFrom)
        writer.endObject()
    }
}
