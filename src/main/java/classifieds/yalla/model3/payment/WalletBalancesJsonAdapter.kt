/*
 * Reads and writes WalletBalances, passing each nested object to a WalletBalance adapter. main
 * must be present and non-null; bonus may be null or absent, and a mask records whether its key
 * was seen. If bonus was seen, WalletBalances is built directly. Otherwise a cached reflective
 * constructor receives the mask, so bonus takes its declared default.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WalletBalancesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WalletBalances>() {
    private val options: JsonReader.Options = JsonReader.Options.of("main", "bonus")

    private val mainAdapter: JsonAdapter<WalletBalance> = moshi.adapter(WalletBalance::class.java,
        emptySet(), "main")

    private val bonusAdapter: JsonAdapter<WalletBalance?> = moshi.adapter(WalletBalance::class.java,
        emptySet(), "bonus")

    @Volatile
    private var constructorCache: Constructor<WalletBalances>? = null

    override fun fromJson(reader: JsonReader): WalletBalances {
        var main: WalletBalance? = null
        var bonus: WalletBalance? = null
        // Only bit 1, the position of the bonus parameter, is ever cleared. main has no default
        // and is checked separately.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null for main fails here, which is a different error from the
                    // missing-key error raised after the object closes.
                    main = mainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main",
                            "main", reader)
                }
                1 -> {
                    bonus = bonusAdapter.fromJson(reader)
                    // Bit 1 is cleared even when bonus is JSON null, so an explicit null goes down
                    // the direct-construction path.
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 cleared (0xfffffffd), meaning the bonus key appeared. If the key is
        // absent, mask stays -1.
        if (mask == -3) {
            return WalletBalances(
                main = main ?: throw Util.missingProperty("main", "main", reader),
                bonus = bonus
            )
        } else {
            @Suppress("USELESS_CAST")
            val localConstructor = constructorCache
                    ?: WalletBalances::class.java.getDeclaredConstructor(
                    WalletBalance::class.java,
                    WalletBalance::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        constructorCache = it
                    }
            // main is checked before the reflective call, so a missing main raises the same
            // missingProperty error in either branch. The trailing null fills the marker
            // parameter.
            return localConstructor.newInstance(
                main ?: throw Util.missingProperty("main", "main", reader),
                bonus,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: WalletBalances?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("main")
        mainAdapter.toJson(writer, value.main)
        writer.name("bonus")
        // bonus is handed to its adapter as it is, including when it is null.
        bonusAdapter.toJson(writer, value.bonus)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("WalletBalances").append(')')
    }
}
