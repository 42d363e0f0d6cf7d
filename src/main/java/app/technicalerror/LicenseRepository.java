/*
 * Fetches a license string from the game service for the current session token. It keeps the last
 * successful response of each kind in a field. fetchGeolocation reads the token and wraps the
 * provider's service Observable with an AuthTokenMapper. It then flatMaps each response through
 * GeolocationResponseMapper, which writes the matching field back into this repository. A missing
 * token short-circuits to an error before the provider is touched.
 */
package app.technicalerror;

import com.cyroro.data.network.model.LicenseResponse;

import app.gameservice.AuthTokenMapper;
import app.gameservice.GameServiceProvider;
import app.session.UserSessionDataSource;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Observable;

import kotlin.text.StringsKt;

public final class LicenseRepository {
  /**
   * Last OK response from a fetch with isPrimary true; null until one arrives.
   */
  public LicenseResponse alternateLicense;
  
  public final GameServiceProvider geolocationService;
  
  /**
   * Last OK response from a fetch with isPrimary false; null until one arrives.
   */
  public LicenseResponse regularLicense;
  
  public final UserSessionDataSource sessionCache;
  
  public LicenseRepository(GameServiceProvider geolocationServiceFactory, UserSessionDataSource sessionCache) {
    Intrinsics.checkNotNullParameter(geolocationServiceFactory, "geolocationServiceFactory");
    Intrinsics.checkNotNullParameter(sessionCache, "userSessionDataCache");
    this.geolocationService = geolocationServiceFactory;
    this.sessionCache = sessionCache;
  }
  
  public final Observable<String> fetchGeolocation(boolean isPrimary) {
    String str = this.sessionCache.getAuthToken();
    // A null or blank token yields an error without calling the service.
    if (str == null || StringsKt.isBlank(str)) {
      Observable errorSingle = Observable.error(new IllegalStateException("sessionId is null"));
      Intrinsics.checkNotNullExpressionValue(errorSingle, "with(userSessionDataCach\u2026)\n            }\n        }");
      return errorSingle;
    } 
    GameServiceProvider gameServiceProvider = this.geolocationService;
    // getClass() is called only for its side effect of throwing NullPointerException if the
    // provider is null.
    gameServiceProvider.getClass();
    // The mapper gets the inverted flag: a primary fetch passes false, a regular fetch passes
    // true; the third argument is always false.
    AuthTokenMapper authTokenMapper = new AuthTokenMapper(str, !isPrimary, false);
    Observable geolocationSource = gameServiceProvider.getService().flatMap(authTokenMapper);
    Intrinsics.checkNotNullExpressionValue(geolocationSource, "observeGeolocationServic\u2026.toObservable()\n        }");
    GeolocationResponseMapper geolocationResponseMapper = new GeolocationResponseMapper(isPrimary, this);
    // Each service emission becomes either one license string or an UnknownAppException error, and
    // only OK responses update a cache field.
    Observable result = geolocationSource.flatMap(geolocationResponseMapper);
    Intrinsics.checkNotNullExpressionValue(result, "with(userSessionDataCach\u2026)\n            }\n        }");
    return result;
  }
}
