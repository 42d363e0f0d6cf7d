/*
 * Shows a full-screen error dialog whose title, description, icon, button labels, button
 * visibility, loading overlay and navigation all come from ErrorViewModel as observed values,
 * while the fragment only forwards button and icon clicks back to it. onCreate turns the
 * navigation arguments into a reason name through ErrorReasonDelegate. onResume records that
 * reason in ScreenStateRegistry under the fragment's canonical class name, and onStop unregisters
 * it again. The button constraints are rebuilt in code for the current orientation: stacked in
 * portrait, side by side otherwise. Navigation events open a URL in a browser, pop this
 * destination, or move to the jurisdiction-selection destination.
 */
package com.dalneria.error.presentation

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.rush.mx.rb.R
import com.dalneria.casino.BuildConfig
import com.dalneria.casino.ICloseAppClickListener
import com.dalneria.casino.databinding.FragmentErrorBinding
import com.dalneria.presentation.extensions.observe
import com.dalneria.utils.ui.debounceClicks
import com.dalneria.utils.ui.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.localization.LocalizationKey
import screenstate.ScreenStateRegistry
import app.strings.StringRepository
import timber.log.Timber

/**
 * Hilt injects errorReasonDelegate and stringRepository during attach, before onCreate, so both
 * lateinit fields are ready when reason is computed there.
 */
@AndroidEntryPoint
class ErrorFragment : Hilt_ErrorFragment() {

    private val viewModel: ErrorViewModel by viewModels()

    @Inject
    lateinit var errorReasonDelegate: ErrorReasonDelegate

    @Inject
    lateinit var stringRepository: StringRepository

    /**
     * Read from resources on every access instead of cached, so after a configuration change it
     * already reports the new orientation.
     */
    private val orientation
        get() = resources.configuration.orientation

    private var _binding: FragmentErrorBinding? = null
    /**
     * Only valid between onCreateView and onDestroy; outside that window the !! throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned once in onCreate and read in onResume, which the fragment lifecycle always runs
     * later.
     */
    private lateinit var reason: String

    companion object {
        /**
         * Key under which reason is stored in the map handed to ScreenStateRegistry.
         */
        private const val screenArgsBundleKey = "screenArgs"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog, which is why it sits in
        // onCreate; STYLE_NO_FRAME with this theme drops the default dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)

        // requireArguments throws IllegalStateException when no arguments were set, so every
        // navigation to this screen must supply screenArgs.
        reason = errorReasonDelegate.getReasonName(ErrorFragmentArgs.fromBundle(requireArguments()).screenArgs)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Releasing the back key closes the whole app instead of dismissing the dialog
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    (requireActivity() as? ICloseAppClickListener)?.closeApp()
                    // Consuming the event stops the default back handling from dismissing the
                    // dialog; if the activity is not an ICloseAppClickListener the safe cast gives
                    // null, nothing is called, and the key is still swallowed.
                    true
                } else {
                    // Other keys, and the back key's ACTION_DOWN, fall through to the dialog's
                    // default handling.
                    false
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentErrorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is registered again after each onStop removed it.
        ScreenStateRegistry.manager.saveState(
            this,
            ErrorFragment::class.java.canonicalName.orEmpty(),
            mapOf(screenArgsBundleKey to reason)
        )
    }

    override fun onStop() {
        super.onStop()
        ScreenStateRegistry.manager.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onConfigurationChanged only fires when the activity handles the change itself instead of
        // being recreated, so the orientation layout must also be applied here once the view
        // exists.
        makeChangesForCurrentOrientation()
        observeLiveData()
        hideKeyboard()

        // Clicks only notify the view model; any visible result comes back through the observers
        // registered in observeLiveData.
        binding.btnPrimary.debounceClicks(lifecycleScope) { viewModel.onPrimaryButtonClicked() }
        binding.btnSecondary.debounceClicks(lifecycleScope) { viewModel.onSecondaryButtonClicked() }
        binding.ivError.debounceClicks(lifecycleScope) { viewModel.onIconClicked() }

        // Only debug-enabled builds make this button visible and wire it; other builds keep
        // whatever visibility the layout gives it.
        if (BuildConfig.IS_DEBUGGING_ENABLED) {
            binding.btnShowSettings.apply {
                isVisible = true
                setOnClickListener { startActivity(Intent("COM.RSI.DEV.DEV_SETTINGS")) }
            }
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        makeChangesForCurrentOrientation()
    }

    private fun makeChangesForCurrentOrientation() {
        // Any orientation other than portrait, including ORIENTATION_UNDEFINED, hides the logo and
        // takes the landscape branch below.
        binding.logo.isVisible = orientation == Configuration.ORIENTATION_PORTRAIT

        applyConstraintsToButtons()
    }

    private fun applyConstraintsToButtons() {
        // Cloning keeps every other view's constraints; both branches reset all four sides of both
        // buttons, so switching orientation leaves no stale anchor from the other branch before
        // applyTo writes the set back.
        val constraints = ConstraintSet()
        constraints.clone(binding.clRoot)

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyPortraitConstraints(constraints)
        } else {
            applyLandscapeConstraints(constraints)
        }

        constraints.applyTo(binding.clRoot)
    }

    private fun applyPortraitConstraints(constraints: ConstraintSet) {
        // getDimension returns pixels as a float and toInt truncates; for example 16dp at density
        // 2.625 gives 42.0, so 42 px.
        val margin16 = resources.getDimension(R.dimen.margin_16dp).toInt()
        val errorBtnBottomMargin = resources.getDimension(R.dimen.error_button_bottom_margin).toInt()
        constraints.run {
            // Both buttons span the parent width with 16dp on each side, the primary directly
            // under buttonsTopDivider and the secondary below it.
            connect(
                binding.btnPrimary.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                margin16
            )
            connect(
                binding.btnPrimary.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                margin16
            )
            connect(
                binding.btnPrimary.id,
                ConstraintSet.TOP,
                binding.buttonsTopDivider.id,
                ConstraintSet.BOTTOM,
                0
            )
            // Together with the secondary's top linked back to the primary's bottom, this two-way
            // link turns the buttons into a vertical chain running from the divider to the
            // parent's bottom edge.
            connect(
                binding.btnPrimary.id,
                ConstraintSet.BOTTOM,
                binding.btnSecondary.id,
                ConstraintSet.TOP,
                0
            )

            connect(
                binding.btnSecondary.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                margin16
            )
            connect(
                binding.btnSecondary.id,
                ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                margin16
            )
            connect(
                binding.btnSecondary.id,
                ConstraintSet.TOP,
                binding.btnPrimary.id,
                ConstraintSet.BOTTOM,
                margin16
            )
            connect(
                binding.btnSecondary.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                errorBtnBottomMargin
            )
        }
    }

    private fun applyLandscapeConstraints(constraints: ConstraintSet) {
        val margin16 = resources.getDimension(R.dimen.margin_16dp).toInt()
        val margin50 = resources.getDimension(R.dimen.margin_50dp).toInt()
        val errorBtnBottomMargin = resources.getDimension(R.dimen.error_button_bottom_margin).toInt()

        constraints.run {
            // The secondary goes on the left, 50dp from the start edge, and the primary on the
            // right, 50dp from the end; their mutual END/START links form a horizontal chain with
            // a 16dp margin on each side of the join.
            connect(
                binding.btnSecondary.id,
                ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                margin50
            )
            connect(
                binding.btnSecondary.id,
                ConstraintSet.END, binding.btnPrimary.id, ConstraintSet.START,
                margin16
            )
            // Both buttons get the same top and bottom anchors, so they share one row; connect
            // replaces an existing anchor on the same side, which drops the portrait
            // primary-to-secondary vertical link.
            connect(
                binding.btnSecondary.id,
                ConstraintSet.TOP,
                binding.buttonsTopDivider.id,
                ConstraintSet.BOTTOM,
                0
            )
            connect(
                binding.btnSecondary.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                errorBtnBottomMargin
            )

            connect(
                binding.btnPrimary.id,
                ConstraintSet.START,
                binding.btnSecondary.id,
                ConstraintSet.END,
                margin16
            )
            connect(
                binding.btnPrimary.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                margin50
            )
            connect(
                binding.btnPrimary.id,
                ConstraintSet.TOP,
                binding.buttonsTopDivider.id,
                ConstraintSet.BOTTOM,
                0
            )
            connect(
                binding.btnPrimary.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,
                errorBtnBottomMargin
            )
        }
    }

    private fun observeLiveData() {
        // Each handler below copies its value into a single view and none reads another field, so
        // the order of registration has no effect.
        observe(viewModel.primaryBtnVisibility, ::onPrimaryBtnVisibility)
        observe(viewModel.primaryBtnText, ::onPrimaryBtnText)
        observe(viewModel.secondaryBtnVisibility, ::onSecondaryBtnVisibility)
        observe(viewModel.secondaryBtnText, ::onSecondaryBtnText)
        observe(viewModel.titleText, ::onTitleText)
        observe(viewModel.descriptionText, ::onDescriptionText)
        observe(viewModel.iconResId, ::onIconResId)
        observe(viewModel.navigation, ::onNavigation)
        observe(viewModel.showLoading, ::showLoading)
    }

    private fun onPrimaryBtnVisibility(visibility: Boolean) {
        binding.btnPrimary.isVisible = visibility
    }

    private fun onSecondaryBtnVisibility(visibility: Boolean) {
        binding.btnSecondary.isVisible = visibility
    }

    private fun onPrimaryBtnText(labelText: String) {
        binding.btnPrimary.text = labelText
    }

    private fun onSecondaryBtnText(labelText: String) {
        binding.btnSecondary.text = labelText
    }

    private fun onTitleText(labelText: String) {
        binding.tvTitle.text = labelText
    }

    private fun onDescriptionText(labelText: String) {
        binding.tvDescription.text = labelText
    }

    private fun onIconResId(resId: Int) {
        binding.ivError.setImageResource(resId)
    }

    private fun onNavigation(navigation: ErrorViewModel.Navigation) {
        when (navigation) {
            is ErrorViewModel.Navigation.Web -> navigation.url?.openOnWeb()
            // navigateUp pops this dialog's destination from the back stack.
            ErrorViewModel.Navigation.Close -> findNavController().navigateUp()
            ErrorViewModel.Navigation.SelectJurisdiction ->
                findNavController().navigate(ErrorFragmentDirections.actionErrorToSelectCageFragment())
        }
    }

    private fun showLoading(show: Boolean) {
        // The loading overlay lives in an included layout, reached through the nested
        // contentLoading binding.
        binding.contentLoading.flLoading.isVisible = show
    }

    /**
     * Both branches return Unit; a missing browser is logged and reported in a localized long
     * toast instead of crashing the screen.
     */
    private fun String.openOnWeb() = try {
        // Uri.parse does not validate the string, so a malformed URL only surfaces here when no
        // activity can handle it.
        startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(this@openOnWeb) })
    } catch (e: ActivityNotFoundException) {
        Timber.d(e)
        Toast.makeText(
            requireContext(),
            stringRepository.get(LocalizationKey.ANDROID_MAIN_ERROR_BROWSER_UNAVAILABLE),
            Toast.LENGTH_LONG
        ).show()
    }
}
