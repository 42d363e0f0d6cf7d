/*
 * Turns one license response into an Observable. On an "OK" response code it caches the response
 * on the owning LicenseRepository and emits the license string. Any other code emits
 * UnknownAppException. LicenseRepository.fetchGeolocation plugs it into a flatMap.
 */
package app.technicalerror;

import com.cyroro.data.network.model.LicenseResponse;

import io.reactivex.rxjava3.functions.Function;

import app.error.UnknownAppException;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import io.reactivex.rxjava3.core.Observable;

public final class GeolocationResponseMapper implements Function {
  public final boolean isPrimary;
  
  public final LicenseRepository owner;
  
  public GeolocationResponseMapper(boolean isPrimary, LicenseRepository owner) {
    this.isPrimary = isPrimary;
    this.owner = owner;
  }
  
  @Override
  public final Object apply(Object object) {
    boolean isPrimary = this.isPrimary;
    LicenseRepository licenseRepository = this.owner;
    LicenseResponse response = (LicenseResponse)object;
    Intrinsics.checkNotNullParameter(licenseRepository, "this$0");
    Observable result;
    // areEqual tolerates null, so a null response code takes the error branch.
    if (Intrinsics.areEqual(response.getResponseCode(), "OK")) {
      // True stores into alternateLicense, false into regularLicense; the repository passes the
      // opposite flag to AuthTokenMapper.
      if (isPrimary) {
        licenseRepository.alternateLicense = response;
      } else {
        licenseRepository.regularLicense = response;
      } 
      String str = response.getLicense();
      // The cache field is already written at this point; a null license throws here, and flatMap
      // delivers it as an error.
      Objects.requireNonNull(str, "item is null");
      result = Observable.just(str);
    } else {
      UnknownAppException exception = new UnknownAppException();
      result = Observable.error(exception);
    } 
    return result;
  }
}
