/*
 * Builds two fixed lists of complaint reasons with localized labels, one full list and one for
 * chats. Each list is built on first access and then reused. The message titles come from getters
 * that read resStorage each time they are called, so a list holds the strings read when it was
 * built.
 */
package classifieds.yalla.features.complaint

import classifieds.yalla.translations.data.local.ResStorage
import models.ReasonItem
import com.lalafo.R.string as StringIds

class ComplaintReasonStorage(private val resStorage: ResStorage) {

    companion object

    /**
     * Ids run 1 to 7. Only the fraud and other reasons pass the message-input flag true. They also
     * carry titles and a 20 to 1000 length range; the first five rely on ReasonItem's defaults for
     * these.
     */
    val allReasons by lazy { 
        listOf(
            ReasonItem(1, resStorage.getString(StringIds.ad_complaint_select_spam)),
            ReasonItem(2, resStorage.getString(StringIds.ad_complaint_select_overdue)),
            ReasonItem(3, resStorage.getString(StringIds.ad_complaint_select_prohibited_item)),
            ReasonItem(4, resStorage.getString(StringIds.ad_complaint_select_duplicate)),
            ReasonItem(5, resStorage.getString(StringIds.ad_complaint_select_wrong_category)),
            ReasonItem(
                6,
                resStorage.getString(StringIds.ad_complaint_select_fraud),
                true,
                otherTitle,
                fraudTitle,
                maxLength = 1000,
                minLength = 20
            ),
            ReasonItem(
                7,
                resStorage.getString(StringIds.ad_complaint_select_other),
                true,
                otherTitle,
                otherTitleShort,
                maxLength = 1000,
                minLength = 20
            )
        )
    }

    /**
     * Holds a subset sharing ids 1, 6 and 7 with allReasons. Spam carries titles and limits here
     * but keeps showMessageInput false.
     */
    val chatReasons by lazy {
        listOf(
            ReasonItem(
                1,
                resStorage.getString(StringIds.ad_complaint_select_spam),
                showMessageInput = false,
                otherTitle,
                otherTitleShort,
                maxLength = 1000,
                minLength = 20
            ),
            ReasonItem(
                6,
                resStorage.getString(StringIds.ad_complaint_select_fraud),
                showMessageInput = true,
                otherTitle,
                otherTitleShort,
                maxLength = 1000,
                minLength = 20
            ),
            ReasonItem(
                7,
                resStorage.getString(StringIds.ad_complaint_select_other),
                showMessageInput = true,
                otherTitle,
                otherTitleShort,
                maxLength = 1000,
                minLength = 20
            )
        )
    }

    /**
     * Removes every asterisk and then adds an ellipsis, so "Describe*" becomes "Describe...". As a
     * getter rather than a stored field, it can be declared below the lazy lists that use it.
     */
    private val fraudTitle: String
        get() = resStorage.getString(StringIds.ad_complaint_msg_fraud_title)
            .replace("*", "") + "..."

    private val otherTitleShort: String
        get() = otherTitle + "..."

    /**
     * Re-reads the resource on each access and strips all asterisks. It adds no ellipsis, unlike
     * otherTitleShort, which appends one to this value.
     */
    private val otherTitle: String
        get() = resStorage.getString(StringIds.ad_complaint_msg_other_title)
            .replace("*", "")
}
