/*
 * Supplies a Glide RequestOptions set to circleCrop, building a new instance on every call, inside
 * a Compose replace group that is opened first and closed just before returning.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bumptech.glide.request.RequestOptions

object CircleCropOptions : (Composer, Int) -> RequestOptions {
    override fun invoke(composer: Composer, changed: Int): RequestOptions {
        // The replace group key equals the trace key below, and startReplaceGroup must stay paired
        // with endReplaceGroup on every path.
        composer.startReplaceGroup(1174026216)
        if (isTraceInProgress()) {
            traceEventStart(
                1174026216, changed, -1,
                "classifieds.yalla.features.profile.my.business.edit.widgets.ProfileEditAvatarUI.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileEditWidgets.kt:123)"
            )
        }
        val options = RequestOptions().circleCrop()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceGroup()
        return options
    }
}
