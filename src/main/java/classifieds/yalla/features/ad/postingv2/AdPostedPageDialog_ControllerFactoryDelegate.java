/*
 * Builds AdPostedPageDialog instances from an untyped bundle. The bundle must be an
 * AdPostedPageBundle. Four injected providers supply a result handler, two analytics objects and
 * localized resources, and each is resolved once per dialog.
 */
package classifieds.yalla.features.ad.postingv2;

import results.ResultHandler;

import factory.instance.InstanceFactory;

import classifieds.yalla.features.tracking.analytics.AdAnalytics;
import classifieds.yalla.features.tracking.analytics.CommonAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.bundles.AdPostedPageBundle;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AdPostedPageDialog_ControllerFactoryDelegate implements InstanceFactory {
  private final Provider<ResultHandler> resultHandler;

  private final Provider<CommonAnalytics> commonAnalytics;

  private final Provider<AdAnalytics> adAnalytics;

  private final Provider<LocalizedResources> resStorage;

  @Inject
  public AdPostedPageDialog_ControllerFactoryDelegate(Provider<ResultHandler> resultHandler,
      Provider<CommonAnalytics> commonAnalytics, Provider<AdAnalytics> adAnalytics,
      Provider<LocalizedResources> resStorage) {
    this.resultHandler = resultHandler;
    this.commonAnalytics = commonAnalytics;
    this.adAnalytics = adAnalytics;
    this.resStorage = resStorage;
  }

  @Override
  public AdPostedPageDialog newInstanceWithArguments(Object bundle) {
    // A null bundle fails this check as well, and the message includes the rejected value.
    if (!(bundle instanceof AdPostedPageBundle)) {
      throw new IllegalArgumentException("Expected " + AdPostedPageBundle.class.getName() + ", but got '" + bundle + "' instead.");
    }

    AdPostedPageBundle castedBundle = (AdPostedPageBundle)bundle;
    // The bundle is the first constructor argument, followed by the four resolved dependencies.
    // All five are positional, so their order must match the dialog constructor.
    return new AdPostedPageDialog(castedBundle, resultHandler.get(), commonAnalytics.get(), adAnalytics.get(), resStorage.get());
  }
}
