/*
 * Validates sign-up name and phone input and returns a localized error message, or null when the
 * value passes. Both methods take their messages from resStorage, and the phone errors also append
 * the current country alias from countryManager. The name check trims blank characters from both
 * ends before it counts the length. The phone check strips formatting first, then tests the length
 * and then phonePattern.
 */
package classifieds.yalla.features.auth

import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.EditTextUtils
import classifieds.yalla.shared.utils.HtmlUtils
import app.resources4.StringResources
import java.util.regex.Pattern

class AuthValidator(
        private val resStorage: LocalizedResources,
        private val countryManager: CountryManager) {


    /**
     * Returns null only when at least three characters remain after trimming; for example "  ab "
     * trims to "ab" and gets the too-short message.
     */
    fun validateName(name: String): String? {

        val isNullOrEmptyName = name.isEmpty()

        if (isNullOrEmptyName) {
            return resStorage.getString(StringResources.auth_name_can_not_be_empty)
        }

        val firstPos: Int = 0
        val lastPos: Int = name.length - 1
        var nameLength: Int = name.length
        var nameLengthLessThenThree: Boolean
        var firstPosStringIsEmpty = false

        var positionOfFirstLetter = firstPos
        var positionOfLastLetter = lastPos

        // Skips leading and trailing whitespace and control characters
        while (positionOfFirstLetter <= positionOfLastLetter) {

            // The flag moves the scan from the front to the back once the first visible character
            // is found, so each end is trimmed in turn.
            var evaluatingLetter =
                    if (firstPosStringIsEmpty == false) name[positionOfFirstLetter] else name[positionOfLastLetter]
            // Comparing with ' ' treats every character with code 32 or less as blank, including
            // tabs and newlines.
            val isWhiteSpace: Boolean = evaluatingLetter <= ' '

            if (firstPosStringIsEmpty == false) {
                if (isWhiteSpace == false) {
                    firstPosStringIsEmpty = true
                } else {
                    positionOfFirstLetter += 1
                }
            } else {
                if (isWhiteSpace == false) {
                    break
                } else {
                    positionOfLastLetter -= 1
                }
            }

        }

        // An all-blank name such as "   " pushes positionOfFirstLetter to 3, past
        // positionOfLastLetter at 2, so the range is empty and the length is 0, which is too
        // short.
        nameLength = name.subSequence(positionOfFirstLetter, positionOfLastLetter + 1).toString().length
        nameLengthLessThenThree = nameLength < 3

        return if (nameLengthLessThenThree) {
            resStorage.getString(StringResources.auth_name_too_short)
        } else {
            null
        }
    }

    fun validatePhone(phone: String?): String? {
        if (HtmlUtils.isEmpty(phone)) {
            return resStorage.getString(StringResources.auth_phone_can_not_be_empty)
        }

        val phoneNumber = EditTextUtils.stripPhoneFormatting(phone)

        // The 8 to 16 bounds apply to the stripped number, not the raw input. Both failure
        // branches give the same message.
        return if (phoneNumber.length < 8 || phoneNumber.length > 16) {
            resStorage.getString(StringResources.auth_incorrect_phone_number) + " " + countryManager.getCurrentCountryAlias()
        } else if (!phonePattern.matcher(phoneNumber).matches()) {
            resStorage.getString(StringResources.auth_incorrect_phone_number) + " " + countryManager.getCurrentCountryAlias()
        } else {
            null
        }
    }

    companion object {
        /**
         * Allows an optional "+digits" prefix and an optional parenthesized digit group, each
         * followed by dashes, spaces or dots. It then needs a run of digits, dashes, spaces or
         * dots that starts and ends with a digit.
         */
        @JvmStatic
        val phonePattern: Pattern = Pattern.compile("(\\+[0-9]+[\\- \\.]*)?"
                + "(\\([0-9]+\\)[\\- \\.]*)?"
                + "([0-9][0-9\\- \\.]+[0-9])")

        private val emailPattern: Pattern =
            Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(" + "\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+")

        /**
         * Matches a string made only of plus signs and digits, with at least one character.
         */
        @JvmStatic
        val digitsPattern: Pattern = Pattern.compile("[+0-9]+")
    }
}
