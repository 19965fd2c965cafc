/*
 * Parses the bundled countries asset into a map of country phone codes keyed by short name, inside
 * an Observable that runs lazily. Each semicolon-separated line yields one entry, and a missing
 * fourth field falls back to a localized default mask.
 */
package app.factory.store

import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.AppResourceProvider
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources
import io.reactivex.Observable
import java.io.BufferedReader
import java.io.InputStreamReader

class CountryCodeLoader(
    private val appContext: AppResourceProvider,
    private val resStorage: LocalizedResources
) {

    fun createCountriesSource(): Observable<Map<String, CountryPhoneCode>> {
        // fromCallable defers opening and parsing the asset until subscription, and repeats that
        // work for each new subscriber.
        return Observable.fromCallable {
            val sourceStream = appContext.openAsset("countries.txt")
            sourceStream.use { stream ->
                BufferedReader(InputStreamReader(stream)).use { reader ->
                    val lookup = hashMapOf<String, CountryPhoneCode>()
                    val defaultViewMask =
                        resStorage.getString(StringResources.phone_num)
                    // Each line: code;shortName;phoneHint[;viewMask]
                    reader.forEachLine { entry ->
                        val parts = entry.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val country = CountryPhoneCode(
                            code = "+${parts[0]}",
                            name = parts[2],
                            shortName = parts[1],
                            hint = if (parts.size > 3) parts[3] else defaultViewMask
                        )
                        // A later line with the same short name replaces the earlier entry.
                        lookup[country.shortName] = country
                    }
                    lookup
                }
            }
        }
    }
}
