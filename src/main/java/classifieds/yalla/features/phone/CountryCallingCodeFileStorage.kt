/*
 * Reads countries.txt, opened through the app context, and turns each semicolon-separated line
 * into a CountryPhoneCode keyed by its short name; the Observable emits the finished map once.
 */
package classifieds.yalla.features.phone

import io.reactivex.Observable
import classifieds.yalla.shared.AppContext
import classifieds.yalla.translations.data.local.ResStorage
import com.lalafo.R.string as StringIds
import java.io.BufferedReader
import java.io.InputStreamReader

class CountryCallingCodeFileStorage(
    private val appContext: AppContext,
    private val resStorage: ResStorage
) {

    /**
     * Nothing is read until subscription, and each subscription reads and parses the file again.
     */
    fun loadCountryCallingCodes(): Observable<Map<String, CountryPhoneCode>> =
        Observable.fromCallable {
            return@fromCallable appContext.open("countries.txt")
                .use {
                    BufferedReader(InputStreamReader(it)).use { reader ->
                        val temp = HashMap<String, CountryPhoneCode>()
                        val commonHint = resStorage.getString(StringIds.phone_num)
                        reader.forEachLine {
                            // Trailing empty fields are dropped, so an empty hint falls back to the common one
                            val split = it.split(";".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray()
                            // Fields are digits, name, short name and an optional hint:
                            // "996;Kyrgyzstan;KG" gives code "+996", shortName "KG" and the common
                            // hint, while a line with fewer than three fields throws and fails the
                            // Observable.
                            val code = CountryPhoneCode(
                                code = "+${split[0]}",
                                shortName = split[2],
                                name = split[1],
                                hint = if (split.size > 3) split[3] else commonHint
                            )
                            // A later line with the same short name replaces the earlier entry.
                            temp[code.shortName] = code
                        }
                        return@use temp
                    }
                }
        }

}
