/*
 * Composable body that draws the close icon from a drawable resource as an image, with the same
 * skip check and optional tracing as the button text; the untyped invoke casts its arguments,
 * calls the typed one and returns Unit.
 */
package app.bonuses.ui;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.res.PainterResources_androidKt;

import app.resources2.DrawableIds;

import kotlin.jvm.functions.Function2;

final class CloseIconContent 
  implements Function2 {
  public static final CloseIconContent instance = 
    new CloseIconContent();

  public final void invoke(Composer composer, int i) {
    // When i & 3 equals 2 and skipping is allowed, as with i = 2 or i = 10, nothing is drawn and
    // the group is closed instead.
    if ((i & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
          -47335043, 
          i, 
          -1, 
          "classifieds.yalla.bonuses_buyer_presentation.screens.success.ComposableSingletons$BonusBuyerSuccessControllerKt.lambda-1.<anonymous> (BonusBuyerSuccessController.kt:89)"
        );
      }

      ImageKt.Image(
        PainterResources_androidKt.painterResource(
          DrawableIds.ic_close_steel, 
          composer, 
          0
        ), 
        null, 
        null, 
        null, 
        null, 
        0.0f, 
        null, 
        composer, 
        48, 
        0x7C
      );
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
