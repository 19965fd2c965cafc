/*
 * Dagger factory that yields a
 * PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate, handing it the stored
 * view-model provider itself rather than a resolved view model.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

/**
 * Builds the controller delegate; the overloads of create differ only in whether the provider
 * still needs wrapping into a dagger.internal.Provider.
 */
public final class PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory implements Factory {
  /**
   * Stored as the raw dagger.internal.Provider type; get passes this same object to newInstance as
   * the javax Provider the delegate expects, so the view model is still resolved lazily, once for
   * each controller the delegate builds.
   */
  private final dagger.internal.Provider viewModelProvider;

  public PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory(
      dagger.internal.Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory create(
      Provider<PostingDropdownSingleChoiceParamViewModel> viewModelProvider) {
    return new PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModelProvider));
  }

  public static PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate newInstance(
      Provider<PostingDropdownSingleChoiceParamViewModel> viewModel) {
    return new PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate(viewModel);
  }

  public static PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory create(
      dagger.internal.Provider viewModelProvider) {
    return new PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate_Factory(viewModelProvider);
  }

  @Override
  public PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate get() {
    // Each call returns a new delegate, but every delegate from one factory shares the same
    // view-model provider.
    return newInstance(viewModelProvider);
  }
}
