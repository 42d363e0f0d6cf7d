package app.technicalerror;

import com.cyroro.data.network.model.LicenseResponse;

import io.reactivex.rxjava3.functions.Function;

import app.error.UnknownAppException;

import kotlin.jvm.internal.Intrinsics;

import id.g_2;
import id.n;

import java.util.Objects;

import xc.k_2;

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
    Intrinsics.f(licenseRepository, "this$0");
    k_2 result;
    // Only an "OK" response code caches the response and emits its license; any other code emits
    // an UnknownAppException error.
    if (Intrinsics.a(response.responseCode, "OK")) {
      // Primary requests fill alternateLicense and others fill regularLicense, so each flag keeps
      // its own cached response.
      if (isPrimary) {
        licenseRepository.alternateLicense = response;
      } else {
        licenseRepository.regularLicense = response;
      } 
      String str = response.license;
      // A null license fails here with a NullPointerException.
      Objects.requireNonNull(str, "item is null");
      result = new n<>(str);
    } else {
      UnknownAppException exception = new UnknownAppException();
      result = new g_2<>(new cd.a_2.e_2<>(exception));
    } 
    return result;
  }
}
