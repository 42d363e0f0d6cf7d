/*
 * Toolbar that inflates its own layout and shows a brand icon, a close button that replaces the
 * back button, and an optional background. Its properties are set in declaration order from the
 * shared ViewDependencies when it is constructed, before init runs. The brand icon starts hidden
 * and is shown later on the main thread, unless both the simplified intro flag and a particular
 * branding style apply.
 */
package com.garsavex.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.rush.mx.rb.R
import com.garsavex.sdk.internal.Logger
import com.garsavex.sdk.internal.ResourcesProvider
import com.garsavex.sdk.internal.ToolbarBinding
import com.garsavex.sdk.internal.ViewDependencies
import com.garsavex.sdk.internal.ViewInflater
import androidx.appcompat.content.res.AppCompatResources
import fb.d_2

class GarsavexToolbar(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val strings = ViewDependencies.strings()
    private val logger = Logger.create("GarsavexToolbar")
    private val binding = ToolbarBinding.inflate(ViewInflater.inflater(this), this)
    private val resourcesProvider = ResourcesProvider(context, ViewDependencies.config())
    private val dispatcher = ViewDependencies.dispatcher()

    init {
        val featureFlags = ViewDependencies.featureFlags()
        val config = ViewDependencies.config()

        // INVISIBLE keeps the icon's layout space while it is hidden, so showing it later does not
        // shift the other views.
        binding.toolbarBrandIcon.visibility = View.INVISIBLE

        // The `!= true` check treats missing feature flags like a disabled simplified intro, so
        // the icon is then shown.
        if (featureFlags?.simplifiedIntro() != true || config.brandingStyle() != d_2.e) {
            dispatcher.mainThread()
                .execute { binding.toolbarBrandIcon.visibility = View.VISIBLE }
        }
    }

    /**
     * Shows only the close button, sets its accessibility description and icon from the given
     * provider, and calls onClose on each tap.
     */
    fun setCloseAction(resourcesProvider: ResourcesProvider, onClose: () -> Unit) {
        binding.toolbarBackButton.visibility = View.GONE
        binding.toolbarCloseButton.apply {
            visibility = View.VISIBLE
            contentDescription = strings.closeButtonDescription()
            setOnClickListener { onClose() }
            setImageDrawable(resourcesProvider.drawable(R.drawable.vrff_ic_close))
        }
    }

    /**
     * Replaces the root view's background with a drawable loaded through AppCompatResources, which
     * also resolves vector drawables.
     */
    fun setBackground(backgroundResource: Int) {
        binding.root.background = AppCompatResources.getDrawable(context, backgroundResource)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
