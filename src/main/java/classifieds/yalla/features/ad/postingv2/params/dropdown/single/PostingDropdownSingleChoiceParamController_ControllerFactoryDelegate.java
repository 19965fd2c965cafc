/*
 * Creates PostingDropdownSingleChoiceParamController instances from an untyped argument object.
 * Each controller gets a view model taken from the injected provider. The argument must be a
 * PostingDropdownSingleChoiceParamBundle; anything else, null included, is rejected before the
 * provider is touched.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.single;

import factory.instance.InstanceFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate implements InstanceFactory {
  private final Provider<PostingDropdownSingleChoiceParamViewModel> viewModel;

  @Inject
  public PostingDropdownSingleChoiceParamController_ControllerFactoryDelegate(
      Provider<PostingDropdownSingleChoiceParamViewModel> viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public PostingDropdownSingleChoiceParamController newInstanceWithArguments(Object args) {
    if (!(args instanceof PostingDropdownSingleChoiceParamBundle)) {
      throw new IllegalArgumentException("Expected " + PostingDropdownSingleChoiceParamBundle.class.getName() + ", but got '" + args + "' instead.");
    }
    PostingDropdownSingleChoiceParamBundle arguments = (PostingDropdownSingleChoiceParamBundle) args;
    // viewModel.get() runs once per controller, so whether controllers share a view model depends
    // on how the provider is scoped.
    return new PostingDropdownSingleChoiceParamController(
        viewModel.get(),
        arguments
    );
  }
}
