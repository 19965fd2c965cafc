/*
 * Builds an AddTemplateMessageController from a caller-supplied argument plus a view model from
 * the stored provider. The argument is type-checked first, and only then is the provider queried.
 */
package classifieds.yalla.features.messenger.template_messages.add;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class AddTemplateMessageControllerFactory implements InstanceFactory<AddTemplateMessageController> {
  /**
   * A raw provider, so its result is cast only when a controller is built.
   */
  private final Provider viewModelProvider;

  public AddTemplateMessageControllerFactory(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AddTemplateMessageController newInstanceWithArguments(Object args) {
    // A null argument also fails this instanceof test and is reported as got 'null'.
    if (!(args instanceof AddTemplateBundle)) {
      throw new IllegalArgumentException("Expected " + AddTemplateBundle.class
          .getName() + ", but got '" + args + "' instead.");
    }
    // A provider returning anything other than AddTemplateMessageViewModel fails here with
    // ClassCastException.
    return new AddTemplateMessageController((AddTemplateMessageViewModel)viewModelProvider.get(), 
        (AddTemplateBundle)args
    );
  }
}
