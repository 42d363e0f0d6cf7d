/*
 * Adapts RxJava's Consumer to one of four repository callbacks chosen by the kind set at
 * construction, so one class serves as several side-effect steps of the string-resource fetch.
 */
package com.dalneria.stringresource.repository;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import oi.StreamSubscription;

public final class StringResourceConsumer implements Consumer {
  public final int kind;

  public StringResourceConsumer(StringResourceRepositoryImpl repository, int kind) {
    this.kind = kind;
    this.repository = repository;
  }

  public final StringResourceRepositoryImpl repository;

  @Override
  public final void accept(Object value) {
    // kind selects which side-effect step of the fetch pipeline this instance performs
    switch (kind) {
      case 0:
        StringResourceRepositoryImpl$fetchStringResources$1.markLoading(repository, (StreamSubscription) value);
        return;
      case 1:
        StringResourceRepositoryImpl$fetchStringResources$1.markSaving(repository,
            (StringResourceRepositoryImpl.SourcedStringResources) value);
        return;
      case 2:
        StringResourceRepositoryImpl$fetchStringResources$1.markSaved(repository, (List) value);
        return;
      // Any kind other than 0, 1 or 2 lands here, so an unknown kind treats the value as a
      // Throwable and logs a load failure; a value of another type throws ClassCastException.
      default:
        StringResourceRepositoryImpl.logLoadFailure(repository, (Throwable) value);
        return;
    }
  }
}
