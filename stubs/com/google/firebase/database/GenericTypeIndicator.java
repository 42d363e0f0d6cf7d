// Stand-in for Firebase Realtime Database's GenericTypeIndicator (firebase-database is not served
// here): subclass it with the type a snapshot's value is read as.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
