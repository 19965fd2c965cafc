/*
 * Converts PackagePrice to and from a JSON object with keys price, currency, old_price,
 * original_price, price_description and discount. fromJson reads each known key into a local
 * variable and skips unknown keys. It also clears one bit of a mask for each optional key it
 * meets. If all four optional keys appeared, it calls the constructor directly. Otherwise it calls
 * the reflective default-arguments constructor with the mask, so absent keys get the class
 * defaults. toJson writes all six keys in a fixed order.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class PackagePriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PackagePrice>() {

    @Volatile
    private var constructorRef: Constructor<PackagePrice>? = null

    /**
     * The index of each name here is the case number in fromJson's when, so reordering this list
     * changes which variable each key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("price", "currency", "old_price", "original_price", "price_description", "discount")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "price"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "currency"
    )

    /**
     * Shared by old_price and original_price. A JSON null here yields null instead of throwing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "oldPrice"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "priceDescription"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "discount"
    )

    override fun fromJson(reader: JsonReader): PackagePrice {
        var price: Long? = null
        var currency: Int? = null
        var oldPrice: Long? = null
        var originalPrice: Long? = null
        var priceDescription: String? = null
        var discount: Int? = null
        // Each optional field that was read clears its bit; bits still set make the
        // default-arguments constructor use the property's default value.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for price throws at once, while an absent key is caught
                // only after the loop, by missingProperty.
                0 -> price = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "price", "price", reader
                )
                1 -> currency = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                    "currency", "currency", reader
                )
                // The bit is cleared even when the value read is JSON null, so an explicit null
                // overrides the class default with null.
                2 -> {
                    oldPrice = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    originalPrice = nullableLongAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    priceDescription = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    discount = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All optional fields were present, so the primary constructor can be used.
        if (mask == -61) {
            // -61 is -1 with bits 2 to 5 cleared (4+8+16+32 = 60). For example, an object with
            // only old_price gives -1 and not 4, which is -5, and takes the reflective path below.
            return PackagePrice(
                price = price ?: throw JsonExceptions.missingProperty("price", "price", reader),
                currency = currency ?: throw JsonExceptions.missingProperty("currency", "currency", reader),
                oldPrice = oldPrice,
                originalPrice = originalPrice,
                priceDescription = priceDescription,
                discount = discount
            )
        }

        // The parameter list must match the class's synthetic constructor: the six property types,
        // an Int for the mask, then the marker. Any mismatch makes getDeclaredConstructor throw
        // NoSuchMethodException.
        val localConstructor: Constructor<PackagePrice> = this.constructorRef
            ?: PackagePrice::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Long::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // The mask tells the constructor which arguments to replace with defaults. The trailing
        // null fills the marker parameter.
        return localConstructor.newInstance(
            price ?: throw JsonExceptions.missingProperty("price", "price", reader),
            currency ?: throw JsonExceptions.missingProperty("currency", "currency", reader),
            oldPrice,
            originalPrice,
            priceDescription,
            discount,
            mask,
            null
        )
    }

    /**
     * Nullable fields are passed through as null, so whether null keys reach the output depends on
     * the writer's null setting.
     */
    override fun toJson(writer: JsonWriter, value_: PackagePrice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        longAdapter.toJson(writer, value_.price)
        writer.name("currency")
        intAdapter.toJson(writer, value_.currency)
        writer.name("old_price")
        nullableLongAdapter.toJson(writer, value_.oldPrice)
        writer.name("original_price")
        nullableLongAdapter.toJson(writer, value_.originalPrice)
        writer.name("price_description")
        nullableStringAdapter.toJson(writer, value_.priceDescription)
        writer.name("discount")
        nullableIntAdapter.toJson(writer, value_.discount)
        writer.endObject()
    }

    /**
     * The capacity 34 is the length of the result: 21 for the prefix, 12 for the name and 1 for
     * the bracket.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PackagePrice").append(')')
    }
}
