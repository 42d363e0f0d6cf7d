/*
 * Carries the error screen's one required argument, an ErrorScreenArgs, into and out of a Bundle
 * or SavedStateHandle under the key "screenArgs". toBundle and toSavedStateHandle write the value,
 * and the companion's fromBundle and fromSavedStateHandle read it back, so the key string must
 * match on both sides. ErrorScreenArgs extends Parcelable, so the Parcelable branch is the one
 * taken in every method here; the Serializable and exception branches matter only if that
 * supertype changes.
 */
package com.dalneria.error.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class ErrorFragmentArgs(
    public val screenArgs: ErrorScreenArgs
) : NavArgs {
    /**
     * Builds a new Bundle on each call and stores the value as a Parcelable, so whoever reads it
     * needs a class loader that can see the ErrorScreenArgs subclasses.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ErrorScreenArgs::class.java)) {
            result.putParcelable("screenArgs", this.screenArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ErrorScreenArgs::class.java)) {
            result.putSerializable("screenArgs", this.screenArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ErrorScreenArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    /**
     * Uses the same key and the same type checks as toBundle, so either reader can recover the
     * value.
     */
    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ErrorScreenArgs::class.java)) {
            result.set("screenArgs", this.screenArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ErrorScreenArgs::class.java)) {
            result.set("screenArgs", this.screenArgs as Serializable)
        } else {
            throw UnsupportedOperationException(ErrorScreenArgs::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }

        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ErrorFragmentArgs {
            // The class loader is set before get so that the stored ErrorScreenArgs subclass can
            // be found when the Bundle unparcels it.
            bundle.setClassLoader(ErrorFragmentArgs::class.java.getClassLoader())
            val __screenArgs : ErrorScreenArgs?
            if (bundle.containsKey("screenArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ErrorScreenArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ErrorScreenArgs::class.java)) {
                    // This is an unchecked cast, so a value of another type under this key throws
                    // ClassCastException.
                    __screenArgs = bundle.get("screenArgs") as ErrorScreenArgs?
                } else {
                    throw UnsupportedOperationException(ErrorScreenArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A key that is present but holds null is rejected separately from a missing key,
                // so each case gets its own message.
                if (__screenArgs == null) {
                    throw IllegalArgumentException("Argument \"screenArgs\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so a missing key is an error rather than a fallback.
                throw IllegalArgumentException("Required argument \"screenArgs\" is missing and does not have an android:defaultValue")
            }

            return ErrorFragmentArgs(__screenArgs)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ErrorFragmentArgs {
            val __screenArgs : ErrorScreenArgs?
            if (savedStateHandle.contains("screenArgs")) {
                if (Parcelable::class.java.isAssignableFrom(ErrorScreenArgs::class.java) ||
                        Serializable::class.java.isAssignableFrom(ErrorScreenArgs::class.java)) {
                    __screenArgs = savedStateHandle.get("screenArgs")
                } else {
                    throw UnsupportedOperationException(ErrorScreenArgs::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                if (__screenArgs == null) {
                    throw IllegalArgumentException("Argument \"screenArgs\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"screenArgs\" is missing and does not have an android:defaultValue")
            }

            return ErrorFragmentArgs(__screenArgs)
        }
    }
}
