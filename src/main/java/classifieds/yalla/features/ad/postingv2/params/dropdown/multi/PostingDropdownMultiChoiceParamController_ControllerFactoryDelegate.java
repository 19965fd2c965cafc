/*
 * Builds a PostingDropdownMultiChoiceParamController from a PostingDropdownMultiChoiceParamBundle
 * argument and a view model taken from its provider at call time.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown.multi;

import factory.instance.InstanceFactory;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate implements InstanceFactory<PostingDropdownMultiChoiceParamController> {
  private final Provider<PostingDropdownMultiChoiceParamViewModel> viewModel;

  @Inject
  public PostingDropdownMultiChoiceParamController_ControllerFactoryDelegate(
      Provider<PostingDropdownMultiChoiceParamViewModel> viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public PostingDropdownMultiChoiceParamController newInstanceWithArguments(Object arguments) {
    // Null or any other type is rejected before the provider is asked. The message shows the
    // expected class name and the value received.
    if (!(arguments instanceof PostingDropdownMultiChoiceParamBundle)) {
      throw new IllegalArgumentException("Expected " + (PostingDropdownMultiChoiceParamBundle.class.getName()) + ", but got '" + arguments + "' instead.");
    }

    PostingDropdownMultiChoiceParamBundle bundle = (PostingDropdownMultiChoiceParamBundle) arguments;
    return new PostingDropdownMultiChoiceParamController(viewModel.get(), bundle);
  }
}
