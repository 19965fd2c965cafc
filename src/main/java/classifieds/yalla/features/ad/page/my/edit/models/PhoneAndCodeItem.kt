/*
 * Pairs an optional country code with a mutable phone entry.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.widgets.CodeAndPhone
import common.model.Identifiable

data class PhoneAndCodeItem(val code: CountryPhoneCode?, var codeAndPhone: CodeAndPhone): Identifiable {
    /**
     * The id depends only on the code, and a null code gives 0.
     */
    override fun id(): Long = code?.hashCode()?.toLong() ?: 0
}
