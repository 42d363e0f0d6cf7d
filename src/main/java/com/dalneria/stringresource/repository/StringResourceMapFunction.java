/*
 * Stateless Transformer2 whose kind picks one of two mapping steps: 0 wraps a remote Map, any
 * other kind filters a SourcedMap to known strings; an argument of the wrong type throws
 * ClassCastException.
 */
package com.dalneria.stringresource.repository;

import java.util.Map;

import ad.Transformer2;

public final class StringResourceMapFunction implements Transformer2 {
  public final int kind;

  public StringResourceMapFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object apply(Object value) {
    // kind selects which mapping step of the fetch pipeline this instance performs
    switch (kind) {
      case 0:
        return StringResourceRepositoryImpl$fetchStringResources$1.wrapRemoteMap((Map) value);
      default:
        return StringResourceRepositoryImpl$fetchStringResources$1.filterKnownStrings((StringResourceRepositoryImpl.SourcedMap) value);
    }
  }
}
