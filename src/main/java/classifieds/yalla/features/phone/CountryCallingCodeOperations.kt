package classifieds.yalla.features.phone

import V9.k_2
import classifieds.yalla.event_bus.EventBus
import splitter.PhoneSplitter

class CountryCallingCodeOperations(
    private val codeFileStorage: CountryCallingCodeFileStorage
) : PhoneSplitter {

    var codes: Map<String, CountryPhoneCode> = HashMap()
        private set

    // Cached codes when already loaded, otherwise the codes read from the file (which are then cached)
    fun getCodesObservable() =
        k_2.q(
            k_2.Z(codes)
                .J { it.isNotEmpty() },
            codeFileStorage.loadCountryCallingCodes()
                .G { codes = it }
        )
            .z0(1L)

    /**
     * A null default becomes the empty code, and removing an empty string leaves the phone
     * unchanged.
     */
    fun extractCodeAndPhone(
        phone: String,
        defaultCode: String?
    ): EventBus<String, String> =
        getCodesObservable()
            .b0 { it.values }
            .R { it }
            .b0 { it.code }
            .J { phone.startsWith(it) }
            .z0(1L)
            .b0 { EventBus(it, removeOccurrences(phone, it)) }
            .x(EventBus(defaultCode ?: "", removeOccurrences(phone, defaultCode ?: "")))
            .m0().a()

    fun find(code: String) = getCodesObservable()
        .J { it.containsKey(code) }
        .b0 { it[code] }
        .m0()
        .a()

    /**
     * Matches the full code with its plus, such as "+44", unlike find, which takes the short name.
     */
    fun findCode(code: String?) = getCodesObservable()
        .b0 { it.values }
        .R { it }
        .J { it.code == code }
        .z0(1L)
        .m0()
        .a()

    /**
     * The pair holds the phone first, then the code.
     */
    override fun split(phone: String, defaultCode: String?) =
        extractCodeAndPhone(phone, defaultCode).let { Pair(it.phone, it.code) }

    /**
     * Removes every occurrence, not only the leading one: code "+1" turns "+1555+1" into "555".
     */
    private fun removeOccurrences(sb: String, what: String) = sb.replace(what, "")
}
