/*
 * Keeps the country codes in memory after the first load and answers every lookup by blocking on
 * the cached-or-loaded map; split returns the number part first and the code second.
 */
package classifieds.yalla.features.phone

import io.reactivex.Observable
import classifieds.yalla.event_bus.EventBus
import splitter.PhoneSplitter

class CountryCallingCodeOperations(
    private val codeFileStorage: CountryCallingCodeFileStorage
) : PhoneSplitter {

    /**
     * Stays empty until a load succeeds, and an empty file keeps it empty, so each later call
     * reloads the file.
     */
    var codes: Map<String, CountryPhoneCode> = HashMap()
        private set

    // Cached codes when already loaded, otherwise the codes read from the file (which are then cached)
    fun getCodesObservable() =
        Observable.concat(
            Observable.just(codes)
                .filter { it.isNotEmpty() },
            codeFileStorage.loadCountryCallingCodes()
                .doOnNext { codes = it }
        )
            .take(1L)

    /**
     * The first code the phone starts with wins, in map iteration order, and every occurrence of
     * it is removed: "+996555" gives "+996" and "555"; with no match the default, or "", is used
     * the same way.
     */
    fun extractCodeAndPhone(
        phone: String,
        defaultCode: String?
    ): EventBus<String, String> =
        getCodesObservable()
            .map { it.values }
            .flatMapIterable { it }
            .map { it.code }
            .filter { phone.startsWith(it) }
            .take(1L)
            .map { EventBus(it, removeOccurrences(phone, it)) }
            .defaultIfEmpty(EventBus(defaultCode ?: "", removeOccurrences(phone, defaultCode ?: "")))
            .singleElement().blockingGet()

    /**
     * Looks up by short name; blockingGet yields null when it is absent.
     */
    fun find(code: String) = getCodesObservable()
        .filter { it.containsKey(code) }
        .map { it[code] }
        .singleElement()
        .blockingGet()

    fun findCode(code: String?) = getCodesObservable()
        .map { it.values }
        .flatMapIterable { it }
        .filter { it.code == code }
        .take(1L)
        .singleElement()
        .blockingGet()

    override fun split(phone: String, defaultCode: String?) =
        extractCodeAndPhone(phone, defaultCode).let { Pair(it.phone, it.code) }

    private fun removeOccurrences(sb: String, what: String) = sb.replace(what, "")
}
