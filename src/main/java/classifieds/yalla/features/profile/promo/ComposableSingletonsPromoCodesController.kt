package classifieds.yalla.features.profile.promo

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lalafo.R

// Full-width hint text shown for the promo code input.
val promoCodeHintLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.promo_code_hint),
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.secondary_text),
        style = MaterialTheme.typography.h6.copy(textAlign = TextAlign.Center)
    )
}
