package classifieds.yalla.features.wallet.loyalty.knowledge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lalafo.R.color as ColorRes
import com.lalafo.R.string as StringRes

// List item showing the question text for loyalty club users on a highlighted background
internal val loyaltyClubUsersAsksItem: @Composable LazyItemScope.() -> Unit = {
  Text(
    text = stringResource(StringRes.loyalty_club_users_asks),
    modifier = Modifier
      .padding(top = 16.dp)
      .fillMaxWidth()
      .background(colorResource(ColorRes.themed_button_light_disabled_background))
      .padding(16.dp),
    color = colorResource(ColorRes.primary_text),
    style = MaterialTheme.typography.body1,
  )
}
