/*
 * Decodes and encodes CartCheckoutForm with Moshi, matching the "description" and "values" keys by
 * index. Parsed fields are collected into locals and a bit mask records which defaulted parameters
 * were present. When all are present the plain constructor is used; otherwise a cached reflective
 * defaults constructor applies the Kotlin default.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.features.modals.models.entity.ModalBlockEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CartCheckoutFormJsonAdapter(moshi: Moshi) : JsonAdapter<CartCheckoutForm>() {

    /**
     * The order fixes the indices that selectName returns: 0 for description, 1 for values.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("description", "values")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "description"
    )

    private val listAdapter: JsonAdapter<List<ModalBlockEntity>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ModalBlockEntity::class.java
        ), emptySet(), "form"
    )

    @Volatile
    private var constructorCache: Constructor<CartCheckoutForm>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(CartCheckoutForm)"
    }

    override fun fromJson(reader: JsonReader): CartCheckoutForm? {
        // A value of -1 sets every bit, marking all defaulted parameters as absent until they are
        // seen.
        var mask = -1
        var description: String? = null
        var form: List<ModalBlockEntity>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = stringAdapter.fromJson(reader)
                    // Clears the bit of the defaulted description parameter.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null under "values" fails at once, because form is non-nullable.
                    form = listAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("form", "values", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only description has a default, so -2 means it was present. For example,
        // {"description":"x","values":[]} goes through the direct constructor, while {"values":[]}
        // leaves the mask at -1 and takes the reflective path.
        if (mask == -2) {
            return CartCheckoutForm(
                description = description,
                form = form ?: throw JsonExceptions.missingProperty("form", "values", reader)
            )
        } else {
            // The lookup is cached in a volatile field. Concurrent first calls may each look it up
            // before one of them stores it.
            val localConstructor
                    = constructorCache ?:
            CartCheckoutForm::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorCache = it }

            // The mask tells the synthetic constructor which arguments to replace with their
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                description,
                form ?: throw JsonExceptions.missingProperty("form", "values", reader),
                mask,
                null
            )
        }
    }

    /**
     * Both keys are always written in the same order that fromJson accepts.
     */
    override fun toJson(writer: JsonWriter, value: CartCheckoutForm?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("values")
        listAdapter.toJson(writer, value.form)
        writer.endObject()
    }
}
