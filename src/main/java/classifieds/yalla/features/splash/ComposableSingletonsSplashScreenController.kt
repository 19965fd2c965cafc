/*
 * Builds the splash screen from three nested composable lambdas, read from outer to inner. lambda3
 * wraps everything in AppTheme. lambda2 sets the splash system UI and fills the screen with an
 * accent-colored Surface inset from the status and navigation bars. lambda1 draws the snowfall
 * view behind a centered logo and progress bar.
 */
package classifieds.yalla.features.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import classifieds.yalla.features.splash.special.snowfall.SnowfallView
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.SetSystemUiSplash
import com.lalafo.R.color as ColorIds
import com.lalafo.R.drawable as DrawableIds

/**
 * The Box centers both children on top of each other, and the Column is declared second, so it
 * draws over the snowfall.
 */
internal val lambda1: @Composable () -> Unit = {
    Box(
        contentAlignment = Alignment.Center,
    ) {
        // The constructor reference serves as the factory, so Compose builds the SnowfallView from
        // the composition's Context.
        AndroidView(
            factory = ::SnowfallView,
        )
        // The Column holds the logo, then a 36dp gap tagged "SPLASH_TAG" for UI tests, then a
        // progress bar with no progress value. A Material LinearProgressIndicator without a value
        // is indeterminate. It is clipped to rounded corners and drawn over a 24%-alpha white
        // track.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Image(
                    painter = painterResource(id = DrawableIds.ic_logo_new_year),
                    contentDescription = null,
                )
                Spacer(
                    modifier = Modifier
                        .size(36.dp)
                        .testTag("SPLASH_TAG"),
                )

                LinearProgressIndicator(
                    modifier = Modifier
                        .height(4.dp)
                        .width(200.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    color = colorResource(id = ColorIds.yellow),
                    backgroundColor = colorResource(id = ColorIds.white).copy(alpha = 0.24f),
                )
            },
        )
    }
}
/**
 * The themed accent color is resolved inside the AppTheme content, so it follows the active theme.
 */
internal val lambda2: @Composable () -> Unit = {
    SetSystemUiSplash()
    val themedAccentColor = colorResource(id = ColorIds.themed_splash_accent)
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        color = themedAccentColor,
        content = lambda1,
    )
}
/**
 * lambda3 is the entry point for the whole splash content.
 */
internal val lambda3: @Composable () -> Unit = {
    AppTheme(content = lambda2)
}
