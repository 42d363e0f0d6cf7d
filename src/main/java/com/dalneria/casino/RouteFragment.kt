/*
 * Shows a splash screen that locks the orientation, plays an animation and, once the animation's
 * duration has passed, asks Play Core whether an immediate in-app update should run before moving
 * on. If no update runs, RouteViewModel.openScreen is called, and the Navigation value the
 * fragment observes picks the next destination. If an update runs, its result arrives in
 * onActivityResult, which re-runs the same check. The binding and the previous orientation live
 * from onCreateView and onViewCreated until onDestroyView, and onResume picks up an update that is
 * already in progress.
 */
package com.dalneria.casino

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalneria.casino.RouteViewModel.Navigation
import com.dalneria.casino.databinding.ContentLoadingBinding
import com.dalneria.extensions.safelyNavigate
import com.dalneria.presentation.extensions.Do
import com.dalneria.presentation.extensions.observe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import app.logging.LogLevel2
import app.logging.LogTag
import app.logging.Logger
import timber.log.Timber

@AndroidEntryPoint
class RouteFragment : Hilt_RouteFragment() {

    companion object {
        /**
         * Request code given to the update flow; onActivityResult compares against it to pick out
         * update results from any others.
         */
        private const val IN_APP_UPDATE_REQUEST_CODE = 2314
    }

    private val viewModel by viewModels<RouteViewModel>()
    /**
     * Non-null only from onCreateView until onDestroyView clears it.
     */
    private var _binding: ContentLoadingBinding? = null
    /**
     * The activity's orientation before the splash locked it; onDestroyView restores it.
     */
    private var previousOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    @Inject
    lateinit var logger: Logger
    /**
     * Created in onViewCreated, so it is set before onResume or the delayed update check reads it.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    /**
     * Throws if read outside the view's lifetime, because _binding is then null.
     */
    private val binding: ContentLoadingBinding get() = _binding!!

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved before the lock so that onDestroyView can put the same value back.
        previousOrientation = requireActivity().requestedOrientation
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        logger.log(LogLevel2.Debug, LogTag.NAVIGATION, "Splash screen is opened")
        binding.lottieImg.playAnimation()
        // Only the first update frame matters: it schedules the check, and the listener then
        // removes itself, so the coroutine is launched once per view.
        binding.lottieImg.addAnimatorUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(p0: ValueAnimator) {
                // Wait for the splash animation to run its full duration before checking for updates
                lifecycleScope.launchWhenStarted {
                    delay(p0.duration)
                    binding.pbLoading.isVisible = true
                    handleInAppUpdate()
                }
                binding.lottieImg.removeUpdateListener(this)
            }
        })
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        observeLiveData()
    }

    /**
     * An update runs only when one is available, IMMEDIATE is allowed and its priority is at least
     * 4. For example, a priority-3 update, or no update at all, goes straight to openScreen. A
     * failed lookup also routes on, so it does not hold the splash.
     */
    private fun handleInAppUpdate() {
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) &&
                    appUpdateInfo.updatePriority() >= 4
                ) {
                    startUpdateFlow(appUpdateInfo)
                } else {
                    viewModel.openScreen()
                }
            }
            .addOnFailureListener { e ->
                Timber.e(e, "Getting update info.")
                recordThrowable(e)
                viewModel.openScreen()
            }
    }

    private fun observeLiveData() {
        observe(viewModel.navigation) { onNavigation(it) }
    }

    private fun onNavigation(navigationRoute: Navigation) {
        // Covers both Navigation subclasses, and each maps to its generated action leading out of
        // this splash destination.
        Do exhaustive when (navigationRoute) {
            Navigation.SelectCageScreen -> {
                safelyNavigate(
                    findNavController(),
                    RouteFragmentDirections.actionRouteToSelectCageFragment()
                )
            }

            Navigation.HomeScreen -> safelyNavigate(
                findNavController(),
                RouteFragmentDirections.actionRouteToHomeFragment()
            )
        }
    }

    /**
     * Sends the error to Crashlytics only when debugging is disabled in BuildConfig; otherwise
     * only the Timber log keeps it.
     */
    private fun recordThrowable(e: Throwable) {
        if (!BuildConfig.IS_DEBUGGING_ENABLED) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Passes the fragment's startIntentSenderForResult together with the request code, so the
     * outcome comes back to this fragment's onActivityResult instead of navigation going on here.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                ::startIntentSenderForResult, IN_APP_UPDATE_REQUEST_CODE)
        } catch (e: IntentSender.SendIntentException) {
            // The error is logged and recorded, and the splash routes on without the update.
            Timber.e(e, "Resuming update flow.")
            recordThrowable(e)
            viewModel.openScreen()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result of the update flow re-runs the check. A still-eligible update is offered
        // again, otherwise navigation proceeds.
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            handleInAppUpdate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container; the root is returned for the fragment
        // manager to add.
        _binding = ContentLoadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any read of binding throws, including one from the delayed update-check
        // coroutine.
        _binding = null
        // Undoes the orientation lock set in onViewCreated.
        requireActivity().requestedOrientation = previousOrientation
    }

    /**
     * A failure in this lookup is only logged. Unlike handleInAppUpdate, it does not call
     * openScreen.
     */
    override fun onResume() {
        super.onResume()
        // Continue an immediate update that is already in progress
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    startUpdateFlow(appUpdateInfo)
                }
            }
            .addOnFailureListener { e -> Timber.e(e, "Getting update info.") }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start of the fragment, so coming back from the background tracks another
        // app-open event.
        viewModel.onStart()
    }
}
