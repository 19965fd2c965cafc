/*
 * Lists the CSAT variants and the string resources each one shows. In bind, the dialog view model
 * turns placeholderResId and inputTitleResId into its input's hint and title. The feed item
 * renderers show titleResId as the heading, and CsatDialogBundle parcels a variant by its constant
 * name.
 */
package classifieds.yalla.features.csat.presentation.model

import androidx.annotation.StringRes
import app.resources4.StringResources

/**
 * Each constant supplies all five string resources for one CSAT variant, so a new variant must
 * provide every one of them.
 */
enum class CsatType(
    @StringRes val titleResId: Int,
    @StringRes val inputTitleResId: Int,
    @StringRes val placeholderResId: Int,
    @StringRes val terribleTipResId: Int,
    @StringRes val excellentTipResId: Int,
) {

    /**
     * The dialog view model's placeholder feed uses this type until the real model loads.
     */
    DEFAULT(
        titleResId = StringResources.csat_default_title,
        inputTitleResId = StringResources.csat_dialog_input_default_title,
        placeholderResId = StringResources.csat_dialog_input_default_placeholder,
        terribleTipResId = StringResources.csat_default_terrible_emoji_tip,
        excellentTipResId = StringResources.csat_default_excellent_emoji_tip
    ),

    SEARCH(
        titleResId = StringResources.csat_search_title,
        inputTitleResId = StringResources.csat_dialog_input_search_title,
        placeholderResId = StringResources.csat_dialog_input_search_placeholder,
        terribleTipResId = StringResources.csat_search_terrible_emoji_tip,
        excellentTipResId = StringResources.csat_search_excellent_emoji_tip
    )
}
