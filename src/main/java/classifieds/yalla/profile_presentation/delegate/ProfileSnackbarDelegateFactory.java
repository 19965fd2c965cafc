package classifieds.yalla.profile_presentation.delegate;

import dagger.internal.Factory;

/**
 * The holder gives a lazily created singleton factory. Each get() returns a new
 * ProfileSnackbarDelegateImpl.
 */
public final class ProfileSnackbarDelegateFactory implements Factory {
  public static ProfileSnackbarDelegateFactory getInstance() {
    return Holder.INSTANCE;
  }

  public static ProfileSnackbarDelegateImpl newInstance() {
    return new ProfileSnackbarDelegateImpl();
  }

  @Override
  public ProfileSnackbarDelegateImpl get() {
    return newInstance();
  }

  private static abstract class Holder {
    static final ProfileSnackbarDelegateFactory INSTANCE = new ProfileSnackbarDelegateFactory();
  }
}
