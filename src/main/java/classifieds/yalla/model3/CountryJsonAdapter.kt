/*
 * Reads and writes Country as JSON, mapping each snake_case key to its constructor property.
 * fromJson collects every known key into a nullable local, skips unknown keys, and after the
 * object ends checks that each required property arrived. The three Boolean flags have Kotlin
 * default values, so a bit mask records which of them the input supplied. When all three were
 * present the public constructor is called directly; otherwise the Kotlin synthetic defaults
 * constructor is found by reflection, cached in constructorRef and called with the mask. toJson
 * writes all fifteen keys in a fixed order.
 */
package classifieds.yalla.model3

import classifieds.yalla.features.settings.location.language.models.Language
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions

class CountryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Country>() {

    /**
     * Index order here defines the selectName results 0 to 14 handled in fromJson, and it also
     * matches the constructor parameter order, which is why the flag bits 0x100, 0x200 and 0x400
     * are bits 8, 9 and 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "domain", "name",
        "id", "default_language", "country_languages", "social_login", "time_zone",
        "is_support_payment", "is_freedom_enabled", "is_support_loyalty_system",
        "country_currencies", "phone_example", "android_ga_id", "capital")

    /**
     * One non-null String adapter serves code, domain, name, default_language and time_zone, and a
     * JSON null for any of them is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "id")

    private val nullableListOfLanguageAdapter: JsonAdapter<List<Language>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Language::class.java),
            emptySet(), "languages")

    private val socialLoginAdapter: JsonAdapter<SocialLogin> = moshi.adapter(SocialLogin::class.java,
        emptySet(), "socialLogin")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSupportPayment")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "currencies")

    /**
     * Shared by phone_example and android_ga_id, both of which may be null or absent.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "phoneExample")

    private val nullableCapitalAdapter: JsonAdapter<Capital?> = moshi.adapter(Capital::class.java,
        emptySet(), "capital")

    /**
     * Holds the reflectively found defaults constructor after its first use; Volatile makes the
     * stored reference visible to other threads, and if two threads race on the first lookup each
     * finds an equivalent constructor, so either may be kept.
     */
    @Volatile
    private var constructorRef: Constructor<Country>? = null

    override fun fromJson(reader: JsonReader): Country {
        var code: String? = null
        var domain: String? = null
        var name: String? = null
        var id: Int? = null
        var defaultServerLanguage: String? = null
        var languages: List<Language>? = null
        var socialLogin: SocialLogin? = null
        var timeZone: String? = null
        // The flags start as false, matching their declared defaults, so they are never null when
        // passed on to either constructor.
        var isSupportPayment: Boolean? = false
        var isFreedomEnabled: Boolean? = false
        var isSupportLoyalty: Boolean? = false
        var currencies: List<String>? = null
        var phoneExample: String? = null
        var propertyGaId: String? = null
        var capital: Capital? = null
        // Bits of parameters that still need their default value
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> code = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("code", "code",
              reader)
                1 -> domain = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("domain",
              "domain", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name",
              "name", reader)
                3 -> id = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id",
              "id", reader)
                4 -> defaultServerLanguage = stringAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("defaultServerLanguage", "default_language", reader)
                // Nullable properties like this one accept a JSON null and stay null when the key
                // is absent, so no error is raised for them.
                5 -> languages = nullableListOfLanguageAdapter.fromJson(reader)
                6 -> socialLogin = socialLoginAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("socialLogin", "social_login", reader)
                7 -> timeZone = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("timeZone",
              "time_zone", reader)
                8 -> {
                    isSupportPayment = booleanAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("isSupportPayment", "is_support_payment", reader)
                    // Clearing bit 8 marks isSupportPayment as supplied, so the defaults
                    // constructor will use the parsed value instead of its default; branches 9 and
                    // 10 clear bits 9 and 10 the same way.
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    isFreedomEnabled = booleanAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("isFreedomEnabled", "is_freedom_enabled", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    isSupportLoyalty = booleanAdapter.fromJson(reader) ?: throw
                        JsonExceptions.unexpectedNull("isSupportLoyalty", "is_support_loyalty_system", reader)
                    mask0 = mask0 and 0x400.inv()
                }
                // currencies is required: an empty array is accepted, but null or absence is an
                // error.
                11 -> currencies = listOfStringAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("currencies", "country_currencies", reader)
                12 -> phoneExample = nullableStringAdapter.fromJson(reader)
                13 -> propertyGaId = nullableStringAdapter.fromJson(reader)
                14 -> capital = nullableCapitalAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1793 is -1 with bits 8, 9 and 10 cleared (0x700 is 1792), so the direct path runs only
        // when all three flags appeared in the JSON; for example, input carrying just
        // is_support_payment leaves mask0 at -257 and falls through to the reflective path.
        if (mask0 == -1793) {
            // All parameters with defaults are set, invoke the constructor directly
            return Country(
                code = code ?: throw JsonExceptions.missingProperty("code", "code", reader),
                domain = domain ?: throw JsonExceptions.missingProperty("domain", "domain", reader),
                name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                defaultServerLanguage = defaultServerLanguage ?: throw
                    JsonExceptions.missingProperty("defaultServerLanguage", "default_language", reader),
                languages = languages,
                socialLogin = socialLogin ?: throw JsonExceptions.missingProperty("socialLogin", "social_login",
                    reader),
                timeZone = timeZone ?: throw JsonExceptions.missingProperty("timeZone", "time_zone",
                    reader),
                isSupportPayment = isSupportPayment as Boolean,
                isFreedomEnabled = isFreedomEnabled as Boolean,
                isSupportLoyalty = isSupportLoyalty as Boolean,
                currencies = currencies ?: throw JsonExceptions.missingProperty("currencies",
                    "country_currencies", reader),
                phoneExample = phoneExample,
                propertyGaId = propertyGaId,
                capital = capital
            )
        }
        // Some defaults are missing, invoke the synthetic defaults constructor reflectively
        val localConstructor: Constructor<Country> = this.constructorRef
            ?: Country::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, List::class.java,
                SocialLogin::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
                String::class.java, String::class.java, Capital::class.java, Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments follow the declared constructor order, then mask0 and a null for the
        // marker parameter. In mask0 a set bit tells the synthetic constructor to use that
        // parameter's default, so in the example above isFreedomEnabled and isSupportLoyalty
        // become false while isSupportPayment keeps the parsed value. Bits for parameters without
        // defaults are also set but have no effect, and required properties are still checked for
        // presence before the call.
        return localConstructor.newInstance(
            code ?: throw JsonExceptions.missingProperty("code", "code", reader),
            domain ?: throw JsonExceptions.missingProperty("domain", "domain", reader),
            name ?: throw JsonExceptions.missingProperty("name", "name", reader),
            id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            defaultServerLanguage ?: throw
                JsonExceptions.missingProperty("defaultServerLanguage", "default_language", reader),
            languages,
            socialLogin ?: throw JsonExceptions.missingProperty("socialLogin", "social_login",
                reader),
            timeZone ?: throw JsonExceptions.missingProperty("timeZone", "time_zone",
                reader),
            isSupportPayment,
            isFreedomEnabled,
            isSupportLoyalty,
            currencies ?: throw JsonExceptions.missingProperty("currencies",
                "country_currencies", reader),
            phoneExample,
            propertyGaId,
            capital,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Country?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including the three flags even when false, so the output
        // carries all fifteen keys unless the writer drops nulls for the four nullable ones, and a
        // Country read back from it takes the direct constructor path.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)

        writer.name("domain")
        stringAdapter.toJson(writer, value.domain)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("id")
        intAdapter.toJson(writer, value.id)

        writer.name("default_language")
        stringAdapter.toJson(writer, value.defaultServerLanguage)

        writer.name("country_languages")
        nullableListOfLanguageAdapter.toJson(writer, value.languages)

        writer.name("social_login")
        socialLoginAdapter.toJson(writer, value.socialLogin)

        writer.name("time_zone")
        stringAdapter.toJson(writer, value.timeZone)

        writer.name("is_support_payment")
        booleanAdapter.toJson(writer, value.isSupportPayment)

        writer.name("is_freedom_enabled")
        booleanAdapter.toJson(writer, value.isFreedomEnabled)

        writer.name("is_support_loyalty_system")
        booleanAdapter.toJson(writer, value.isSupportLoyalty)

        writer.name("country_currencies")
        listOfStringAdapter.toJson(writer, value.currencies)

        writer.name("phone_example")
        nullableStringAdapter.toJson(writer, value.phoneExample)

        writer.name("android_ga_id")
        nullableStringAdapter.toJson(writer, value.propertyGaId)

        writer.name("capital")
        nullableCapitalAdapter.toJson(writer, value.capital)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Country)"
}
