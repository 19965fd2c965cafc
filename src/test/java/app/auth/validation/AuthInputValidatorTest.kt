/*
 * Robolectric tests drive a real AuthInputValidator built from its phone, email, registration,
 * password and name validators, with fakes for strings, preferences and feature flags. A
 * CountryManager holds one country, KG, and has it selected, so phone checks run against its +996
 * example. Strings returns "#" plus the id for every resource, so expected errors are written as
 * m(id), and an empty errorMessage means the input passed. Each test builds its validator with the
 * library phone number flag on or off.
 */
package app.auth.validation

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.factory.store.CountryCodeLoader
import app.factory.store.PhoneCodeLookup
import app.resources4.StringResources
import classifieds.yalla.app.App
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.feature_flag.model.flag.Flag
import classifieds.yalla.features.location.CountriesProtoDataStore
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.location.CountryRepository
import classifieds.yalla.model3.Country
import classifieds.yalla.model3.SocialLogin
import classifieds.yalla.shared.AppResourceProvider
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resolvers.FlagStateResolver

/** The login, sign-up and recovery forms' checks of the phone-or-email, phone and password fields (Kyrgyzstan chosen). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthInputValidatorTest {

    /**
     * Every lookup, formatted or not, returns "#" plus the id and ignores extra arguments, so the
     * tests need no real wording.
     */
    private class Strings : LocalizedResources {
        override fun getString(resId: Int) = "#$resId"
        override fun getText(resId: Int) = getString(resId)
        override fun formatString(resId: Int, vararg args: Any?) = getString(resId)
        override fun formatWithPairs(resId: Int, vararg pairs: Pair<String, String>) = getString(resId)
        override fun getDefaultLocale() = "en"
        override fun getLocaleTag() = "en"
        override fun getDimension(resId: Int) = 0
        override fun attachContext(context: Context) = Unit
        override fun setLocale(locale: String) = Unit
    }

    /**
     * An in-memory map backs CountryRepository, so no preference file is touched; read casts the
     * stored value back unchecked.
     */
    private class Prefs : PreferencesDataSource {
        private val values = mutableMapOf<Preferences.Key<*>, Any?>()
        override suspend fun <T> contains(key: Preferences.Key<T>) = key in values
        @Suppress("UNCHECKED_CAST") override suspend fun <T> read(key: Preferences.Key<T>) = values[key] as T?
        override suspend fun <T> write(key: Preferences.Key<T>, value: T) { values[key] = value }
        override suspend fun <T> remove(key: Preferences.Key<T>) { values.remove(key) }
    }

    /**
     * isEnabledFor is true only for LIB_PHONE_NUMBER, and isForcedFor returns on for any flag; the
     * registration test relies on on to switch the library check.
     */
    private class LibPhoneNumber(private val on: Boolean, override val priority: Int = 1) : FlagStateResolver {
        override fun isEnabledFor(flag: Flag) = flag == FeatureFlag.LIB_PHONE_NUMBER
        override fun isForcedFor(flag: Flag) = on
        override fun getLongValue(key: String): Long? = null
    }

    private val strings = Strings()
    /**
     * Built on a proto DataStore over the Robolectric application context and the in-memory prefs.
     */
    private val kyrgyzstan = CountryManager(object : CoroutineDispatchers() {},
        CountriesProtoDataStore(ApplicationProvider.getApplicationContext()), CountryRepository(Prefs()),
        PhoneCodeLookup(CountryCodeLoader(AppResourceProvider(App()), strings))).apply {
        // runBlocking makes save and setCountry finish during construction, before any validator
        // is built, so every test sees KG selected.
        runBlocking {
            // badPhone ends with this phoneExample, so changing one means changing the other.
            save(listOf(Country("KG", "kg.market.example", "Kyrgyzstan", 12, "ru", null, SocialLogin(true, true, false, false),
                "Asia/Bishkek", currencies = listOf("KGS"), phoneExample = "+996 700 000 000", propertyGaId = null, capital = null)))
            setCountry("KG")
        }
    }

    /**
     * Each call builds fresh validators over the shared KG CountryManager. The same PhoneValidator
     * and EmailValidator instances feed both PhoneOrEmailValidator and AuthInputValidator.
     */
    private fun validator(libPhoneNumber: Boolean): AuthInputValidator {
        val flags = CompositeFlagStateResolver.Builder().addStateResolver(LibPhoneNumber(libPhoneNumber)).build()
        val phone = PhoneValidator(strings, kyrgyzstan, flags)
        val email = EmailValidator(strings)
        return AuthInputValidator(PhoneOrEmailValidator(strings, phone, email),
            PhoneRegistrationValidator(kyrgyzstan, strings, flags), phone, email, PasswordValidator(strings), NameValidator(strings))
    }

    /**
     * Mirrors Strings.getString, so expected and actual messages match character for character.
     */
    private fun m(id: Int) = "#$id"
    private val badPhone = m(StringResources.auth_incorrect_phone_number) + " +996 700 000 000"

    @Test
    fun theLoginIsJudgedAsAPhoneWhenItLooksLikeOneElseAsAnEmailAndSentAsOneOfThem() {
        val v = validator(libPhoneNumber = false)
        assertEquals(listOf(m(StringResources.auth_phone_or_email_can_not_be_empty), badPhone, "", "", badPhone,
            m(StringResources.auth_incorrect_email) + " example@email.com", ""),
            listOf("", "0555 123", "0555 12-34", "0555 123-456 789 012", "12345678901234567", "user@mail", "user.name@mail.kg")
                .map { v.validatePhoneOrEmail(it).errorMessage })
        // Results alternate per input: stripPhoneNumber gives "" for the phone and keeps the
        // email, while normalizePhone keeps the phone and gives "" for the email.
        assertEquals(listOf("", "+996555123456", "user@mail.kg", ""), listOf("+996555123456", "user@mail.kg")
            .flatMap { listOf(v.stripPhoneNumber(it), v.normalizePhone(it)) })
    }

    @Test
    fun aPasswordIsFiveToTwentyFourCharacters() {
        val v = validator(libPhoneNumber = false)
        // Checks both boundaries: 4 characters is too short, 5 and 24 pass, and 25 is too long,
        // while empty has its own message.
        assertEquals(listOf(m(StringResources.auth_password_can_not_be_empty), m(StringResources.auth_password_is_too_short), "", "",
            m(StringResources.auth_password_is_too_long)),
            listOf("", "abcd", "abcde", "a".repeat(24), "a".repeat(25)).map { v.validatePassword(it).errorMessage })
    }

    @Test
    fun signUpTakesTheLocalNumberWithoutPlusOrCallingCodeAndChecksItWithLibPhoneNumberWhenFlagged() {
        val on = validator(libPhoneNumber = true)
        // With the flag on, only the local form with a leading 0 passes. The +996 and bare 996
        // forms fail, and so does "0555 12345".
        assertEquals(listOf(m(StringResources.auth_phone_can_not_be_empty), "", badPhone, badPhone, badPhone),
            listOf("", "0555 123 456", "+996 555 123 456", "996555123456", "0555 12345").map { on.validatePhoneRegistration(it).errorMessage })
        // With the flag off, the same "0555 12345" passes, so this pair alone shows the flag
        // changing the verdict.
        assertEquals("", validator(libPhoneNumber = false).validatePhoneRegistration("0555 12345").errorMessage)
    }
}
