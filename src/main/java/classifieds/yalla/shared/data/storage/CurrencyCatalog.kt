/*
 * Maps currency numeric codes to their letter codes and answers lookups in either direction. On
 * first use, a fixed table becomes a map keyed by the numeric code. Each value is the pair of that
 * same code and the letter code, so every lookup returns both. Numeric lookup is a direct map
 * access, while letter-code lookup scans every entry. Three helpers fetch fixed entries and throw
 * if they are missing, so the table must keep those codes.
 */
package classifieds.yalla.shared.data.storage

class CurrencyCatalog {
    /**
     * Built once, on the first lookup. Kotlin's default lazy is synchronized, so concurrent first
     * calls still build the map only a single time.
     */
    private val currencies by lazy { buildCurrencyMap() }

    /**
     * Each put adds a numeric-to-letter entry, and the chain after the table turns each entry into
     * key to (key, letters): 978 to "EUR" becomes 978 → (978, "EUR"). A numeric key put twice
     * keeps only the last value. toMap keeps the table's insertion order, which decides the first
     * match in findByAlphaCode.
     */
    private fun buildCurrencyMap(): Map<Int, Pair<Int, String>> = mutableMapOf<Int, String>().apply {
        put(784, "AED")
        put(971, "AFN")
        put(8, "ALL")
        put(51, "AMD")
        put(532, "ANG")
        put(973, "AOA")
        put(32, "ARS")
        put(36, "AUD")
        put(533, "AWG")
        put(944, "AZN")
        put(977, "BAM")
        put(52, "BBD")
        put(50, "BDT")
        put(975, "BGN")
        put(48, "BHD")
        put(108, "BIF")
        put(60, "BMD")
        put(96, "BND")
        put(68, "BOB")
        put(984, "BOV")
        put(986, "BRL")
        put(44, "BSD")
        put(64, "BTN")
        put(72, "BWP")
        put(933, "BYN")
        put(84, "BZD")
        put(124, "CAD")
        put(976, "CDF")
        put(947, "CHE")
        put(756, "CHF")
        put(948, "CHW")
        put(990, "CLF")
        put(152, "CLP")
        put(156, "CNY")
        put(170, "COP")
        put(970, "COU")
        put(188, "CRC")
        put(931, "CUC")
        put(192, "CUP")
        put(132, "CVE")
        put(203, "CZK")
        put(262, "DJF")
        put(208, "DKK")
        put(214, "DOP")
        put(12, "DZD")
        put(818, "EGP")
        put(232, "ERN")
        put(230, "ETB")
        put(978, "EUR")
        put(242, "FJD")
        put(238, "FKP")
        put(826, "GBP")
        put(981, "GEL")
        put(936, "GHS")
        put(292, "GIP")
        put(270, "GMD")
        put(324, "GNF")
        put(320, "GTQ")
        put(328, "GYD")
        put(344, "HKD")
        put(340, "HNL")
        put(191, "HRK")
        put(332, "HTG")
        put(348, "HUF")
        put(360, "IDR")
        put(376, "ILS")
        put(356, "INR")
        put(368, "IQD")
        put(364, "IRR")
        put(352, "ISK")
        put(388, "JMD")
        put(400, "JOD")
        put(392, "JPY")
        put(404, "KES")
        put(417, "KGS")
        put(116, "KHR")
        put(174, "KMF")
        put(408, "KPW")
        put(410, "KRW")
        put(414, "KWD")
        put(136, "KYD")
        put(398, "KZT")
        put(418, "LAK")
        put(422, "LBP")
        put(144, "LKR")
        put(430, "LRD")
        put(426, "LSL")
        put(434, "LYD")
        put(504, "MAD")
        put(498, "MDL")
        put(969, "MGA")
        put(807, "MKD")
        put(104, "MMK")
        put(496, "MNT")
        put(446, "MOP")
        put(929, "MRU")
        put(480, "MUR")
        put(462, "MVR")
        put(454, "MWK")
        put(484, "MXN")
        put(979, "MXV")
        put(458, "MYR")
        put(943, "MZN")
        put(516, "NAD")
        put(566, "NGN")
        put(558, "NIO")
        put(578, "NOK")
        put(524, "NPR")
        put(554, "NZD")
        put(512, "OMR")
        put(590, "PAB")
        put(604, "PEN")
        put(598, "PGK")
        put(608, "PHP")
        put(586, "PKR")
        put(985, "PLN")
        put(600, "PYG")
        put(634, "QAR")
        put(946, "RON")
        put(941, "RSD")
        put(643, "RUB")
        put(646, "RWF")
        put(682, "SAR")
        put(90, "SBD")
        put(690, "SCR")
        put(938, "SDG")
        put(752, "SEK")
        put(702, "SGD")
        put(654, "SHP")
        put(694, "SLL")
        put(706, "SOS")
        put(968, "SRD")
        put(728, "SSP")
        put(930, "STN")
        put(222, "SVC")
        put(760, "SYP")
        put(748, "SZL")
        put(764, "THB")
        put(972, "TJS")
        put(934, "TMT")
        put(788, "TND")
        put(776, "TOP")
        put(949, "TRY")
        put(780, "TTD")
        put(901, "TWD")
        put(834, "TZS")
        put(980, "UAH")
        put(800, "UGX")
        put(840, "USD")
        put(997, "USN")
        put(940, "UYI")
        put(858, "UYU")
        put(927, "UYW")
        put(860, "UZS")
        put(928, "VES")
        put(704, "VND")
        put(548, "VUV")
        put(882, "WST")
        put(950, "XAF")
        put(961, "XAG")
        put(959, "XAU")
        put(955, "XBA")
        put(956, "XBB")
        put(957, "XBC")
        put(958, "XBD")
        put(951, "XCD")
        put(960, "XDR")
        put(952, "XOF")
        put(964, "XPD")
        put(953, "XPF")
        put(962, "XPT")
        put(994, "XSU")
        put(963, "XTS")
        put(965, "XUA")
        put(999, "XXX")
        put(886, "YER")
        put(710, "ZAR")
        put(967, "ZMW")
        put(932, "ZWL")
    }.mapNotNull { (k,v) ->
        runCatching { k to v }.getOrNull()?.let { k to it }
    }.toMap()

    /**
     * This is the only access to the lazy map inside the class. The JvmName changes only the name
     * seen from the JVM side.
     */
    @JvmName("currencyMap") private fun getCurrencies(): Map<Int, Pair<Int, String>> {
        return currencies
    }

    /**
     * Direct key lookup. An absent code such as 1 returns null rather than throwing.
     */
    fun findByNumericCode(code: Int): Pair<Int, String>? {
        return getCurrencies()[code]
    }

    /**
     * Compares ignoring case, so "eur" and "EUR" both give (978, "EUR"). A null or unknown code
     * matches nothing and returns null. The filter builds a map of every match before taking the
     * first, so each call walks the whole table.
     */
    fun findByAlphaCode(code: String?): Pair<Int, String>? {
        return getCurrencies()
            .filter { it.value.second.equals(code, true) }
            .toList()
            .firstOrNull()?.second
    }

    /**
     * 978 is the table's EUR entry. The !! throws NullPointerException if that entry is removed.
     */
    fun getEuro(): Pair<Int, String> {
        return findByNumericCode(978)!!
    }

    /**
     * 417 maps to KGS and throws the same way as getEuro.
     */
    fun getKgs(): Pair<Int, String> {
        return findByNumericCode(417)!!
    }

    /**
     * 985 maps to PLN and throws the same way as getEuro.
     */
    fun getZloty(): Pair<Int, String> {
        return findByNumericCode(985)!!
    }
}
