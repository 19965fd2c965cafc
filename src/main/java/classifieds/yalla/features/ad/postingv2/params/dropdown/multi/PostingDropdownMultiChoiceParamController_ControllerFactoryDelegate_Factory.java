/*
 * Dagger factory for the dropdown multi-choice controller delegate, holding only the view model
 * provider. Both create overloads end up storing a dagger.internal.Provider. get hands that
 * provider, unresolved, to newInstance, which wraps it in a new delegate.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate_Factory implements Factory<PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate> {
  private final dagger.internal.Provider<PostingDropdownMultiChoiceParamViewModel> viewModelProvider;

  public PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate_Factory(
      dagger.internal.Provider<PostingDropdownMultiChoiceParamViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate get() {
    // The provider is passed on instead of its value because the delegate resolves it only when it
    // builds each controller.
    return newInstance(viewModelProvider);
  }

  public static PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate_Factory create(
      Provider<PostingDropdownMultiChoiceParamViewModel> viewModelProvider) {
    // The javax provider is adapted with Providers.asDaggerProvider. The dagger.internal.Provider overload below stores its
    // argument as given.
    return new PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate_Factory(Providers.asDaggerProvider(viewModelProvider));
  }

  public static PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate newInstance(
      Provider<PostingDropdownMultiChoiceParamViewModel> viewModelProvider) {
    // Accepts the dagger.internal.Provider field from get, since that type works where a javax
    // Provider is expected. A new delegate is created on every call.
    return new PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate(viewModelProvider);
  }

  /** Creates a factory for {@link PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate}. */
  public static PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate_Factory create(
      dagger.internal.Provider<PostingDropdownMultiChoiceParamViewModel> viewModelProvider) {
    // Stored as is, with no wrapping.
    return new PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate_Factory(viewModelProvider);
  }
}
