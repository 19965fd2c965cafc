/*
 * Holds reusable composable lambdas for the ad bottom action block. They cover a short apply-job
 * label, the placeholders for a Glide avatar while it loads or after it fails, and an options-menu
 * icon. Because they are vals on an object, every call site gets the same lambda instance.
 */
package classifieds.yalla.features.feed.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.drawEmptyStateAvatar
import com.skydoves.landscapist.glide.GlideImageState
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources

object AdBottomActionBlockLambdas {
    /**
     * The label is white and kept to one line at 12sp. Longer translations are clipped instead of
     * wrapping.
     */
    val applyJobLambda: @Composable () -> Unit = {
        Text(
            stringResource(StringResources.cv_ad_apply_job_short),
            color = Color.White,
            maxLines = 1,
            style = AppTheme.typography.button.copy(fontSize = 12.sp)
        )
    }


    /**
     * Loading and failure draw the same empty avatar, so a failed image looks the same as one that
     * is still loading.
     */
    val glideLoadingLambda: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        drawEmptyStateAvatar()
    }
    val glideErrorLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        drawEmptyStateAvatar()
    }
    /**
     * A null content description means accessibility services get no label for this icon.
     */
    val optionsIconLambda: @Composable () -> Unit = {
        Image(painterResource(DrawableIds.ic_options_menu), null)
    }

}
