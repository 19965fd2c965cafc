/*
 * Creates CsatDialogBottomSheet from untyped navigation arguments. It accepts only a
 * CsatDialogBundle and throws IllegalArgumentException for anything else, null included since
 * instanceof is false for null. Each sheet gets a view model taken fresh from the provider.
 */
package classifieds.yalla.features.csat.presentation.dialog;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class CsatDialogBottomSheetFactory implements InstanceFactory<CsatDialogBottomSheet> {
  private final Provider<CsatDialogViewModel> viewModelProvider;

  public CsatDialogBottomSheetFactory(Provider<CsatDialogViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public CsatDialogBottomSheet newInstanceWithArguments(Object arguments) {
    if (!(arguments instanceof CsatDialogBundle)) {
      throw new IllegalArgumentException("Expected " + CsatDialogBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    CsatDialogBundle safeArgs = (CsatDialogBundle) arguments;
    return new CsatDialogBottomSheet(safeArgs, viewModelProvider.get());
  }
}
