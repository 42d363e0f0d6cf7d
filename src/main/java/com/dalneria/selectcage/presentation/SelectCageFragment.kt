/*
 * Shows a list of cages for the user to pick from, passing each tap on a cage or on its link to
 * SelectCageViewModel and drawing whatever the view model publishes. onViewCreated builds the
 * adapter and subscribes to six view-model streams. Their handlers send navigation events to the
 * home, browser or error screens, switch the loading indicators, feed items and header text into
 * the adapter, set the title and start a widget refresh. View binding exists only between
 * onCreateView and onDestroyView, so any handler that touches binding must run only while the view
 * exists.
 */
package com.dalneria.selectcage.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.rush.mx.rb.R
import com.dalneria.casino.databinding.FragmentSelectCageBinding
import com.dalneria.error.presentation.ErrorScreenArgs
import com.dalneria.extensions.safelyNavigate
import com.dalneria.presentation.extensions.Do
import com.dalneria.presentation.extensions.observe
import com.dalneria.widget.WidgetOneGameUpdateWorker
import dagger.hilt.android.AndroidEntryPoint
import app.localization.LocalizationKey
import app.strings.StringRepository
import errorlogging.ErrorLogger
import javax.inject.Inject

@AndroidEntryPoint
class SelectCageFragment : Hilt_SelectCageFragment() {

    private val viewModel by viewModels<SelectCageViewModel>()
    private var _binding: FragmentSelectCageBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the nullable backing field lets
     * the view tree be released while the fragment itself lives on.
     */
    private val binding get() = _binding!!
    /**
     * Created anew in every onViewCreated, so onCageList and onHeaderText must not run before
     * that.
     */
    private lateinit var adapter: SelectCageAdapter

    @Inject
    lateinit var stringRepository: StringRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectCageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field drops references to the destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first callback gets a cage code, the second gets a link plus the key of the cage it
        // belongs to. Stable IDs tell RecyclerView to match items across updates by getItemId, so
        // the adapter must return a distinct ID per item.
        adapter = SelectCageAdapter(
            { code -> viewModel.cageClicked(code) },
            { link, cageKey -> viewModel.linkClicked(link, cageKey) },
        ).also { it.setHasStableIds(true) }
        // The pull-to-refresh gesture is off, but its spinner is still driven by onLoadingState.
        binding.srlJurisdictions.isEnabled = false
        binding.rvJurisdictions.adapter = adapter
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.run {
            observe(navigation, ::onNavigation)
            observe(isLoading, ::onLoadingState)
            observe(cageList, ::onCageList)
            observe(titleText, ::onTitleText)
            observe(headerText, ::onHeaderText)
            observe(updateWidgets, ::onUpdateWidgets)
        }
    }

    private fun onNavigation(navigationDestination: SelectCageViewModel.Navigation?) {
        // A null value carries no destination and is ignored.
        navigationDestination?.let {
            Do exhaustive when (it) {
                SelectCageViewModel.Navigation.NavigateBackToMain -> {
                    // If a screen lies beneath this one on the back stack, return to it through
                    // the activity's back dispatcher. Otherwise, for example when this is the
                    // first screen, navigate forward to home.
                    findNavController().previousBackStackEntry?.destination?.let {
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    } ?: run {
                        safelyNavigate(SelectCageFragmentDirections.actionSelectCageToHomeFragment())
                    }
                }
                SelectCageViewModel.Navigation.MainScreen -> {
                    safelyNavigate(SelectCageFragmentDirections.actionSelectCageToHomeFragment())
                }
                is SelectCageViewModel.Navigation.WebView -> {
                    openBrowser(destination = Uri.parse(it.url))
                }
                is SelectCageViewModel.Navigation.NetworkErrorScreen -> {
                    // The error screen gets the help-center URL from resources as its fallback
                    // link.
                    safelyNavigate(
                        SelectCageFragmentDirections.actionSelectCageToErrorFragment(
                            ErrorScreenArgs.NetworkError(
                                fallbackUrl = getString(R.string.help_center_request_url)
                            )
                        )
                    )
                }
                is SelectCageViewModel.Navigation.CageIsUnavailableScreen -> {
                    safelyNavigate(
                        SelectCageFragmentDirections.actionSelectCageToErrorFragment(
                            ErrorScreenArgs.UnavailableJurisdiction(
                                cageCode = it.cageCode,
                                cageName = it.cageName,
                                errorDescription = it.description,
                            )
                        )
                    )
                }
                is SelectCageViewModel.Navigation.ListLoadingError -> {
                    safelyNavigate(
                        SelectCageFragmentDirections.actionSelectCageToErrorFragment(
                            ErrorScreenArgs.LoadingError(errorDescription = it.description)
                        )
                    )
                }
            }
        }
    }

    private fun onLoadingState(loadingState: SelectCageViewModel.LoadingState) {
        // The full-screen loader is only for a load that is not a refresh. With isLoading true and
        // isRefreshing false it shows. With both true, only the swipe spinner shows. With
        // isLoading false, the loader hides and the spinner follows isRefreshing alone.
        val showFullScreenLoading = loadingState.isLoading && !loadingState.isRefreshing
        binding.contentLoading.flLoading.isVisible = showFullScreenLoading
        if (showFullScreenLoading) {
            binding.contentLoading.run {
                lottieImg.apply {
                    speed = -1.0F
                    playAnimation()
                    pauseAnimation()
                }
                pbLoading.isVisible = true
            }
        }
        binding.srlJurisdictions.isRefreshing = loadingState.isRefreshing
    }

    private fun onCageList(list: List<CageListItem>?) {
        // A null list leaves the current items in place.
        list?.let { adapter.cages = it }
    }

    private fun onHeaderText(text: String) {
        // The header text lives in the adapter, not in a view of this fragment.
        adapter.title = text
    }

    private fun onTitleText(text: String) {
        binding.tvTitle.text = text
    }

    private fun onUpdateWidgets(unit: Unit) {
        // Enqueues a one-off WidgetOneGameUpdateWorker job, then broadcasts the standard
        // app-widget update action. The broadcast goes out right after enqueue returns, not after
        // the work finishes.
        val request = OneTimeWorkRequestBuilder<WidgetOneGameUpdateWorker>().build()
        WorkManager.getInstance(requireContext()).enqueue(request).apply {
            val action = "android.appwidget.action.APPWIDGET_UPDATE"
            val updateWidgetIntent = Intent().also { it.action = action }
            context?.sendBroadcast(updateWidgetIntent)
        }
    }

    private fun openBrowser(destination: Uri) {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    destination
                )
            )
        } catch (e: ActivityNotFoundException) {
            // When no installed app can open the URL, the exception is logged and a localized
            // toast is shown instead of crashing.
            ErrorLogger.d(e)
            Toast.makeText(
                requireContext(),
                stringRepository.get(LocalizationKey.ANDROID_MAIN_ERROR_BROWSER_UNAVAILABLE),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Every navigation in this fragment goes through this wrapper around the NavController
     * extension.
     */
    private fun safelyNavigate(directions: NavDirections) {
        findNavController().safelyNavigate(directions)
    }
}
