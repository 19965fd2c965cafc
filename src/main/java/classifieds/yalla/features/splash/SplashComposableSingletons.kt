/*
 * Holds three nested composable lambdas that draw the splash screen, kept in an object so each is
 * created once and shared. The preview lambda wraps the background lambda in AppTheme. The
 * background sets the splash system UI and fills the screen with a Surface in the splash accent
 * colour, padded clear of the status and navigation bars. That Surface hosts the content lambda,
 * which centres the logo above a progress bar.
 */
package classifieds.yalla.features.splash

import androidx.compose.foundation.Image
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
import classifieds.yalla.shared.compose.widgets.SetSystemUiSplash
import com.lalafo.R
import classifieds.yalla.shared.compose.theme.AppTheme

object SplashComposableSingletons {
    val splashContentLambda = @Composable {
        Box(contentAlignment = Alignment.Center) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(painter = painterResource(R.drawable.ic_logo), contentDescription = null)
                // The 36dp spacer between the logo and the bar also carries the SPLASH_TAG test
                // tag, which gives tests a node to find the splash by.
                Spacer(
                    modifier = Modifier
                        .size(36.dp)
                        .testTag("SPLASH_TAG")
                )
                // With no progress value the bar is indeterminate; it is 200 by 4 dp, clipped to
                // 8dp rounded corners, and drawn yellow over white at 24 percent alpha.
                LinearProgressIndicator(
                    modifier = Modifier
                        .height(4.dp)
                        .width(200.dp)
                        .clip(RoundedCornerShape(8.dp)),
                    color = colorResource(R.color.yellow),
                    backgroundColor = colorResource(R.color.white).copy(alpha = 0.24f)
                )
            }
        }
    }

    val splashBackgroundLambda = @Composable {
        SetSystemUiSplash()
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            color = colorResource(id = R.color.themed_splash_accent),
            content = splashContentLambda
        )
    }

    val splashPreviewLambda = @Composable {
        AppTheme(content = splashBackgroundLambda)
    }
}
