/*
 * Keeps composable lambdas as top-level values so callers share one instance each: a short
 * apply-job label, and Glide loading and failure slots that both show the avatar placeholder.
 */
package ads_presentation.widget

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.avatarHolder
import com.skydoves.landscapist.glide.GlideImageState
import com.lalafo.R.string as Strings
import localization.localizedString

/**
 * Color.Unspecified leaves the color to the style or the surrounding content color, and maxLines =
 * 1 keeps the label on one line.
 */
internal val applyJobShortLambda: @Composable () -> Unit = {
  Text(
    text = localizedString(Strings.cv_ad_apply_job_short),
    color = Color.Unspecified,
    maxLines = 1,
    style = AppTheme.typography.caption.copy(fontSize = 12.sp)
  )
}

internal val loadingImageLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
  avatarHolder()
}

/**
 * This reuses the loading placeholder, so a failed image looks the same as one still loading.
 */
internal val failureImageLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
  avatarHolder()
}
