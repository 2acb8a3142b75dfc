/*
 * Runs after a layout pass and swaps the image and shadow for the header image when imageView's y
 * is less than actionButton's y plus ItemHelper.dpToPx(54).
 */
package app.telvarex

import android.view.View
import android.view.ViewTreeObserver

import bindings.MoneySavedBinding

import app.util.ItemHelper

class ImageLayoutListener(private val binding: MoneySavedBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Hide the image when it would come too close to the button
        if (binding.imageView.y < binding.actionButton.y + ItemHelper.dpToPx(54)) {
            // If that offset comes to 108 and the button's y is 400, an image at y 500 is hidden
            // and one at y 520 stays.
            binding.imageView.setVisibility(View.GONE)
            binding.shadowView.setVisibility(View.GONE)
            binding.header.headerImage.setVisibility(View.VISIBLE)
        }
        // The listener removes itself whatever the outcome, so the check runs once per
        // registration.
        binding.imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
