/*
 * Supplies EditBusinessProfileReducer instances with fifteen dependencies: localized resources,
 * coroutine dispatchers, country and phone-code lookups, a social-link matcher, a date-time
 * processor and a set of field validators. The fifteen providers are captured once. Each get
 * resolves all of them, casts the values and passes them through createReducer to the reducer
 * constructor, so every call yields a new reducer. The same fifteen-position order runs through
 * the constructor, fields, create, createReducer and get.
 */
package classifieds.yalla.features.profile.my.business.edit;

import app.factory.store.PhoneCodeLookup;

import app.auth.validation.EmailValidator;
import app.auth.validation.NameValidator;

import app.business.validation.AboutValidator;
import app.business.validation.AddressValidator;
import app.business.validation.CompanyNameValidator;
import app.business.validation.PhoneValidator;
import app.business.validation.SocialLinkValidator;
import app.business.validation.UniqueNameValidator;
import app.business.validation.WebsiteValidator;

import dispatchers.CoroutineDispatchers;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import classifieds.yalla.features.profile.my.business.SocialLinkMatcher;
import classifieds.yalla.features.location.DateTimeProcessor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EditBusinessProfileReducerFactory implements Factory {

  /**
   * Yields the LocalizedResources, the reducer's first argument.
   */
  private final Provider localResources;

  /**
   * Despite its name, this yields CoroutineDispatchers, the second reducer argument.
   */
  private final Provider businessFeatures;

  /**
   * Each validator is passed on its own. emailValidator and nameValidator take positions three and
   * four, and the business-field validators take positions seven to thirteen.
   */
  private final Provider emailValidator;

  private final Provider nameValidator;

  /**
   * countryManager and phoneCodeLookup are separate inputs, fifth and sixth.
   */
  private final Provider countryManager;

  private final Provider phoneCodeLookup;

  private final Provider socialLinkValidator;

  private final Provider uniqueNameValidator;

  private final Provider companyNameValidator;

  private final Provider addressValidator;

  private final Provider aboutValidator;

  private final Provider phoneValidator;

  private final Provider websiteValidator;

  /**
   * socialLinkMatcher is distinct from socialLinkValidator. They have different types in positions
   * fourteen and seven, so a swap is caught by the casts in get.
   */
  private final Provider socialLinkMatcher;

  /**
   * The last argument, fifteenth in every list.
   */
  private final Provider dateTimeProcessor;

  public EditBusinessProfileReducerFactory(
      Provider localResourcesProvider, Provider businessFeaturesProvider, Provider emailValidatorProvider,
      Provider nameValidatorProvider, Provider countryManagerProvider, Provider phoneCodeLookupProvider,
      Provider socialLinkValidatorProvider, Provider uniqueNameValidatorProvider,
      Provider companyNameValidatorProvider, Provider addressValidatorProvider, Provider aboutValidatorProvider,
      Provider phoneValidatorProvider, Provider websiteValidatorProvider, Provider socialLinkMatcherProvider,
      Provider dateTimeProcessorProvider
  ) {
    // Assignment is positional over raw providers, so a reordering compiles and fails only at a
    // cast in get.
    localResources = localResourcesProvider;
    businessFeatures = businessFeaturesProvider;
    emailValidator = emailValidatorProvider;
    nameValidator = nameValidatorProvider;
    countryManager = countryManagerProvider;
    phoneCodeLookup = phoneCodeLookupProvider;
    socialLinkValidator = socialLinkValidatorProvider;
    uniqueNameValidator = uniqueNameValidatorProvider;
    companyNameValidator = companyNameValidatorProvider;
    addressValidator = addressValidatorProvider;
    aboutValidator = aboutValidatorProvider;
    phoneValidator = phoneValidatorProvider;
    websiteValidator = websiteValidatorProvider;
    socialLinkMatcher = socialLinkMatcherProvider;
    dateTimeProcessor = dateTimeProcessorProvider;
  }

  /**
   * The static counterpart of the constructor; it stores the providers as given and checks none
   * for null.
   */
  public static EditBusinessProfileReducerFactory create(
      Provider localResourcesProvider, Provider businessFeaturesProvider, Provider emailValidatorProvider,
      Provider nameValidatorProvider, Provider countryManagerProvider, Provider phoneCodeLookupProvider,
      Provider socialLinkValidatorProvider, Provider uniqueNameValidatorProvider,
      Provider companyNameValidatorProvider, Provider addressValidatorProvider, Provider aboutValidatorProvider,
      Provider phoneValidatorProvider, Provider websiteValidatorProvider, Provider socialLinkMatcherProvider,
      Provider dateTimeProcessorProvider
  ) {
    return new EditBusinessProfileReducerFactory(localResourcesProvider, businessFeaturesProvider,
        emailValidatorProvider, nameValidatorProvider, countryManagerProvider, phoneCodeLookupProvider,
        socialLinkValidatorProvider, uniqueNameValidatorProvider, companyNameValidatorProvider,
        addressValidatorProvider, aboutValidatorProvider, phoneValidatorProvider, websiteValidatorProvider,
        socialLinkMatcherProvider, dateTimeProcessorProvider
    );
  }

  /**
   * Takes resolved instances, so a reducer can be built without providers. It adds nothing beyond
   * forwarding and caches nothing.
   */
  public static EditBusinessProfileReducer createReducer(
      LocalizedResources resources, CoroutineDispatchers features, EmailValidator emailValidator,
      NameValidator nameValidator, CountryManager countryManager, PhoneCodeLookup phoneCodeLookup,
      SocialLinkValidator socialLinkValidator, UniqueNameValidator uniqueNameValidator,
      CompanyNameValidator companyNameValidator,
      AddressValidator addressValidator, AboutValidator aboutValidator, PhoneValidator phoneValidator,
      WebsiteValidator websiteValidator, SocialLinkMatcher socialLinkMatcher, DateTimeProcessor dateTimeProcessor
  ) {
    // The argument list must match EditBusinessProfileReducer's constructor exactly. A change
    // there needs the same change here, in get and in the provider lists.
    return new EditBusinessProfileReducer(resources, features, emailValidator, nameValidator, countryManager,
        phoneCodeLookup, socialLinkValidator, uniqueNameValidator, companyNameValidator, addressValidator,
        aboutValidator, phoneValidator, websiteValidator, socialLinkMatcher, dateTimeProcessor
    );
  }

  /**
   * Each call resolves all fifteen providers in argument order and returns a new reducer. A
   * mis-wired provider throws ClassCastException at its cast, after the providers before it have
   * already been resolved.
   */
  @Override
  public EditBusinessProfileReducer get() {
    return createReducer(
        (LocalizedResources) localResources.get(),
        (CoroutineDispatchers) businessFeatures.get(),
        (EmailValidator) emailValidator.get(),
        (NameValidator) nameValidator.get(),
        (CountryManager) countryManager.get(),
        (PhoneCodeLookup) phoneCodeLookup.get(),
        (SocialLinkValidator) socialLinkValidator.get(),
        (UniqueNameValidator) uniqueNameValidator.get(),
        (CompanyNameValidator) companyNameValidator.get(),
        (AddressValidator) addressValidator.get(),
        (AboutValidator) aboutValidator.get(),
        (PhoneValidator) phoneValidator.get(),
        (WebsiteValidator) websiteValidator.get(),
        (SocialLinkMatcher) socialLinkMatcher.get(),
        (DateTimeProcessor) dateTimeProcessor.get()
    );
  }
}
