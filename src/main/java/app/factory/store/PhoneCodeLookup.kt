/*
 * Answers phone-code lookups against the map from CountryCodeLoader, keeping the first loaded map
 * in a property for later calls. Each lookup goes through loadCodes and blocks the calling thread
 * for its result.
 */
package app.factory.store

import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.widgets.CodeAndPhone
import io.reactivex.Observable
import phonecode.CodeOperations

class PhoneCodeLookup(private val codeFileStorage: CountryCodeLoader) : CodeOperations {

    var codes: Map<String, CountryPhoneCode> = HashMap()
        private set

    override fun resolvePhone(phone: String, code: String?): Pair<String, String> {
        val entry = lookupEntry(phone, code)
        return Pair(entry.phone, entry.code)
    }

    fun getPhoneCode(code: String): CountryPhoneCode? {
        // The key is a short name, because the loader keys the map that way; an absent key leaves
        // the stream empty and blockingGet returns null.
        return loadCodes()
            .filter { map -> map.containsKey(code) }
            .map { map -> map[code] }
            .singleElement()
            .blockingGet()
    }

    fun findByShortName(name: String?): CountryPhoneCode? {
        return loadCodes()
            .map { map -> map.values }
            .flatMapIterable { it }
            .filter { (phoneCode) -> name == phoneCode }
            .take(1)
            .singleElement()
            .blockingGet()
    }

    // Emits the cached codes when present, otherwise loads and caches them from the asset file.
    fun loadCodes(): Observable<Map<String, CountryPhoneCode>> {
        // An empty map counts as not cached, so an empty asset would be reread on every call.
        val cache = Observable.just(codes).filter { it.isNotEmpty() }
        val fromSource = codeFileStorage.createCountriesSource().doOnNext(this::storeCodes)
        return Observable.concat(cache, fromSource).take(1)
    }

    private fun storeCodes(map: Map<String, CountryPhoneCode>) {
        codes = map
    }

    fun lookupEntry(phone: String, code: String?): CodeAndPhone {
        return loadCodes()
            .map { it.values }
            .flatMapIterable { it }
            .map { it.code }
            .filter { phone.startsWith(it) }
            .take(1)
            .map { CodeAndPhone(it, stripCode(phone, it)) }
            .defaultIfEmpty(CodeAndPhone(code ?: "", stripCode(phone, code ?: "")))
            .singleElement()
            .blockingGet()
    }

    private fun stripCode(phone: String, code: String): String {
        return phone.replace(code, "")
    }
}
