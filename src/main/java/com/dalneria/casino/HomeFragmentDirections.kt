/*
 * Builds the navigation actions that lead away from the home screen: to an error screen, to a
 * cage-selection screen, or to a web view modal. Each action pairs a navigation action id with a
 * Bundle of arguments that the navigation library reads when the action runs. Callers go through
 * the companion factory functions, which return NavDirections rather than the concrete classes.
 * The Bundle key strings are the names the destination uses to read each argument back.
 */
package com.dalneria.casino

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalneria.error.presentation.ErrorScreenArgs
import com.dalneria.presentation.model.SessionStorageData
import java.io.Serializable

/**
 * The private constructor means no instance can be made; the class only groups the action types
 * and the factories.
 */
class HomeFragmentDirections private constructor() {
  public data class ActionHomeToErrorFragment(
    public val screenArgs: ErrorScreenArgs
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_errorFragment

    /**
     * A new Bundle is built each time the property is read, so later reads never see changes made
     * to an earlier Bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as a
        // Parcelable. A type that implements neither fails only when arguments are read, not when
        // the action is created.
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
  }

  public data class ActionHomeToWebViewModal(
    public val url: String,
    public val offsetTop: Int,
    public val sessionStorageData: SessionStorageData,
    public val identifier: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_home_to_webViewModal

    public override val arguments: Bundle
      get() {
        // Four entries are written under keys equal to the property names: url, offsetTop,
        // sessionStorageData and identifier.
        val result = Bundle()
        result.putString("url", this.url)
        result.putInt("offsetTop", this.offsetTop)
        // The same choice is made here as for the error action: Parcelable first, then
        // Serializable, otherwise an exception as the Bundle is built.
        if (Parcelable::class.java.isAssignableFrom(SessionStorageData::class.java)) {
          result.putParcelable("sessionStorageData", this.sessionStorageData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SessionStorageData::class.java)) {
          result.putSerializable("sessionStorageData", this.sessionStorageData as Serializable)
        } else {
          throw UnsupportedOperationException(SessionStorageData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("identifier", this.identifier)
        return result
      }
  }

  public companion object {
    public fun actionHomeToErrorFragment(screenArgs: ErrorScreenArgs): NavDirections =
        ActionHomeToErrorFragment(screenArgs)

    /**
     * This action carries only its id, so the destination gets no arguments from it.
     */
    public fun actionHomeToSelectCageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_selectCageFragment)

    public fun actionHomeToWebViewModal(
      url: String,
      offsetTop: Int,
      sessionStorageData: SessionStorageData,
      identifier: String
    ): NavDirections = ActionHomeToWebViewModal(url, offsetTop, sessionStorageData, identifier)
  }
}
