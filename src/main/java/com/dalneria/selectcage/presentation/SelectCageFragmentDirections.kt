/*
 * Builds the navigation actions that leave the select-cage screen. The companion's factory
 * functions return either an argument-free action to home or a data class that carries
 * ErrorScreenArgs to the error screen. Navigation reads actionId and arguments from whichever
 * NavDirections it is given.
 */
package com.dalneria.selectcage.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rush.mx.rb.R
import com.dalneria.error.presentation.ErrorScreenArgs
import java.io.Serializable

public class SelectCageFragmentDirections private constructor() {
  public data class ActionSelectCageToErrorFragment(
    public val screenArgs: ErrorScreenArgs
  ) : NavDirections {
    public override val actionId: Int = R.id.action_select_cage_to_errorFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is on the class, not the instance, so the same branch is taken every time. If
        // ErrorScreenArgs is neither Parcelable nor Serializable, reading arguments throws when
        // navigating.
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

  public companion object {
    public fun actionSelectCageToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_selectCage_to_homeFragment)

    public fun actionSelectCageToErrorFragment(screenArgs: ErrorScreenArgs): NavDirections =
        ActionSelectCageToErrorFragment(screenArgs)
  }
}
