package app.business.validation

import android.util.Patterns
import classifieds.yalla.shared.data.storage.LocalizedResources
import app.resources4.StringResources
import java.util.Locale

class WebsiteValidator(
    private val resStorage: LocalizedResources,
) {

    private companion object {
        const val SIZE = 8
    }

    fun validate(link: String): ValidationResult {
        // Using Locale.US keeps the lowercasing independent of the device locale.
        var resultLink = link.trim().lowercase(Locale.US)

        val isSslSet = resultLink.startsWith(prefix = "https://", ignoreCase = true) ||
                resultLink.startsWith(prefix = "http://", ignoreCase = true)

        if (!isSslSet) {
            if (!resultLink.contains(other = "://")) {
                resultLink = "https://$resultLink"
            }

            if (resultLink.split("://")[1].length < 4) {
                return ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_short_website))
            }

            return if (Patterns.WEB_URL.matcher(resultLink).matches()) {
                ValidationResult.Valid(resultLink)
            } else {
                ValidationResult.Invalid(resStorage.getString(StringResources.edit_business_incorrect_website))
            }
        }

        return ValidationResult.Valid(resultLink)
    }
}
