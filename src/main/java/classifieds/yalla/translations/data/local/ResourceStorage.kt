/*
 * Wraps the injected LocalizedResources, delegates all its members to it, and adds string lookups
 * plus fixed texts for errors and profile analytics. getString chooses between a plain lookup and
 * formatting by whether any arguments are given. The named texts are getters or functions that
 * resolve their StringResources id again on every read instead of storing it. getColor is
 * overridden so that colors come from the Android Context rather than from the delegate.
 */
package classifieds.yalla.translations.data.local

import android.content.Context
import androidx.core.content.ContextCompat
import app.resources4.StringResources
import classifieds.yalla.shared.data.storage.LocalizedResources
import javax.inject.Inject

/**
 * Translated strings (through the app's LocalizedResources) and colors for presenters, mappers and
 * reducers.
 */
open class ResourceStorage @Inject constructor(
    private val context: Context,
    private val localizedResources: LocalizedResources
) : LocalizedResources by localizedResources {

    /**
     * With no args, the plain getString(resId) is used, so the text is not run through formatting.
     * With one or more args, formatString fills in the placeholders.
     */
    fun getString(resId: Int, vararg args: Any?): String =
        if (args.isEmpty()) localizedResources.getString(resId) else localizedResources.formatString(resId, *args)

    /**
     * Always formats, even when no args are passed.
     */
    fun getFormattedString(resId: Int, vararg args: Any?): String = localizedResources.formatString(resId, *args)

    override fun getColor(resId: Int): Int = ContextCompat.getColor(context, resId)

    val networkErrorMessage: String get() = getString(StringResources.error_internet_connection)

    val unexpectedErrorMessage: String get() = getString(StringResources.all_error_something_happened)

    /**
     * networkErrorMessage() and getText() both return the same text as the networkErrorMessage
     * property.
     */
    fun networkErrorMessage(): String = networkErrorMessage

    fun unknownErrorMessage(): String = unexpectedErrorMessage

    fun getText(): String = networkErrorMessage

    fun getChartTitle(): String = getString(StringResources.profile_analytics__efficiency)

    fun getChartEmptyMessage(): String = getString(StringResources.profile_analytics__no_data_to_display)

    fun analyticsTitle(): String = getString(StringResources.profile_analytics__profile_efficiency)

    fun analyticsSubtitle(): String =
        getString(StringResources.profile_analytics__track_the_efficiency_of_your_profile_and_get_tips_on_how_to_increase_its_efficiency)
}
