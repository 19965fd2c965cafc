package classifieds.yalla.features.csat.presentation.dialog;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class BrasaTorDialogBottomSheetFactory implements InstanceFactory<BrasaTorDialogBottomSheet> {
  private final Provider<BrasaTorDialogViewModel> viewModelProvider;

  public BrasaTorDialogBottomSheetFactory(Provider<BrasaTorDialogViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public BrasaTorDialogBottomSheet newInstanceWithArguments(Object arguments) {
    // Null or any other type fails fast, naming the value that was actually received.
    if (!(arguments instanceof BrasaTorDialogBundle)) {
      throw new IllegalArgumentException("Expected " + BrasaTorDialogBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    BrasaTorDialogBundle safeArgs = (BrasaTorDialogBundle) arguments;
    // Here the bundle comes first and the view model second, the reverse of AdComplaintController;
    // each sheet gets its own view model from the provider.
    return new BrasaTorDialogBottomSheet(safeArgs, viewModelProvider.get());
  }
}
