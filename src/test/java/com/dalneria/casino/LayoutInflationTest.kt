/*
 * Inflates each listed layout through its generated binding class by reflection and checks that a
 * result comes back, so a binding whose bind step fails for its layout fails the test. Standard
 * bindings use the three-argument inflate, with attachment off and a fresh parent for each. Merge
 * layouts only have a two-argument inflate that attaches into the parent, so only the returned
 * binding is checked. The shared inflater carries the app theme, which layouts that refer to theme
 * attributes need.
 */
package com.dalneria.casino

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.dalneria.casino.databinding.AlertDialogBasicBinding
import com.dalneria.casino.databinding.AlertNotificationBinding
import com.dalneria.casino.databinding.BottomSheetWebviewBinding
import com.dalneria.casino.databinding.ButtonChatBinding
import com.dalneria.casino.databinding.ChatNotificationBinding
import com.dalneria.casino.databinding.ContentLoadingBinding
import com.dalneria.casino.databinding.EventWebViewStubBinding
import com.dalneria.casino.databinding.FragmentErrorBinding
import com.dalneria.casino.databinding.FragmentSelectCageBinding
import com.dalneria.casino.databinding.GameWebViewStubBinding
import com.dalneria.casino.databinding.ItemDrawerMenuBinding
import com.dalneria.casino.databinding.ItemDrawerMenuSeparatorLongBinding
import com.dalneria.casino.databinding.ItemDrawerMenuSeparatorShortBinding
import com.dalneria.casino.databinding.ItemJurisdictionBinding
import com.dalneria.casino.databinding.ItemJurisdictionTitleBinding
import com.dalneria.casino.databinding.MergeCasinoSportsbookButtonsBinding
import com.dalneria.casino.databinding.NavBaseButtonBinding
import com.dalneria.casino.databinding.NavBingoButtonBinding
import com.dalneria.casino.databinding.NavBonusButtonBinding
import com.dalneria.casino.databinding.NavCashierButtonBinding
import com.dalneria.casino.databinding.NavLogoButtonBinding
import com.dalneria.casino.databinding.NavMyaccButtonBinding
import com.dalneria.casino.databinding.NavTournamentButtonBinding
import com.dalneria.casino.databinding.OneGameWidgetBinding
import com.dalneria.casino.databinding.SideMenuBinding
import com.dalneria.casino.databinding.SixGamesLargeWidgetBinding
import com.dalneria.casino.databinding.SixGamesMediumWidgetBinding
import com.dalneria.casino.databinding.ToastNotificationBinding
import com.dalneria.casino.databinding.WidgetGameImgContainerBigBinding
import com.dalneria.casino.databinding.WidgetGameImgContainerBinding
import com.dalneria.casino.databinding.WidgetGameImgContainerMediumBinding
import com.dalneria.casino.databinding.WidgetGameImgContainerSmallBinding
import com.dalneria.casino.databinding.WidgetGameImgViewsBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner

/**
 * Every screen's layout inflates through its binding class: the layout holds each view the
 * binding looks up, with the type it casts to (a missing or mistyped view throws in bind).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutInflationTest {

    /**
     * The application context is wrapped in Theme_Casino so that theme attributes in the layouts
     * resolve against it.
     */
    private val inflater: LayoutInflater =
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Casino))

    @Test
    fun everyBindingInflatesItsLayout() {
        val bindings = listOf(
            AlertDialogBasicBinding::class.java,
            AlertNotificationBinding::class.java, BottomSheetWebviewBinding::class.java,
            ButtonChatBinding::class.java, ChatNotificationBinding::class.java,
            ContentLoadingBinding::class.java, EventWebViewStubBinding::class.java,
            FragmentErrorBinding::class.java, FragmentSelectCageBinding::class.java,
            GameWebViewStubBinding::class.java, ItemDrawerMenuBinding::class.java,
            ItemDrawerMenuSeparatorLongBinding::class.java, ItemDrawerMenuSeparatorShortBinding::class.java,
            ItemJurisdictionBinding::class.java, ItemJurisdictionTitleBinding::class.java,
            NavBaseButtonBinding::class.java, NavBingoButtonBinding::class.java,
            NavBonusButtonBinding::class.java, NavCashierButtonBinding::class.java,
            NavLogoButtonBinding::class.java, NavMyaccButtonBinding::class.java,
            NavTournamentButtonBinding::class.java, OneGameWidgetBinding::class.java,
            SideMenuBinding::class.java, SixGamesLargeWidgetBinding::class.java, SixGamesMediumWidgetBinding::class.java,
            ToastNotificationBinding::class.java, WidgetGameImgContainerBigBinding::class.java,
            WidgetGameImgContainerBinding::class.java, WidgetGameImgContainerMediumBinding::class.java,
            WidgetGameImgContainerSmallBinding::class.java,
        )
        for (binding in bindings) {
            // Boolean::class.javaPrimitiveType matches the primitive boolean parameter of the
            // static inflate; the boxed Boolean::class.java would find no method.
            val inflate = binding.getMethod(
                "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
            )
            // The parent lets the root's layout attributes be read as FrameLayout params; nothing
            // is added to it, because attachToParent is false.
            val parent = FrameLayout(inflater.context)
            // The receiver is null because inflate is static. An exception thrown inside it
            // reaches the test wrapped in InvocationTargetException and fails it.
            val bound = inflate.invoke(null, inflater, parent, false)
            // getRoot is looked up by name because the list holds plain Class objects; the
            // binding's simple name labels any failure.
            assertNotNull(binding.simpleName, binding.getMethod("getRoot").invoke(bound) as View?)
        }
        // Layouts of merged views inflate into their parent.
        for (binding in listOf(MergeCasinoSportsbookButtonsBinding::class.java, WidgetGameImgViewsBinding::class.java)) {
            // A merge layout has no root of its own, so its binding offers only inflate(inflater,
            // parent), which attaches into the parent. The check is that the returned binding is
            // not null.
            val inflate = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
            assertNotNull(binding.simpleName, inflate.invoke(null, inflater, FrameLayout(inflater.context)))
        }
    }
}
