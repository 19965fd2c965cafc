/*
 * Builds the fixed lists of complaint reasons offered to users, with localized titles and hints
 * read from resStorage. The full list has seven reasons and the compact list has three, reusing
 * type codes 1, 6 and 7. Description titles and hints all come from localized titles with
 * asterisks removed.
 */
package classifieds.yalla.features.complaint

import app.complaint.ComplaintReason
import app.resources4.StringResources
import classifieds.yalla.shared.data.storage.LocalizedResources

class ComplaintReasons(private val resStorage: LocalizedResources) {
    companion object

    /**
     * Each list is built on first read and then kept, so its strings are looked up only once; a
     * later language change does not reach a list that is already built.
     */
    val allReasons: List<ComplaintReason> by lazy(::buildAllReasons)
    val compactReasons: List<ComplaintReason> by lazy(::buildCompactReasons)

    /**
     * Types 1 to 5 need no description; types 6 and 7 require one of 20 to 1000 characters.
     */
    private fun buildAllReasons() = listOf(
        // not required fields
        ComplaintReason(
            type = 1,
            title = resStorage.getString(StringResources.ad_complaint_select_spam)
        ),
        ComplaintReason(
            type = 2,
            title = resStorage.getString(StringResources.ad_complaint_select_overdue)
        ),
        ComplaintReason(
            type = 3,
            title = resStorage.getString(StringResources.ad_complaint_select_prohibited_item)
        ),
        ComplaintReason(
            type = 4,
            title = resStorage.getString(StringResources.ad_complaint_select_duplicate)
        ),
        ComplaintReason(
            type = 5,
            title = resStorage.getString(StringResources.ad_complaint_select_wrong_category)
        ),

        // required fields
        ComplaintReason(
            type = 6,
            title = resStorage.getString(StringResources.ad_complaint_select_fraud),
            isDescriptionRequired = true,
            descriptionTitle = otherTitle(),
            descriptionHint = fraudHint(),
            maxDescriptionLength = 1000,
            minDescriptionLength = 20
        ),
        ComplaintReason(
            type = 7,
            title = resStorage.getString(StringResources.ad_complaint_select_other),
            isDescriptionRequired = true,
            descriptionTitle = otherTitle(),
            descriptionHint = otherHint(),
            maxDescriptionLength = 1000,
            minDescriptionLength = 20
        )
    )

    /**
     * Type 1 here carries description labels and limits but keeps isDescriptionRequired false, and
     * type 6 uses otherHint rather than the fraudHint used in the full list.
     */
    private fun buildCompactReasons() = listOf(
        ComplaintReason(
            type = 1,
            title = resStorage.getString(StringResources.ad_complaint_select_spam),
            isDescriptionRequired = false,
            descriptionHint = otherHint(),
            descriptionTitle = otherTitle(),
            maxDescriptionLength = 1000,
            minDescriptionLength = 20
        ),
        ComplaintReason(
            type = 6,
            title = resStorage.getString(StringResources.ad_complaint_select_fraud),
            isDescriptionRequired = true,
            descriptionHint = otherHint(),
            descriptionTitle = otherTitle(),
            maxDescriptionLength = 1000,
            minDescriptionLength = 20
        ),
        ComplaintReason(
            type = 7,
            title = resStorage.getString(StringResources.ad_complaint_select_other),
            isDescriptionRequired = true,
            descriptionHint = otherHint(),
            descriptionTitle = otherTitle(),
            maxDescriptionLength = 1000,
            minDescriptionLength = 20
        ),
    )

    /**
     * Removes every asterisk from the localized fraud title and appends an ellipsis, so a title
     * "Fraud*" would become "Fraud...".
     */
    private fun fraudHint(): String =
        resStorage.getString(StringResources.ad_complaint_msg_fraud_title).replace("*", "") + "..."

    /**
     * Gives the same asterisk-free text as otherTitle, followed by "...".
     */
    private fun otherHint(): String = otherTitle() + "..."

    private fun otherTitle(): String =
        resStorage.getString(StringResources.ad_complaint_msg_other_title).replace("*", "")
}
