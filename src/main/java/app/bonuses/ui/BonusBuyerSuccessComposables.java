/*
 * Builds two composable lambdas once, at class load, wrapping the close-icon and button-text
 * singletons; the getters hand out these same shared instances.
 */
package app.bonuses.ui;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class BonusBuyerSuccessComposables {
  public static final BonusBuyerSuccessComposables instance = 
    new BonusBuyerSuccessComposables();
  /**
   * Its key equals the trace key used in CloseIconContent; the button lambda's key likewise
   * matches the one in ButtonTextContent.
   */
  private static Function2
    closeIconContent = ComposableLambdaKt.composableLambdaInstance(
      -47_335_043, 
      false, 
      CloseIconContent.instance
    );
  private static Function2
    buttonTextContent = ComposableLambdaKt.composableLambdaInstance(
      -87_787_120, 
      false, 
      ButtonTextContent.instance
    );
  
  public final Function2 getButtonTextContent() {
    return buttonTextContent;
  }
  
  public final Function2 getCloseIconContent() {
    return closeIconContent;
  }
}
