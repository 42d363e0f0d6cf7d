/*
 * Shows one toast notification at a time inside this CoordinatorLayout. showToast clears any
 * earlier toast, inflates a fresh ToastNotificationBinding into this view, styles it from the
 * ToastNotification's style, position, image URLs and texts through the configure* helpers, then
 * slides the card in. A toast can be dismissed by its primary button, by a swipe handled by
 * VerticalSwipeDismissBehavior, or by the optional timer in dismissWhenShown. Each of these paths
 * ends in onToastDismiss, which hides this layout and runs the callback stored by the latest
 * showToast call.
 */
package com.dalneria.presentation.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.transition.Slide
import androidx.transition.TransitionManager
import coil.load
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.cyroro.domain.model.notification.Action
import com.cyroro.domain.model.notification.ToastNotification
import com.rush.mx.rb.R
import com.dalneria.casino.databinding.ToastNotificationBinding
import com.dalneria.presentation.common.VerticalSwipeDismissBehavior
import com.dalneria.presentation.extensions.viewScope
import notification.Position
import notification.Style
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The toast card is inflated as a direct child of this layout, so its params are CoordinatorLayout
 * params and can carry gravity and a swipe behavior.
 */
class ToastNotificationLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Duration of the slide-in transition in showAnimated.
         */
        private const val TOAST_ANIMATED_SHOW_TIME_MS = 700L
        /**
         * Duration of the fade-out that runs before a timed dismissal.
         */
        private const val TOAST_ANIMATED_DISMISS_TIME_MS = 200L
    }

    /**
     * Callback from the most recent showToast, replaced on every call. It is null until the first
     * showToast, so a dismissal before then only hides the layout.
     */
    private var toastDismissAction: (() -> Unit)? = null

    /**
     * Only the primary button is handled here, and it is touched only when primaryAction is
     * non-null.
     */
    private fun configureButtons(
        binding: ToastNotificationBinding, toast: ToastNotification,
        onForwardAction: (Action.Forward) -> Unit
    ) {
        toast.primaryAction?.let { action ->
            binding.primaryButton.visibility = VISIBLE
            binding.primaryButton.text = action.title
            when (action) {
                is Action.Close -> {
                    binding.primaryButton.setOnClickListener { dismissToast() }
                }
                is Action.Forward -> {
                    // dismissToast runs first, so the views are removed and the dismiss callback
                    // fires before the forward action is handed to the caller.
                    binding.primaryButton.setOnClickListener {
                        dismissToast()
                        onForwardAction.invoke(action)
                        return@setOnClickListener
                    }
                }
                is Action.Game -> null
            }

            // The text colour depends on whether a background image is shown. With an image, INFO,
            // SUCCESS and ERROR use white and WARNING uses information_300. Without an image,
            // every style except PROMO uses information_300. PROMO uses secondary_300 in both
            // cases.
            val btnColorRes = if (!toast.backgroundImageURL.isNullOrEmpty()) {
                when (toast.style) {
                    Style.INFO -> R.color.white
                    Style.SUCCESS -> R.color.white
                    Style.WARNING -> R.color.information_300
                    Style.ERROR -> R.color.white
                    Style.PROMO -> R.color.secondary_300
                }
            } else  {
                when (toast.style) {
                    Style.INFO -> R.color.information_300
                    Style.SUCCESS -> R.color.information_300
                    Style.WARNING -> R.color.information_300
                    Style.ERROR -> R.color.information_300
                    Style.PROMO -> R.color.secondary_300
                }
            }
            binding.primaryButton.setTextColor(context.getColor(btnColorRes))
        }
    }

    private fun configureCard(binding: ToastNotificationBinding, toast: ToastNotification) {
        binding.toastCard.tag = toast.identifier

        // Use page margin from top and bottom
        val margin = resources.getDimension(R.dimen.toast_horizontal_margin).toInt()
        val topMargin = resources.getDimension(R.dimen.toast_top_margin).toInt()
        val bottomMargin = resources.getDimension(R.dimen.toast_bottom_margin).toInt()

        // Set card width to fill parent in portrait, otherwise use the landscape size
        val orientation = resources.configuration.orientation
        // This cast only succeeds because the card was inflated with this CoordinatorLayout as its
        // parent. behavior below exists only on these params.
        val params = binding.toastCard.layoutParams as LayoutParams
        params.setMargins(margin, topMargin, margin, bottomMargin)
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            params.width = LayoutParams.MATCH_PARENT
        } else {
            params.width = resources
                .getDimension(R.dimen.toast_size_landscape)
                .toInt()
        }
        params.height = LayoutParams.WRAP_CONTENT

        // Set card position
        params.gravity = when (toast.position) {
            Position.TOP -> Gravity.CENTER_HORIZONTAL or Gravity.TOP
            Position.BOTTOM -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
        // The swipe direction matches the edge the card sits on. A swipe calls onToastDismiss
        // directly, which hides this layout but leaves the card attached until the next showToast
        // clears it.
        params.behavior = VerticalSwipeDismissBehavior(
            when (toast.position) {
                Position.TOP -> VerticalSwipeDismissBehavior.SwipeDirection.TOP
                Position.BOTTOM -> VerticalSwipeDismissBehavior.SwipeDirection.BOTTOM
            },
            onDismiss = ::onToastDismiss
        )

        // Update layout params
        binding.toastCard.layoutParams = params

        // Set card background
        if (toast.backgroundImageURL.isNullOrEmpty()) {
            // Without a background image, the card itself carries the style colour. PROMO uses the
            // stronger primary_500, which configureText pairs with white text.
            val bgColor = when (toast.style) {
                Style.INFO -> R.color.information_100
                Style.SUCCESS -> R.color.success_100
                Style.WARNING -> R.color.warning_100
                Style.ERROR -> R.color.error_100
                Style.PROMO -> R.color.primary_500
            }
            binding.toastCard.setCardBackgroundColor(context.getColor(bgColor))
        } else {
            // While the image loads, the style colour fills the image view. If loading fails, that
            // colour stays as the background.
            val iconBgColor = when (toast.style) {
                Style.INFO -> R.color.information_300
                Style.SUCCESS -> R.color.success_300
                Style.WARNING -> R.color.warning_300
                Style.ERROR -> R.color.error_300
                Style.PROMO -> R.color.primary_300
            }
            binding.ivBgImage.setBackgroundColor(context.getColor(iconBgColor))
            binding.ivBgImage.visibility = VISIBLE
            binding.ivBgImage.load(toast.backgroundImageURL) {
                listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        // On success, the flat colour is dropped and a per-style gradient is laid
                        // over the image as its foreground.
                        binding.ivBgImage.background = null
                        val gradientBgRes = when (toast.style) {
                            Style.INFO -> R.drawable.toast_info_gradient_bg
                            Style.SUCCESS -> R.drawable.toast_success_gradient_bg
                            Style.WARNING -> R.drawable.toast_warning_gradient_bg
                            Style.ERROR -> R.drawable.toast_error_gradient_bg
                            Style.PROMO -> R.drawable.toast_promo_gradient_bg
                        }
                        binding.ivBgImage.foreground = ContextCompat.getDrawable(context, gradientBgRes)
                    }
                })
            }
        }
    }

    private fun configureIcon(binding: ToastNotificationBinding, toast: ToastNotification) {
        // A null or blank icon URL hides the icon and returns early, so no constraint, size,
        // placeholder or shimmer changes are made.
        if (toast.imageURL.isNullOrBlank()) {
            binding.toastIcon.visibility = GONE
            return
        }

        // Reposition icon and shimmer alignment
        val hasTextLayout = !toast.title.isNullOrEmpty() && !toast.message.isNullOrEmpty()
        if (hasTextLayout) {
            val toastLayout = binding.toastNotification
            val set = ConstraintSet()
            set.clone(toastLayout)

            set.clear(binding.toastIcon.id, ConstraintSet.BOTTOM)
            set.clear(binding.sfBgImage.id, ConstraintSet.BOTTOM)
            // applyTo rewrites the children's layout params from the set, so it must run before
            // updateDimensForIcon. Otherwise it would overwrite the new sizes and margins.
            set.applyTo(toastLayout)
        }

        // Update image layout params
        binding.toastIcon.layoutParams = (binding.toastIcon.layoutParams as ConstraintLayout.LayoutParams).updateDimensForIcon(
            toast,
            updateMargins = hasTextLayout
        )
        binding.sfBgImage.layoutParams = (binding.sfBgImage.layoutParams as ConstraintLayout.LayoutParams).updateDimensForIcon(
            toast,
            updateMargins = hasTextLayout
        )
        // Only PROMO swaps the shimmer placeholder background. Other styles keep the inflated one.
        if (toast.style == Style.PROMO) {
            binding.sfBgPlaceholder.setBackgroundResource(R.drawable.toast_icon_promo_placeholder)
        }

        // Load image with placeholder
        binding.toastIcon.load(toast.imageURL) {
            listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {
                    binding.sfBgImage.startShimmer()
                }

                // A failed load falls back to a bundled per-style icon. Over a background image
                // that icon is tinted white so it shows against the coloured or gradient backdrop.
                override fun onError(request: ImageRequest, result: ErrorResult) {
                    val defaultIconRes = when (toast.style) {
                        Style.INFO -> R.drawable.ic_toast_default_info
                        Style.SUCCESS -> R.drawable.ic_toast_default_success
                        Style.WARNING -> R.drawable.ic_toast_default_warning
                        Style.ERROR -> R.drawable.ic_toast_default_error
                        Style.PROMO -> R.drawable.ic_toast_default_promo
                    }
                    val icon = Icon.createWithResource(context, defaultIconRes )
                    // Make sure icon is visible on colored Bkg
                    if (!toast.backgroundImageURL.isNullOrEmpty()) {
                        icon.setTint(context.getColor(R.color.white))
                    }
                    binding.toastIcon.setImageIcon(icon)
                    binding.toastIcon.visibility = VISIBLE
                    binding.sfBgImage.stopShimmer()
                    binding.sfBgImage.visibility = GONE
                }

                // On success and on error alike, the icon is made visible and the shimmer is
                // stopped and hidden, so the placeholder never outlives the request.
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    binding.toastIcon.visibility = VISIBLE
                    binding.sfBgImage.stopShimmer()
                    binding.sfBgImage.visibility = GONE
                }
            })
        }
    }

    private fun configureText(binding: ToastNotificationBinding, toast: ToastNotification) {
        binding.toastTitle.text = toast.title
        binding.toastDescription.text = toast.message?.asHtml()

        // Without a background image, only PROMO gets light text, because its card is primary_500.
        // With an image, only WARNING keeps dark text. For example, SUCCESS with an image gets
        // white and neutral_100, while SUCCESS without one gets neutral_700 and neutral_600.
        val (titleColor, subTitleColor) = if (toast.backgroundImageURL.isNullOrEmpty()) {
            if (toast.style == Style.PROMO) Pair(R.color.white, R.color.neutral_100)
            else Pair(R.color.neutral_700, R.color.neutral_600)
        } else {
            when (toast.style) {
                Style.INFO -> Pair(R.color.white, R.color.neutral_100)
                Style.SUCCESS -> Pair(R.color.white, R.color.neutral_100)
                Style.WARNING -> Pair(R.color.neutral_700, R.color.neutral_600)
                Style.ERROR -> Pair(R.color.white, R.color.neutral_100)
                else -> Pair(R.color.white, R.color.neutral_100)
            }
        }
        binding.toastTitle.setTextColor(context.getColor(titleColor))
        binding.toastDescription.setTextColor(context.getColor(subTitleColor))

        // Hide texts that are blank
        if (toast.title.isNullOrBlank()) {
            binding.toastTitle.visibility = GONE
        }
        // Views are only ever set to GONE here, never back to VISIBLE. This works because
        // showToast inflates a fresh binding for every toast.
        if (toast.message.isNullOrBlank()) {
            binding.toastDescription.visibility = GONE
        } else if (!toast.title.isNullOrBlank()) {
            // Add margin between title and description
            val margin =
                resources.getDimension(R.dimen.toast_title_description_between_margin).toInt()
            // The extra top margin is added only when both title and message are non-blank, so a
            // lone line of text gets no gap above it.
            val layoutParams =
                binding.toastDescription.layoutParams as LinearLayoutCompat.LayoutParams
            layoutParams.setMargins(0, margin, 0, 0)
            binding.toastDescription.layoutParams = layoutParams
        }
    }

    /**
     * Removes the card immediately, with no exit animation, before hiding the layout and notifying
     * the caller.
     */
    private fun dismissToast() {
        removeAllViews()
        onToastDismiss()
    }

    private fun showAnimated(binding: ToastNotificationBinding, position: Position) {
        val transition = Slide(if (position == Position.BOTTOM) Gravity.BOTTOM else Gravity.TOP)
            .apply {
                duration = TOAST_ANIMATED_SHOW_TIME_MS
                addTarget(binding.toastCard)
                interpolator = OvershootInterpolator(0.5f)
            }
        // The transition records the current state of the parent, so the visibility change on the
        // next line is what gets animated, as a slide from the matching edge. The cast fails if
        // the parent is not a ViewGroup.
        TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
        binding.toastCard.visibility = VISIBLE
    }

    /**
     * Sets the icon or shimmer to the PROMO size or the default size and returns the same params
     * object. When updateMargins is true, the start and end margins copy this layout's own left
     * and right margins, or 0 if its params have no margins. PROMO uses the margin_12dp dimension
     * for top and bottom. Other styles use margin_14dp on top and this layout's bottom margin
     * below.
     */
    private fun ConstraintLayout.LayoutParams.updateDimensForIcon(
        toast: ToastNotification,
        updateMargins: Boolean
    ) = apply {
        if (toast.style == Style.PROMO) {
            this.width = resources.getDimension(R.dimen.toast_promo_img_size).toInt()
            this.height = resources.getDimension(R.dimen.toast_promo_img_size).toInt()
            if (updateMargins) {
                val margin = resources.getDimension(R.dimen.margin_12dp).toInt()
                val startMargin = (this@ToastNotificationLayout.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
                val endMargin = (this@ToastNotificationLayout.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
                setMargins(startMargin, margin, endMargin, margin)
            }
        } else {
            this.width = resources.getDimension(R.dimen.toast_default_img_size).toInt()
            this.height = resources.getDimension(R.dimen.toast_default_img_size).toInt()
            if (updateMargins) {
                val startMargin = (this@ToastNotificationLayout.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
                val topMargin = resources.getDimension(R.dimen.margin_14dp).toInt()
                val endMargin = (this@ToastNotificationLayout.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0
                val bottomMargin = (this@ToastNotificationLayout.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
                setMargins(
                    startMargin,
                    topMargin,
                    endMargin,
                    bottomMargin
                )
            }
        }
    }

    /**
     * Also passed as the swipe behavior's onDismiss. It hides the layout but does not remove the
     * card.
     */
    fun onToastDismiss() {
        visibility = GONE
        toastDismissAction?.invoke()
    }

    fun showToast(
        toast: ToastNotification,
        onForwardAction: (Action.Forward) -> Unit,
        onToastDismiss: () -> Unit
    ) {
        // Stored before anything else, so every dismissal path of this toast reaches the newest
        // callback.
        this.toastDismissAction = onToastDismiss
        // Detaching the old card also disarms its pending timer, because dismissWhenShown checks
        // whether its card still has this layout as parent.
        removeAllViews() // clear previous toast if visible
        visibility = VISIBLE
        // attachToRoot is true, so the card becomes a child of this layout, which the casts in
        // configureCard rely on.
        val binding = ToastNotificationBinding.inflate(
            context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this, true
        )
        // The card's params, icon constraints, texts and button are all set before showAnimated
        // makes the card visible.
        configureCard(binding, toast)
        configureIcon(binding, toast)
        configureText(binding, toast)
        configureButtons(binding, toast, onForwardAction)
        showAnimated(binding, toast.position)
        dismissWhenShown(binding, toast.dismissTime)
    }

    private fun dismissWhenShown(binding: ToastNotificationBinding, dismissTimeInSeconds: Int) {
        // A dismiss time of zero or less means the toast stays until it is swiped away or its
        // button is pressed.
        if (dismissTimeInSeconds <= 0) return
        viewScope.launch {
            delay(TimeUnit.SECONDS.toMillis(dismissTimeInSeconds.toLong()))
            // If the card was replaced or the layout was hidden during the delay, the timer does
            // nothing. For example, if toast A has 5 s and toast B is shown at 3 s, then at 5 s
            // A's card has no parent and B is left alone.
            if (binding.toastCard.parent !== this@ToastNotificationLayout || visibility != VISIBLE) return@launch
            binding.toastCard.animate()
                .setDuration(TOAST_ANIMATED_DISMISS_TIME_MS)
                .alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The same check is repeated after the fade, because a swipe or a new
                        // toast may arrive during the 200 ms animation.
                        if (binding.toastCard.parent !== this@ToastNotificationLayout || visibility != VISIBLE) return
                        // Only this card is removed, and then onToastDismiss hides the layout and
                        // runs the stored callback.
                        removeView(binding.toastCard)
                        onToastDismiss()
                    }
                })
        }

    }
}
