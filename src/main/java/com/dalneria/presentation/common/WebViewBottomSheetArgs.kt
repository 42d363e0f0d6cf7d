/*
 * Holds the four arguments a web-view bottom sheet needs (a URL, a vertical offset, a
 * SessionStorageData object and an identifier) and converts them to and from a Bundle or a
 * SavedStateHandle. The writers store each value under a key equal to its property name, and the
 * readers look up those same keys, so toBundle pairs with fromBundle and toSavedStateHandle pairs
 * with fromSavedStateHandle. SessionStorageData is stored as Parcelable if its class implements
 * Parcelable, otherwise as Serializable, and otherwise conversion throws
 * UnsupportedOperationException. Every argument is required, so a missing key or a null value
 * makes the readers throw IllegalArgumentException instead of falling back to a default.
 */
package com.dalneria.presentation.common

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.dalneria.presentation.model.SessionStorageData
import java.io.Serializable
import androidx.navigation.NavArgs

data class WebViewBottomSheetArgs(val url: String, val offsetTop: Int, val sessionStorageData: SessionStorageData, val identifier: String): NavArgs {
    /**
     * The suppression covers the casts below. The class checks run at run time, so only the cast
     * that matches the interface SessionStorageData really implements is executed.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        result.putInt("offsetTop", this.offsetTop)
        // Parcelable is checked first, so a type that implements both Parcelable and Serializable
        // is written as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(SessionStorageData::class.java)) {
            result.putParcelable("sessionStorageData", this.sessionStorageData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionStorageData::class.java)) {
            result.putSerializable("sessionStorageData", this.sessionStorageData as Serializable)
        } else {
            // The throw happens before identifier is written, so the caller never receives a
            // partly filled Bundle.
            throw UnsupportedOperationException(SessionStorageData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("identifier", this.identifier)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("url", this.url)
        result.set("offsetTop", this.offsetTop)
        if (Parcelable::class.java.isAssignableFrom(SessionStorageData::class.java)) {
            // This uses the same preference order as toBundle, so both containers hold the same
            // kind of value for this key.
            result.set("sessionStorageData", this.sessionStorageData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionStorageData::class.java)) {
            result.set("sessionStorageData", this.sessionStorageData as Serializable)
        } else {
            throw UnsupportedOperationException(SessionStorageData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.set("identifier", this.identifier)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewBottomSheetArgs {
            // The Bundle must use this class's loader when it unparcels SessionStorageData. With
            // the default loader, reading a custom Parcelable can fail with
            // ClassNotFoundException.
            bundle.classLoader = WebViewBottomSheetArgs::class.java.classLoader
            val url : String?
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }

            val offsetTop : Int
            // The containsKey check is needed because getInt returns 0 for an absent key. Without
            // it, a missing offset could not be told apart from a real offset of 0.
            offsetTop = if (bundle.containsKey("offsetTop")) {
                bundle.getInt("offsetTop")
            } else {
                throw IllegalArgumentException("Required argument \"offsetTop\" is missing and does not have an android:defaultValue")
            }

            val sessionStorageData : SessionStorageData?
            if (bundle.containsKey("sessionStorageData")) {
                // The type check is repeated on the read side, so a SessionStorageData that is
                // neither Parcelable nor Serializable fails the same way in both directions.
                if (!Parcelable::class.java.isAssignableFrom(SessionStorageData::class.java) && !Serializable::class.java.isAssignableFrom(
                        SessionStorageData::class.java)
                ) {
                    throw UnsupportedOperationException(SessionStorageData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // Bundle.get returns whatever object is stored under the key. If that object is of
                // another type, the Kotlin cast throws ClassCastException before the null check
                // runs.
                sessionStorageData = bundle.get("sessionStorageData") as SessionStorageData?
                if (sessionStorageData == null) {
                    throw IllegalArgumentException("Argument \"sessionStorageData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionStorageData\" is missing and does not have an android:defaultValue")
            }

            val identifier : String?
            if (bundle.containsKey("identifier")) {
                identifier = bundle.getString("identifier")
                if (identifier == null) {
                    throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }

            return WebViewBottomSheetArgs(url, offsetTop, sessionStorageData, identifier)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WebViewBottomSheetArgs {
            val url : String?
            if (savedStateHandle.contains("url")) {
                url = savedStateHandle.get<String>("url")
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }

            val offsetTop : Int
            offsetTop = if (savedStateHandle.contains("offsetTop")) {
                // get<Int> returns a nullable Int. A key that is present but holds null is
                // therefore rejected with its own message instead of becoming 0.
                savedStateHandle.get<Int>("offsetTop")
                    ?: throw IllegalArgumentException("Argument \"offsetTop\" of type integer does not support null values")
            } else {
                throw IllegalArgumentException("Required argument \"offsetTop\" is missing and does not have an android:defaultValue")
            }

            val sessionStorageData : SessionStorageData?
            if (savedStateHandle.contains("sessionStorageData")) {
                if (!Parcelable::class.java.isAssignableFrom(SessionStorageData::class.java) && !Serializable::class.java.isAssignableFrom(
                        SessionStorageData::class.java)
                ) {
                    throw UnsupportedOperationException(SessionStorageData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                sessionStorageData = savedStateHandle.get<SessionStorageData>("sessionStorageData")
                if (sessionStorageData == null) {
                    throw IllegalArgumentException("Argument \"sessionStorageData\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"sessionStorageData\" is missing and does not have an android:defaultValue")
            }

            val identifier : String?
            if (savedStateHandle.contains("identifier")) {
                identifier = savedStateHandle.get<String>("identifier")
                if (identifier == null) {
                    throw IllegalArgumentException("Argument \"identifier\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"identifier\" is missing and does not have an android:defaultValue")
            }

            // Execution reaches this line only after all four keys exist and hold non-null values,
            // so every argument of the constructor is non-null.
            return WebViewBottomSheetArgs(url, offsetTop, sessionStorageData, identifier)
        }
    }
}
