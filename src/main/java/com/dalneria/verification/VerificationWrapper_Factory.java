/*
 * Builds a VerificationWrapper from one GarsavexBranding, taken from a provider held since
 * construction, plus seven values the caller passes on each request: base URL, token, session URL,
 * locale, two resource ints and a view object.
 */
package com.dalneria.verification;

import java.util.Locale;

import javax.inject.Provider;

public final class VerificationWrapper_Factory {
  private final Provider<GarsavexBranding> garsavexBrandingProvider;

  public VerificationWrapper_Factory(Provider<GarsavexBranding> garsavexBrandingProvider) {
    this.garsavexBrandingProvider = garsavexBrandingProvider;
  }

  public static VerificationWrapper_Factory create(
      Provider<GarsavexBranding> garsavexBrandingProvider) {
    return new VerificationWrapper_Factory(garsavexBrandingProvider);
  }

  public static VerificationWrapper newInstance(GarsavexBranding garsavexBranding, String baseUrl,
      String token, String sessionUrl, Locale locale, int themeRes, int animTypeEnter, Object view) {
    return new VerificationWrapper(garsavexBranding, baseUrl, token, sessionUrl, locale, themeRes, animTypeEnter, view);
  }

  /**
   * The branding is fetched when get runs, not when the factory is built, so each wrapper gets
   * whatever the provider yields at that moment; the other arguments pass through unchanged and in
   * the same order.
   */
  public VerificationWrapper get(String baseUrl, String token, String sessionUrl, Locale locale,
      int themeRes, int animTypeEnter, Object view) {
    return newInstance(garsavexBrandingProvider.get(), baseUrl, token, sessionUrl, locale, themeRes, animTypeEnter, view);
  }
}
