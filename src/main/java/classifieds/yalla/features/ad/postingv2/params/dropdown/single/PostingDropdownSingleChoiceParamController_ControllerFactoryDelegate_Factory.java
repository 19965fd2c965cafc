package classifieds.yalla.features.ad.postingv2.params.dropdown.single;

import javax.inject.Provider;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Builds the controller delegate; the overloads of create differ only in whether the provider
 * still needs wrapping into a Provider2.
 */
public final class PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory implements Factory {
  private final Provider2 viewModelProvider;

  public PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory(
      Provider2 viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory create(
      Provider<PostingDropdownSingleChoiceParamViewModel> viewModelProvider) {
    return new PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory(Providers.wrap(viewModelProvider));
  }

  public static PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate newInstance(
      Provider<PostingDropdownSingleChoiceParamViewModel> viewModel) {
    return new PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate(viewModel);
  }

  public static PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory create(
      Provider2 viewModelProvider) {
    return new PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory(viewModelProvider);
  }

  @Override
  public PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate get() {
    // The provider itself is handed over, not a resolved view model, so each controller resolves
    // its own view model later.
    return newInstance(viewModelProvider);
  }
}
