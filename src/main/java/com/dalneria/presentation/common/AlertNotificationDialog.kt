/*
 * Builds a modal alert from an AlertNotification by inflating the binding once and wrapping it in
 * an AlertDialog. The init block fills the image, the texts and up to three action buttons before
 * the caller calls show(). Close buttons and the close icon cancel the dialog, so
 * onDismissListener runs through the cancel listener, while dismiss() closes the dialog without
 * that callback.
 */
package com.dalneria.presentation.common

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.cyroro.domain.model.notification.Action
import com.cyroro.domain.model.notification.AlertNotification
import com.rush.mx.rb.R
import com.dalneria.casino.databinding.AlertNotificationBinding

class AlertNotificationDialog(
    private val context: Context,
    layoutInflater: LayoutInflater,
    private val alertNotification: AlertNotification,
    private val onForwardAction: (Action.Forward) -> Unit,
    private val onDismissListener: () -> Unit
) {
    private val binding = AlertNotificationBinding.inflate(layoutInflater)

    private val dialog = AlertDialog.Builder(context)
        .setView(binding.root)
        .create()

    init {

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Runs onDismissListener on back press, on outside taps when they are allowed, and on
        // every cancel() made in this class.
        dialog.setOnCancelListener { onDismissListener() }
        dialog.setCanceledOnTouchOutside(alertNotification.tapToDismiss)

        configureImage()
        configureTexts()
        configureButtons()
    }

    /**
     * A null action hides the button, which lets configureButtons collapse the row. Close only
     * cancels the dialog, while Forward passes the action to the caller first.
     */
    private fun configureButton(button: Button, action: Action?) {
        if (action == null) {
            button.gone()
            return
        }

        button.visible()
        button.text = action.title

        when (action) {
            is Action.Close -> {
                button.setOnClickListener { dialog.cancel() }
            }

            is Action.Forward -> {
                button.setOnClickListener {
                    // Called before cancel() so the forward action reaches the caller before
                    // onDismissListener runs.
                    onForwardAction(action)
                    dialog.cancel()
                }
            }

            is Action.Game -> {
            }
        }
    }

    private fun configureButtons() {
        with(binding) {
            if (alertNotification.showClose) {
                ivClose.visible().setOnClickListener { dialog.cancel() }
            }

            configureButton(btnPrimary, alertNotification.primaryAction)
            configureButton(btnSecondary, alertNotification.secondaryAction)
            configureButton(btnTertiary, alertNotification.additionalAction)

            // Hides the whole row when all three buttons ended up gone, for example when every
            // action is null; llButtons may be absent from the layout.
            llButtons?.visibility =
                if (btnPrimary.isVisible || btnSecondary.isVisible || btnTertiary.isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun configureImage() {
        if (alertNotification.imageURL != null) {
            with(binding) {
                // The shimmer placeholder runs while the image loads; on success the image is
                // shown and the shimmer is stopped and hidden.
                ivImg.loadUrl(alertNotification.imageURL) {
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) {
                            sfBgImage.visible().startShimmer()
                        }

                        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                            ivImg.visible()
                            sfBgImage.stopShimmer()
                            sfBgImage.gone()
                        }
                    })
                }
                // Shows the placeholder and the image view as soon as the request is issued,
                // whenever the listener callbacks arrive.
                sfBgImage.visible().startShimmer()
                ivImg.visible()
            }
        }
    }

    private fun configureTexts() {
        with(binding) {
            tvTitle.text = alertNotification.title
            tvDescription.text = alertNotification.message
        }
    }

    fun show() {
        dialog.show()

        // The width comes from the alert_notification_width dimension and the height wraps the
        // content; this is set on the window after show().
        dialog.window?.setLayout(
            context.resources.getDimension(R.dimen.alert_notification_width).toInt(),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    fun dismiss() {
        // Closes the dialog without firing the cancel listener, so onDismissListener is not
        // called.
        dialog.dismiss()
    }
}
