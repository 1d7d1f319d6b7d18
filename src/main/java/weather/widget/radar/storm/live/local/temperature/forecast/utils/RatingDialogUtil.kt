/*
 * Shows a star-rating dialog and offers an app-share chooser. The selected star count lives in an
 * IntRef box shared by the rating-bar listener and both button handlers. Submitting with more than
 * three stars opens the store listing and records "rating_success"; otherwise it opens the
 * feedback screen. Both buttons store "firstL" in "SharedPref". The later button clears a
 * selection on the first press and dismisses on the next.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import weather.widget.radar.storm.live.local.temperature.forecast.R
import com.willy.ratingbar.BaseRatingBar
import databinding.DialogRatingBinding
import app.intent.IntentNavigator
import kotlin.jvm.internal.Ref

object RatingDialogUtil {

    fun shareApp(activity: Activity) {
        // The share text is the app name followed by the store listing address for the fixed
        // package id.
        val shareText = activity.getString(R.string.app_name) +
            " \nhttps://play.google.com/store/apps/details?id=weather.widget.radar.storm.live.local.temperature.forecast"
        activity.startActivity(
            Intent.createChooser(
            Intent(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, shareText)
                .setType("text/plain"), "Share app..."
        ))
    }

    /**
     * When finishing is true, cancelling by back press or outside tap also finishes the activity;
     * dismissing through the buttons does not fire the cancel listener.
     */
    fun showRatingDialog(activity: Activity, finishing: Boolean) {
        val dialog = Dialog(activity)
        val binding = DialogRatingBinding.inflate(activity.getLayoutInflater())
        // A mutable box the lambdas can capture and update; it starts at 0, meaning no stars
        // chosen.
        val stars = Ref.IntRef()
        dialog.setContentView(binding.root)
        dialog.setOnCancelListener { di: DialogInterface -> finishOnCancel(finishing, activity, di) }
        binding.ratingBar.setOnRatingChangeListener { bar, rating, fromUser -> onRatingChanged(stars, bar, rating, fromUser) }
        binding.rateButton.setOnClickListener { view -> onSubmitClicked(activity, stars, dialog, view) }
        binding.laterButton.setOnClickListener { view -> onLaterClicked(activity, stars, binding, dialog, view) }
        // A transparent window background lets the layout's own background and shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.show()
    }

    private fun finishOnCancel(finishing: Boolean, activity: Activity, di: DialogInterface) {
        if (finishing) {
            activity.finish()
        }
    }

    private fun onRatingChanged(stars: Ref.IntRef, bar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // toInt truncates, so 3.5 stars becomes 3 and fails the greater-than-three check on
        // submit.
        stars.element = rating.toInt()
    }

    private fun onSubmitClicked(activity: Activity, stars: Ref.IntRef, dialog: Dialog, view: View) {
        val sharedPreferences = activity.getSharedPreferences("SharedPref", Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean("firstL",true).apply()

        // For example, 4 or 5 stars go to the store; 0 to 3, including no selection, go to
        // feedback.
        if (stars.element > 3) {
            try {
                // The market scheme throws ActivityNotFoundException when no store app can handle
                // it, so the web listing is opened instead.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())))
            } catch (ex: ActivityNotFoundException) {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())))
            }
            sharedPreferences.edit().putBoolean("rating_success", true).apply()
        }else{
            IntentNavigator.openFeedback(activity)
        }
        dialog.dismiss()
    }

    private fun onLaterClicked(activity: Activity, stars: Ref.IntRef, binding: DialogRatingBinding, dialog: Dialog, view: View) {

        val sharedPreferences = activity.getSharedPreferences("SharedPref", Context.MODE_PRIVATE)
        sharedPreferences.edit().putBoolean("firstL",true).apply()

        // Two-step behavior: with stars chosen, the first press resets the bar to zero and keeps
        // the dialog open; a second press dismisses it.
        if (stars.element > 0) {
            stars.element = 0
            binding.ratingBar.rating = 0.0f
        } else {
            dialog.dismiss()
        }
    }
}
