/*
 * Translates between ISO 4217 numeric currency codes and their three-letter codes using a fixed
 * table that is built lazily on first lookup. Each table value pairs the numeric code with its
 * letters, so a lookup from either direction returns both at once. Lookup by number is a direct
 * map access, while lookup by letters scans the entries without regard to case. Three shortcut
 * getters return fixed currencies and assert that they are present.
 */
package classifieds.yalla.shared.data.storage

/**
 * Carries no constructor state; each instance builds and keeps its own copy of the table.
 */
class ISOCurrencyStorage {

    /**
     * Keyed by numeric code, with the value repeating that code beside the letters, for example
     * 978 maps to Pair(978, "EUR"). The default lazy mode is synchronized, so concurrent first
     * calls build the table only once.
     */
    private val currencyMap: Map<Int, Pair<Int, String>> by lazy {
        // mapOf keeps insertion order, and that order decides which entry findByCurrencyCode
        // returns first if any letters were repeated; a repeated number would keep only its last
        // letters.
        mapOf(
            784 to "AED",
            971 to "AFN",
            8 to "ALL",
            51 to "AMD",
            532 to "ANG",
            973 to "AOA",
            32 to "ARS",
            36 to "AUD",
            533 to "AWG",
            944 to "AZN",
            977 to "BAM",
            52 to "BBD",
            50 to "BDT",
            975 to "BGN",
            48 to "BHD",
            108 to "BIF",
            60 to "BMD",
            96 to "BND",
            68 to "BOB",
            984 to "BOV",
            986 to "BRL",
            44 to "BSD",
            64 to "BTN",
            72 to "BWP",
            933 to "BYN",
            84 to "BZD",
            124 to "CAD",
            976 to "CDF",
            947 to "CHE",
            756 to "CHF",
            948 to "CHW",
            990 to "CLF",
            152 to "CLP",
            156 to "CNY",
            170 to "COP",
            970 to "COU",
            188 to "CRC",
            931 to "CUC",
            192 to "CUP",
            132 to "CVE",
            203 to "CZK",
            262 to "DJF",
            208 to "DKK",
            214 to "DOP",
            12 to "DZD",
            818 to "EGP",
            232 to "ERN",
            230 to "ETB",
            978 to "EUR",
            242 to "FJD",
            238 to "FKP",
            826 to "GBP",
            981 to "GEL",
            936 to "GHS",
            292 to "GIP",
            270 to "GMD",
            324 to "GNF",
            320 to "GTQ",
            328 to "GYD",
            344 to "HKD",
            340 to "HNL",
            191 to "HRK",
            332 to "HTG",
            348 to "HUF",
            360 to "IDR",
            376 to "ILS",
            356 to "INR",
            368 to "IQD",
            364 to "IRR",
            352 to "ISK",
            388 to "JMD",
            400 to "JOD",
            392 to "JPY",
            404 to "KES",
            417 to "KGS",
            116 to "KHR",
            174 to "KMF",
            408 to "KPW",
            410 to "KRW",
            414 to "KWD",
            136 to "KYD",
            398 to "KZT",
            418 to "LAK",
            422 to "LBP",
            144 to "LKR",
            430 to "LRD",
            426 to "LSL",
            434 to "LYD",
            504 to "MAD",
            498 to "MDL",
            969 to "MGA",
            807 to "MKD",
            104 to "MMK",
            496 to "MNT",
            446 to "MOP",
            929 to "MRU",
            480 to "MUR",
            462 to "MVR",
            454 to "MWK",
            484 to "MXN",
            979 to "MXV",
            458 to "MYR",
            943 to "MZN",
            516 to "NAD",
            566 to "NGN",
            558 to "NIO",
            578 to "NOK",
            524 to "NPR",
            554 to "NZD",
            512 to "OMR",
            590 to "PAB",
            604 to "PEN",
            598 to "PGK",
            608 to "PHP",
            586 to "PKR",
            985 to "PLN",
            600 to "PYG",
            634 to "QAR",
            946 to "RON",
            941 to "RSD",
            643 to "RUB",
            646 to "RWF",
            682 to "SAR",
            90 to "SBD",
            690 to "SCR",
            938 to "SDG",
            752 to "SEK",
            702 to "SGD",
            654 to "SHP",
            694 to "SLL",
            706 to "SOS",
            968 to "SRD",
            728 to "SSP",
            930 to "STN",
            222 to "SVC",
            760 to "SYP",
            748 to "SZL",
            764 to "THB",
            972 to "TJS",
            934 to "TMT",
            788 to "TND",
            776 to "TOP",
            949 to "TRY",
            780 to "TTD",
            901 to "TWD",
            834 to "TZS",
            980 to "UAH",
            800 to "UGX",
            840 to "USD",
            997 to "USN",
            940 to "UYI",
            858 to "UYU",
            927 to "UYW",
            860 to "UZS",
            928 to "VES",
            704 to "VND",
            548 to "VUV",
            882 to "WST",
            950 to "XAF",
            961 to "XAG",
            959 to "XAU",
            955 to "XBA",
            956 to "XBB",
            957 to "XBC",
            958 to "XBD",
            951 to "XCD",
            960 to "XDR",
            952 to "XOF",
            964 to "XPD",
            953 to "XPF",
            962 to "XPT",
            994 to "XSU",
            963 to "XTS",
            965 to "XUA",
            999 to "XXX",
            886 to "YER",
            710 to "ZAR",
            967 to "ZMW",
            932 to "ZWL",
        ).mapNotNull { (key, value) ->
            val currency = try {
                Pair(key, value)
            } catch (e: Throwable) {
                null
            }
            // Turns a row such as 784 to "AED" into 784 to Pair(784, "AED"); toMap then rebuilds a
            // map in the same row order.
            currency?.let { key to it }
        }.toMap()
    }

    /**
     * Returns the pair, or null when the number is absent, for example findByCode(0) gives null.
     */
    fun findByCode(code: Int) = currencyMap[code]

    /**
     * Checks every entry on each call rather than using an index, and returns the first pair whose
     * letters match; "eur" and "EUR" both give Pair(978, "EUR"), and a null or unknown code gives
     * null.
     */
    fun findByCurrencyCode(code: String?) = currencyMap.filterValues {
        it.second.equals(
            code,
            ignoreCase = true
        )
    }.map { it.value }.firstOrNull()

    /**
     * The not-null assertion throws NullPointerException if 978 were removed from the table; as
     * written it returns Pair(978, "EUR").
     */
    fun getEur() = findByCode(978)!!

    /**
     * Same assertion pattern, returning Pair(417, "KGS").
     */
    fun getKgs() = findByCode(417)!!

    /**
     * Same assertion pattern, returning Pair(985, "PLN").
     */
    fun getPln() = findByCode(985)!!
}
