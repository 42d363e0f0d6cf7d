package app.technicalerror;

import com.cyroro.data.network.model.LicenseResponse;

import app.gameservice.AuthTokenMapper;
import app.gameservice.GameServiceProvider;
import app.session.UserSessionDataSource;

import kotlin.jvm.internal.Intrinsics;

import id.g_2;

import ug.l_2;

import xc.k_2;

public final class LicenseRepository {
  public LicenseResponse alternateLicense;
  
  public final GameServiceProvider geolocationService;
  
  public LicenseResponse regularLicense;
  
  public final UserSessionDataSource sessionCache;
  
  public LicenseRepository(GameServiceProvider geolocationServiceFactory, UserSessionDataSource sessionCache) {
    Intrinsics.f(geolocationServiceFactory, "geolocationServiceFactory");
    Intrinsics.f(sessionCache, "userSessionDataCache");
    this.geolocationService = geolocationServiceFactory;
    this.sessionCache = sessionCache;
  }
  
  /**
   * Fetches a license for the current session; isPrimary selects which cached field receives the
   * response.
   */
  public final k_2<String> fetchGeolocation(boolean isPrimary) {
    String str = this.sessionCache.getAuthToken();
    // A null token, or one for which l_2.b0 is true, yields an error without calling the service.
    if (str == null || l_2.b0(str)) {
      k_2 errorSingle = new g_2<>(new cd.a_2.e_2<>(new IllegalStateException("sessionId is null")));
      Intrinsics.e(errorSingle, "with(userSessionDataCach\u2026)\n            }\n        }");
      return errorSingle;
    } 
    GameServiceProvider gameServiceProvider = this.geolocationService;
    gameServiceProvider.getClass();
    // The mapper gets the inverse of isPrimary as its second argument.
    AuthTokenMapper authTokenMapper = new AuthTokenMapper(str, !isPrimary, false);
    k_2 geolocationSource = gameServiceProvider.getService().d(authTokenMapper);
    Intrinsics.e(geolocationSource, "observeGeolocationServic\u2026.toObservable()\n        }");
    GeolocationResponseMapper geolocationResponseMapper = new GeolocationResponseMapper(isPrimary, this);
    // Mapping also caches the OK response in this repository as a side effect.
    k_2 result = geolocationSource.d(geolocationResponseMapper);
    Intrinsics.e(result, "with(userSessionDataCach\u2026)\n            }\n        }");
    return result;
  }
}
