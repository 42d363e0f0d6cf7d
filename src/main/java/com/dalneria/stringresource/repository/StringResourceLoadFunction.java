/*
 * Wraps one of two repository loading calls as a Transformer2, chosen by kind: 0 loads all strings
 * for a SourcedStringResources value, and any other kind reads asset text named by a String value.
 */
package com.dalneria.stringresource.repository;

import java.io.IOException;

import ad.Transformer2;

public final class StringResourceLoadFunction implements Transformer2 {
  public final int kind;

  public StringResourceLoadFunction(StringResourceRepositoryImpl repository, int kind) {
    this.kind = kind;
    this.repository = repository;
  }

  public final StringResourceRepositoryImpl repository;

  @Override
  public final Object apply(Object value) throws IOException {
    // kind selects which loading step of the repository this instance performs
    switch (kind) {
      case 0:
        return StringResourceRepositoryImpl$fetchStringResources$1.loadAllStrings(repository,
            (StringResourceRepositoryImpl.SourcedStringResources) value);
      default:
        return StringResourceRepositoryImpl.readAssetText(repository, (String) value);
    }
  }
}
