/*
 * Stores the country catalogue in a protobuf file through Jetpack DataStore and maps the proto
 * CountryList messages to and from the app's Country, Language, SocialLogin and Capital models.
 * Reads take one value from a lazily built flow, and writes swap the whole stored list in a single
 * updateData call. Every field read in toCountries has a matching setter in toCountryProtos, so a
 * field added to one direction must be added to the other or it is lost on a save and load round
 * trip.
 */
package classifieds.yalla.features.location

import analytics.events.CountryList
import android.content.Context
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import classifieds.yalla.features.settings.location.language.models.Language
import classifieds.yalla.model3.Capital
import classifieds.yalla.model3.Country
import classifieds.yalla.model3.SocialLogin
import java.io.IOException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CountriesProtoDataStore(context: Context) {

    /**
     * Corrupt file content is replaced by an empty CountryList instead of making reads throw.
     */
    private val Context.internalDataStore by dataStore(
        fileName = "countries.pb",
        serializer = LocationProtoSerializer,
        corruptionHandler = ReplaceFileCorruptionHandler { CountryList.newBuilder().build() }
    )

    /**
     * Resolved once, on first use, so reads and writes go through the same DataStore instance.
     */
    private val dataStoreLazy by lazy {
        context.internalDataStore
    }

    /**
     * The catch only sees upstream errors, and errors other than IOException still reach the
     * caller of getCountries.
     */
    private val countriesFlow by lazy {
        dataStoreLazy.data
            .catch { e ->
                // An unreadable file yields an empty list instead of failing the flow
                if (e is IOException) {
                    emit(CountryList.getDefaultInstance())
                } else {
                    throw e
                }
            }
    }

    /**
     * first() collects the current stored value and then cancels the flow, so this returns one
     * snapshot and does not keep observing changes.
     */
    suspend fun getCountries(): CountriesData {
        return countriesFlow.map { it.toCountriesSnapshot() }.first()
    }

    /**
     * updateData applies the transform atomically and persists its result. Clearing before adding
     * makes the new list replace the old one: saving 3 countries over 5 stored ones leaves 3, not
     * 8.
     */
    suspend fun saveCountries(data: CountriesData) {
        dataStoreLazy.updateData { countries ->
            countries
                .toBuilder()
                .clearCountries()
                .clearCreationTime()
                .addAllCountries(data.categories.toCountryProtos())
                .setCreationTime(data.createdTime)
                .build()
        }
    }

    private fun CountryList.toCountriesSnapshot(): CountriesData {
        return CountriesData(countriesList.toCountries(), creationTime)
    }

    /**
     * Proto getters never return null, and an unset message field reads as its default instance,
     * so hasCapital is checked to keep a missing capital as null instead of a 0.0, 0.0 location.
     */
    private fun List<CountryList.Country2>.toCountries(): List<Country> {
        return map {
            Country(
                code = it.code,
                domain = it.domain,
                name = it.name,
                id = it.id,
                defaultServerLanguage = it.defaultServerLanguage,
                languages = it.languagesList.toLanguages(),
                socialLogin = it.socialLogin.toSocialLogin(),
                timeZone = it.timeZone,
                isSupportPayment = it.isSupportPayment,
                isFreedomEnabled = it.isFreedomEnabled,
                isSupportLoyalty = it.isSupportLoyalty,
                currencies = it.currenciesList.toList(),
                phoneExample = it.phoneExample,
                propertyGaId = it.propertyGaId,
                capital = if (it.hasCapital()) it.capital.toCapital() else null,
            )
        }
    }

    /**
     * Protobuf builder setters reject null, so nullable strings are stored as "" and null
     * languages as an empty list. Those values therefore come back as "" and empty, not null.
     */
    private fun List<Country>.toCountryProtos(): Iterable<CountryList.Country2> {
        return map {
            with(CountryList.Country2.newBuilder()) {
                setId(it.id)
                setName(it.name)
                setDomain(it.domain)
                setCode(it.countryCode)
                setDefaultServerLanguage(it.defaultServerLanguage)
                setFreedomEnabled(it.isFreedomEnabled)
                setSupportPayment(it.isSupportPayment)
                setSupportLoyalty(it.isSupportLoyalty)
                setTimeZone(it.timeZone)
                setPhoneExample(it.phoneExample ?: "")
                setPropertyGaId(it.propertyGaId ?: "")
                setSocialLogin(it.socialLogin.toSocialLoginProto())
                addAllLanguages((it.languages ?: emptyList()).toLanguageProtos())
                addAllCurrencies(it.currencies)
                // Setting capital only when present keeps hasCapital false on reload, so a null
                // capital survives the round trip.
                if (it.capital != null) {
                    setCapital(it.capital.toCapitalProto())
                }
                build()
            }
        }
    }

    private fun List<Language>.toLanguageProtos(): List<CountryList.Language2> {
        return map {
            with(CountryList.Language2.newBuilder()) {
                setLanguageId(it.languageId)
                setCountry(it.country)
                setName(it.name)
                setLanguage(it.language)
                // A null isRtl is stored as false and reads back as false.
                setRtl(it.isRtl ?: false)
                build()
            }
        }
    }

    private fun List<CountryList.Language2>.toLanguages(): List<Language> {
        return map { Language(it.languageId, it.name, it.language, it.isRtl, it.country) }
    }

    private fun CountryList.SocialLogin2.toSocialLogin(): SocialLogin {
        return SocialLogin(this.isFacebook, this.isGoogle, this.isVkontakte, this.isOdnoklas)
    }

    /**
     * The labeled this is needed because the builder is the inner receiver inside with.
     */
    private fun SocialLogin.toSocialLoginProto(): CountryList.SocialLogin2 {
        with(CountryList.SocialLogin2.newBuilder()) {
            setFacebook(this@toSocialLoginProto.facebook)
            setGoogle(this@toSocialLoginProto.google)
            setOdnoklas(this@toSocialLoginProto.odnoklas)
            setVkontakte(this@toSocialLoginProto.vkontakte)
            return build()
        }
    }

    private fun CountryList.Location2.toCapital(): Capital {
        return Capital(lng, lat)
    }

    /**
     * A null receiver would give a Location2 of 0.0, 0.0. The only caller checks for null first,
     * so in practice both values come from a real Capital.
     */
    private fun Capital?.toCapitalProto(): CountryList.Location2 {
        with(CountryList.Location2.newBuilder()) {
            setLng(this@toCapitalProto?.lng ?: 0.0)
            setLat(this@toCapitalProto?.lat ?: 0.0)
            return build()
        }
    }
}
