/*
 * Text resources of the feed satisfaction survey, one set per variant. Each constant names the
 * strings for the dialog title, the input's title and placeholder, and the tips shown under the
 * worst and best ratings. All variants share the same emoji icons.
 */
package classifieds.yalla.feed_presentation.model

import androidx.annotation.StringRes
import app.resources2.DrawableIds
import app.resources4.StringResources

enum class FeedCsatType(
    @StringRes val titleResId: Int,
    @StringRes val inputTitleResId: Int,
    @StringRes val placeholderResId: Int,
    @StringRes val terribleTipResId: Int,
    @StringRes val excellentTipResId: Int,
) {
    /**
     * The general wording, with the same five fields as SEARCH but taken from the default strings.
     */
    DEFAULT(
        titleResId = StringResources.csat_default_title,
        inputTitleResId = StringResources.csat_dialog_input_default_title,
        placeholderResId = StringResources.csat_dialog_input_default_placeholder,
        terribleTipResId = StringResources.csat_default_terrible_emoji_tip,
        excellentTipResId = StringResources.csat_default_excellent_emoji_tip,
    ),
    /**
     * The search wording; only the string resources differ from DEFAULT.
     */
    SEARCH(
        titleResId = StringResources.csat_search_title,
        inputTitleResId = StringResources.csat_dialog_input_search_title,
        placeholderResId = StringResources.csat_dialog_input_search_placeholder,
        terribleTipResId = StringResources.csat_search_terrible_emoji_tip,
        excellentTipResId = StringResources.csat_search_excellent_emoji_tip,
    );

    // Emoji icons of the five ratings, terrible to excellent; the same for every variant.
    val emojiResIds: List<Int>
        get() = listOf(
            DrawableIds.ic_rating_1_1_terrible,
            DrawableIds.ic_rating_1_2_bad,
            DrawableIds.ic_rating_1_3_average,
            DrawableIds.ic_rating_1_4_nice,
            DrawableIds.ic_rating_1_5_excellent,
        )
}
