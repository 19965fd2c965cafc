/*
 * Creates an AuthController for an argument object, pulling three view models from raw
 * javax.inject providers and casting each to the type the constructor expects.
 */
package classifieds.yalla.features.auth;

import classifieds.yalla.features.auth.login.LoginTabViewModel;
import classifieds.yalla.features.auth.register.SignUpTabViewModel;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class AuthControllerFactory implements InstanceFactory {
  private final Provider viewModelProvider;

  private final Provider signUpViewModelProvider;

  private final Provider loginViewModelProvider;

  public AuthControllerFactory(Provider viewModelProvider, Provider signUpViewModelProvider,
      Provider loginViewModelProvider) {
    this.viewModelProvider = viewModelProvider;
    this.signUpViewModelProvider = signUpViewModelProvider;
    this.loginViewModelProvider = loginViewModelProvider;
  }

  @Override
  public AuthController newInstanceWithArguments(Object arguments) {
    // check arguments.
    if(!(arguments instanceof AuthBundle)) {
      throw new IllegalArgumentException("Expected " + AuthBundle.class.getName() + ", but got '" + arguments + "' instead.");
    }
    AuthBundle castedArguments = (AuthBundle)arguments;
    // Raw providers yield Object, so a provider bound to the wrong type fails here with
    // ClassCastException.
    return new AuthController((AuthViewModel)viewModelProvider.get(), (SignUpTabViewModel)signUpViewModelProvider.get(), (LoginTabViewModel)loginViewModelProvider.get(), castedArguments);
  }
}
