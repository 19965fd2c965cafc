/*
 * Creates an invite-friends controller around a presenter taken from the injected provider; the
 * arguments object is ignored, and the provider must yield a presenter or the cast fails.
 */
package app.invite;

import classifieds.yalla.features.settings.invitefriends.InviteFriendsController;

import factory.instance.InstanceFactory;

import javax.inject.Provider;

public final class InviteFriendsControllerFactory
    implements InstanceFactory {

  private final Provider dependencyProvider;

  public InviteFriendsControllerFactory(Provider provider) {
    this.dependencyProvider = provider;
  }

  @Override
  public InviteFriendsController newInstanceWithArguments(Object arguments) {
    return new InviteFriendsController((InviteFriendsPresenter) dependencyProvider.get());
  }
}
