/*
 * Holds composable lambdas for a user info block. The loading and failure lambdas both draw the
 * design system's empty-state avatar, whichever Glide state they receive. Lambda 3 places a user
 * info block with fixed sample values in a full-width column aligned top-start, and lambda 4
 * passes lambda 3 to a surface layout as its content.
 */
package ad.presentation.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.SurfaceLayout
import classifieds.yalla.design_system.design.compose.drawEmptyStateAvatar
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Composable-лямбды для UserInfoBlock
 */

internal val userInfoLambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    drawEmptyStateAvatar()
}

internal val userInfoLambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    drawEmptyStateAvatar()
}

internal val userInfoLambda3: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // onNameClick returns an empty string and onActionClick is empty. userId is zero, and the
        // description holds a newline that separates its two sentences.
        userInfoBlock(
            onNameClick = { "" },
            onActionClick = {},
            name = "John Doe",
            description = "Отвечает на 10% сообщений\nОбычно в течение 31 мин.",
            isOnline = true,
            userId = 0
        )
    }
}

// Wraps the sample user info column in a surface
private val userInfoLambda4: @Composable () -> Unit = {
    SurfaceLayout(content = userInfoLambda3)
}
