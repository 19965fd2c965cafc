/*
 * Builds a ManageTemplateMessagesController from a ManageTemplateBundle argument and a view model
 * from the stored provider. The argument is validated before the provider is queried.
 */
package classifieds.yalla.features.messenger.template_messages.manage;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class ManageTemplateMessagesControllerFactory implements InstanceFactory<ManageTemplateMessagesController> {
  private final Provider viewModelProvider;

  public ManageTemplateMessagesControllerFactory(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ManageTemplateMessagesController newInstanceWithArguments(Object args) {
    // null or any non-ManageTemplateBundle argument is rejected with IllegalArgumentException.
    if (!(args instanceof ManageTemplateBundle)) {
      throw new IllegalArgumentException("Expected " + ManageTemplateBundle.class
          .getName() + ", but got '" + args + "' instead.");
    }
    // Unlike the add-template factory, the bundle comes first and the view model second; a
    // non-matching provider result throws ClassCastException.
    return new ManageTemplateMessagesController((ManageTemplateBundle) args, 
        (ManageTemplateMessagesViewModel)viewModelProvider.get()
    );
  }
}
