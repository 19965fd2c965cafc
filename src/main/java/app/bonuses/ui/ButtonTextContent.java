/*
 * Composable body that shows the localized success-button label in the theme's button typography
 * and primary text color, wrapped in optional trace events. The generic two-argument invoke
 * unboxes its arguments, forwards them to the typed one and returns Unit.
 */
package app.bonuses.ui;

import kotlin.Unit;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import classifieds.yalla.design_system.design.compose.AppTheme;

import kotlin.jvm.functions.Function2;

import app.storage.StringResources;
import app.strings.StringIds;

final class ButtonTextContent 
  implements Function2 {
  public static final ButtonTextContent instance = 
    new ButtonTextContent();

  public final void invoke(Composer composer, int i) {
    // Skips the body when the low two bits of the change flags equal 2 and the composer allows
    // skipping; for example i = 6 gives 6 & 3 = 2.
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
          -87787120, 
          i, 
          -1, 
          "classifieds.yalla.bonuses_buyer_presentation.screens.success.ComposableSingletons$BonusBuyerSuccessControllerKt.lambda-2.<anonymous> (BonusBuyerSuccessController.kt:141)"
        );
      }

      String string = StringResources.getString(
        StringIds.bonus_success_button, 
        composer, 
        0
      );
      AppTheme appTheme = AppTheme.INSTANCE;
      // The same stability value is passed to both theme lookups below.
      int stability = AppTheme.STABILITY;
      TextStyle textStyle = 
        appTheme.getTypography(composer, stability).getButton();
      TextKt.a(string, 
      null, 
      appTheme.getColors(composer, stability).getText().getPrimary(), 
      0L, null, null, 
      null, 0L, null, null, 
      0L, 0, false, 0, 0, 
      null, 
      textStyle, 
      composer, 0, 
      0, 65530);
      // Closes the trace only when one is running, mirroring the start check.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
  }

  @Override
  public Object invoke(Object p1, Object p2) {
    this.invoke((Composer) p1, 
    ((Number) p2).intValue());
    return Unit.INSTANCE;
  }
}
