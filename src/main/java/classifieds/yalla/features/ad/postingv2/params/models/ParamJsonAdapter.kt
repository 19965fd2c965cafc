/*
 * Converts Param to and from a JSON object with Moshi, delegating each field to a nested adapter
 * taken from the Moshi instance at construction. fromJson matches keys against a fixed options
 * table and collects values into locals. It then builds Param directly, or, when id was absent,
 * through Kotlin's synthetic default-arguments constructor so that id's declared default applies.
 * That constructor is looked up by reflection and cached in constructorRef. toJson writes every
 * property under its JSON key in declaration order.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import classifieds.yalla.ads.data.model.AdInputTypeDTO
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.shared.data.model.Currency
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParamJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Param>() {

    /**
     * selectName returns the index of the matched string in this list, so this order must stay
     * aligned with the numbered branches in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("is_required", "is_multi_select_for_posting",
                    "is_location_page", "is_range", "kind", "name", "id", "label_from",
                    "label_to", "type", "currencies", "values")

    /**
     * The boxed Boolean type is requested so that a JSON null maps to null instead of failing.
     * This one adapter serves all four flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRequired")

    private val adParamTypeDTOAdapter: JsonAdapter<AdParamTypeDTO> =
            moshi.adapter(AdParamTypeDTO::class.java, emptySet(), "kind")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "labelFrom")

    private val nullableAdInputTypeDTOAdapter: JsonAdapter<AdInputTypeDTO?> =
            moshi.adapter(AdInputTypeDTO::class.java, emptySet(), "type")

    private val nullableListOfCurrencyAdapter: JsonAdapter<List<Currency>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Currency::class.java),
                    emptySet(), "currencies")

    private val nullableListOfParamValueAdapter: JsonAdapter<List<ParamValue>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ParamValue::class.java),
                    emptySet(), "values")

    @Volatile
    private var constructorRef: Constructor<Param>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Param").append(')')
    }

    override fun fromJson(reader: JsonReader): Param {
        // Starts at 0 only as a placeholder. When the key is missing, the synthetic constructor
        // ignores this argument and uses the declared default of -1.
        var id = 0L
        reader.beginObject()
        var isRequired: Boolean? = null
        var isMultiSelectForPosting: Boolean? = null
        var isLocationPage: Boolean? = null
        var isRange: Boolean? = null
        var kind: AdParamTypeDTO? = null
        var name: String? = null

        var labelFrom: String? = null
        var labelTo: String? = null
        var type: AdInputTypeDTO? = null
        var currencies: List<Currency>? = null
        var values: List<ParamValue>? = null
        // Each bit marks a constructor parameter whose default should be used. Starting at -1 sets
        // them all, and only bit 6, for id at parameter position 6, is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            // If a name repeats in the object, its value is read again and the last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> isRequired = nullableBooleanAdapter.fromJson(reader)
                1 -> isMultiSelectForPosting = nullableBooleanAdapter.fromJson(reader)
                2 -> isLocationPage = nullableBooleanAdapter.fromJson(reader)
                3 -> isRange = nullableBooleanAdapter.fromJson(reader)
                4 -> {
                    kind = adParamTypeDTOAdapter.fromJson(reader)
                    // An explicit JSON null for kind or name fails here, naming the key. A key
                    // that is missing entirely is caught later by missingProperty.
                    if (kind == null) {
                        throw Util.unexpectedNull("kind", "kind", reader)
                    }
                }
                5 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                6 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                    // Clears bit 6 (0x40), so a present id turns mask from -1 into 0xffffffbf.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> labelFrom = nullableStringAdapter.fromJson(reader)
                8 -> labelTo = nullableStringAdapter.fromJson(reader)
                9 -> type = nullableAdInputTypeDTOAdapter.fromJson(reader)
                10 -> currencies = nullableListOfCurrencyAdapter.fromJson(reader)
                11 -> values = nullableListOfParamValueAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: with id present, mask equals 0xffffffbf and the plain constructor runs. Without
        // id, mask stays -1, bit 6 stays set, and the synthetic path sets id to -1. The other set
        // bits fall on parameters without defaults, which that constructor does not consult.
        if (mask == 0xffffffbf.toInt()) {
            // All parameters with reflection default values are present,
            // therefore we can call the constructor with missing optional parameters.
            return Param(
                    isRequired = isRequired,
                    isMultiSelectForPosting = isMultiSelectForPosting,
                    isLocationPage = isLocationPage,
                    isRange = isRange,
                    kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    id = id,

                    labelFrom = labelFrom,
                    labelTo = labelTo,
                    type = type,
                    currencies = currencies,
                    values = values
            )
        } else {

            // The parameter types mirror Param's primary constructor, followed by the Int mask and
            // the marker type Kotlin appends to its default-arguments constructor. If Param's
            // properties change, this list and the newInstance arguments below must change with
            // them.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
                    ?: Param::class.java.getDeclaredConstructor(
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            Boolean::class.javaObjectType,
                            AdParamTypeDTO::class.java,
                            String::class.java,
                            Long::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            AdInputTypeDTO::class.java,
                            List::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).apply {
                        // Two threads may both find the cache empty and each look up the
                        // constructor. Each stores an equivalent Constructor, so the later write
                        // replaces the earlier one.
                        this@ParamJsonAdapter.constructorRef = this
                    }
            // Call the synthetic constructor with the known parameters and the mask and
            // the default constructor marker.
            return localConstructor.newInstance(
                    isRequired,
                    isMultiSelectForPosting,
                    isLocationPage,
                    isRange,
                    kind ?: throw Util.missingProperty("kind", "kind", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    id,

                    labelFrom,
                    labelTo,
                    type,
                    currencies,
                    values,

                    mask,
                    null
            )
        }
    }

    /**
     * A nullable Param must be written through nullSafe(), which handles null before this method
     * is reached.
     */
    override fun toJson(writer: JsonWriter, value_: Param?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table. Every property is written,
        // including nullable ones whose adapters receive null; whether such a key then appears
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("is_required")
        nullableBooleanAdapter.toJson(writer, value_.isRequired)
        writer.name("is_multi_select_for_posting")
        nullableBooleanAdapter.toJson(writer, value_.isMultiSelectForPosting)
        writer.name("is_location_page")
        nullableBooleanAdapter.toJson(writer, value_.isLocationPage)
        writer.name("is_range")
        nullableBooleanAdapter.toJson(writer, value_.isRange)
        writer.name("kind")
        adParamTypeDTOAdapter.toJson(writer, value_.kind)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("label_from")
        nullableStringAdapter.toJson(writer, value_.labelFrom)
        writer.name("label_to")
        nullableStringAdapter.toJson(writer, value_.labelTo)
        writer.name("type")
        nullableAdInputTypeDTOAdapter.toJson(writer, value_.type)
        writer.name("currencies")
        nullableListOfCurrencyAdapter.toJson(writer, value_.currencies)
        writer.name("values")
        nullableListOfParamValueAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
