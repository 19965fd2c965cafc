/*
 * Makes an AdComplaintController from an untyped arguments object by pairing the passed
 * AdComplaintBundle with a view model taken from the provider on each call.
 */
package classifieds.yalla.features.complaint.ad;

import classifieds.yalla.shared.navigation.bundles.AdComplaintBundle;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class AdComplaintFragmentFactory implements InstanceFactory<AdComplaintController> {
  private final Provider<AdComplaintViewModel> viewModelProvider;

  public AdComplaintFragmentFactory(Provider<AdComplaintViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AdComplaintController newInstanceWithArguments(Object arguments) {
    // instanceof is false for null, so a missing bundle also throws, and the message then ends in
    // "but got 'null' instead."
    if (!(arguments instanceof AdComplaintBundle)) {
      throw new IllegalArgumentException("Expected " + AdComplaintBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    AdComplaintBundle safeArgs = (AdComplaintBundle) arguments;
    return new AdComplaintController(viewModelProvider.get(), safeArgs);
  }
}
