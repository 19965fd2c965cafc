/*
 * Tests PostingValidator with a LocalizedResources stub. The stub's getString returns fixed texts
 * for the two description messages and "id <n>" for any other id, and every other getter either
 * forwards to getString or returns a constant. validateDescription returns null for a valid text
 * and an error message otherwise. validatePrice returns the price as a digit string, or null when
 * it rejects the input.
 */
package classifieds.yalla.features.ad.postingv2

import android.content.Context
import app.resources4.StringResources
import classifieds.yalla.shared.data.storage.LocalizedResources
import kotlin.Pair
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The checks the posting and edit forms run on an ad's description and price before publishing. */
class PostingValidatorTest {

    private class Strings : LocalizedResources {
        override fun getString(resId: Int) = when (resId) {
            StringResources.posting_min_length_description -> "too short"
            // formatString and formatWithPairs here drop their arguments, so the expected "at most
            // 6000 characters" shows that the validator fills {number} into this text itself.
            StringResources.ad_max_length_description -> "at most {number} characters"
            else -> "id $resId"
        }
        override fun attachContext(context: Context) = Unit
        override fun getText(resId: Int) = getString(resId)
        override fun formatString(resId: Int, vararg args: Any?) = getString(resId)
        override fun getDefaultLocale() = "en"
        override fun formatWithPairs(resId: Int, vararg pairs: Pair<String, String>) = getString(resId)
        override fun getLocaleTag() = "en"
        override fun getDimension(resId: Int) = 0
        override fun setLocale(locale: String) = Unit
    }

    private val validator = PostingValidator(Strings())

    @Test
    fun aDescriptionMustHaveOneTo6000Characters() {
        // Both bounds are inclusive: 1 and 6000 characters pass, while 0 and 6001 fail with their
        // own messages.
        assertEquals("too short", validator.validateDescription(""))
        assertNull(validator.validateDescription("a"))
        assertNull(validator.validateDescription("a".repeat(6000)))
        assertEquals("at most 6000 characters", validator.validateDescription("a".repeat(6001)))
    }

    @Test
    fun aPriceKeepsPositiveDigitsAndCapsThemAtIntMax() {
        // Leading zeros are kept as typed; only the numeric value has to be positive.
        assertEquals("007", validator.validatePrice("007"))
        assertEquals("2147483647", validator.validatePrice("2147483647"))
        // A value above 2147483647 is clamped to it rather than rejected, even a 20-digit one
        // beyond the Long range.
        assertEquals("2147483647", validator.validatePrice("2147483648"))
        assertEquals("2147483647", validator.validatePrice("99999999999999999999"))
        // A zero value, a sign, a decimal point or a space each give null; the rejected input also
        // serves as the assertion message.
        for (rejected in listOf(null, "", "0", "000", "-5", "12.5", "1 000")) {
            assertNull(rejected, validator.validatePrice(rejected))
        }
    }
}
