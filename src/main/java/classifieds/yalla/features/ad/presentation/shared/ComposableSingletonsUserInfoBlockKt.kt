/*
 * Holds reusable composable lambdas for the user info block: Glide loading and failure states of
 * the avatar both show EmptyStateAvatar, and the last two place a sample UserInfoBlock inside
 * Column and then Surface.
 */
package classifieds.yalla.features.ad.presentation.shared

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.EmptyStateAvatar
import classifieds.yalla.design_system.design.compose.Surface
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Shared composable lambdas of the user info block: avatar placeholders and the preview content.
 */
internal object ComposableSingletonsUserInfoBlockKt {
    val lambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
        EmptyStateAvatar()
    }

    val lambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        EmptyStateAvatar()
    }

    val lambda3: @Composable () -> Unit = {
        Column(Modifier.f()) {
            // A fixed name, a two-line response text, verified status and a lastSeen of 0L fill
            // the sample, while the click handler does nothing.
            UserInfoBlock(
                avatarUrl = { "" },
                onClick = {},
                name = "John Doe",
                responseInfo = "Отвечает на 10% сообщений\nОбычно в течение 31 мин.",
                isVerified = true,
                lastSeen = 0L
            )
        }
    }

    /**
     * lambda3 is read here while the object initializes, so it must stay declared above this
     * property.
     */
    val lambda4: @Composable () -> Unit = {
        Surface(content = lambda3)
    }
}
