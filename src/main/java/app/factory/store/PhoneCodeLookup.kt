package app.factory.store

import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.widgets.CodeAndPhone
import Db.k_2
import phonecode.CodeOperations

class PhoneCodeLookup(private val codeFileStorage: CountryCodeLoader) : CodeOperations {

    /**
     * An empty map counts as not yet loaded in loadCodes.
     */
    var codes: Map<String, CountryPhoneCode> = HashMap()
        private set

    /**
     * The pair holds the phone first, then the code.
     */
    override fun resolvePhone(phone: String, code: String?): Pair<String, String> {
        val entry = lookupEntry(phone, code)
        return Pair(entry.phone, entry.code)
    }

    fun findByCode(code: String): CountryPhoneCode? {
        // Map keys are short names, so this argument is matched against short names.
        return loadCodes()
            .J { map -> map.containsKey(code) }
            .b0 { map -> map[code] }
            .m0()
            .a()
    }

    fun findByShortName(name: String?): CountryPhoneCode? {
        return loadCodes()
            .b0 { map -> map.values }
            .R { it }
            .J { (phoneCode) -> name == phoneCode }
            .z0(1)
            .m0()
            .a()
    }

    // Emits the cached codes when present, otherwise loads and caches them from the asset file.
    fun loadCodes(): k_2<Map<String, CountryPhoneCode>> {
        val cache = k_2.Z(codes).J { it.isNotEmpty() }
        val fromSource = codeFileStorage.createCountriesSource().G(this::storeCodes)
        return k_2.q(cache, fromSource).z0(1)
    }

    private fun storeCodes(map: Map<String, CountryPhoneCode>) {
        // Replaces the whole cache with the freshly read map.
        codes = map
    }

    fun lookupEntry(phone: String, code: String?): CodeAndPhone {
        return loadCodes()
            .b0 { it.values }
            .R { it }
            .b0 { it.code }
            .J { phone.startsWith(it) }
            .z0(1)
            .b0 { CodeAndPhone(it, stripCode(phone, it)) }
            .x(CodeAndPhone(code ?: "", stripCode(phone, code ?: "")))
            .m0()
            .a()
    }

    private fun stripCode(phone: String, code: String): String {
        // Removes every occurrence of code, not only a leading one: "+7917" with "+7" gives "917".
        return phone.replace(code, "")
    }
}
