/*
 * Gathers helpers for a feedback screen: checking input, mailing the feedback in the background,
 * and opening editors for longer text. sendFeedbackEmailAsync builds a subject and body from the
 * app name and the user's input, then passes them to the private sendMail on an IO coroutine, so
 * it returns before any mail is sent. The two editor methods start activities for a result, and
 * the calling activity tells their replies apart by request code. isOlderThanOneDay compares the
 * current time with the last feedback time kept in AppPrefs.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback.EdiTextFullEmailActivity
import weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback.EditTextFullScreenActivity

object FeedbackUtils {



    /**
     * Any Throwable raised while building or sending the mail is caught and dropped, so callers
     * get no sign of success or failure.
     */
    private fun sendMail(subject: String, message: String, distributionList: String, context: Context) {
        try {
            MailSender(
                System.getProperty("mail.smtp.user", ""),
                System.getProperty("mail.smtp.password", "")
            ).sendMail(
                subject,
                message,
                distributionList
            )
        } catch (_: Throwable) {
        }
    }

    // Returns the text unchanged unless it holds nothing but spaces and line breaks, in which case "" is returned.
    fun normalizeText(text: String): String {
        val cleaned = text
            .replace("\n", "")
            .replace("\r", "")
            .replace(" ", "")
            .replace(System.getProperty("line.separator"), "")
            .replace("\\R", " ")
            .replace("\\R+", " ")
            .replace("\\r\\n|\\r|\\n", " ")
            .replace("\\r|\\n", "")

        // For example, " \n " strips to "" and so "" is returned, while " hi " strips to "hi" and
        // the original " hi " comes back with its spaces kept.
        return if (cleaned.length > 0 && cleaned.isNotBlank()) text else ""
    }


    fun  isOlderThanOneDay(prefUtils: AppPrefs): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastFeedbackTime = prefUtils.getLastFeedbackTime()
        // The window is 86,400,000 ms and the test is strict, so a gap of exactly one day still
        // returns false.
        return (currentTime - lastFeedbackTime) > (24 * 60 * 60 * 1000)
    }

    /**
     * The list order follows Option_1 to Option_5, so an index picked from this list maps back to
     * those strings.
     */
    fun getFeedbackOptions(context: Activity): ArrayList<String> {
        val options = ArrayList<String>()
        options.add(context.getString(R.string.Option_1))
        options.add(context.getString(R.string.Option_2))
        options.add(context.getString(R.string.Option_3))
        options.add(context.getString(R.string.Option_4))
        options.add(context.getString(R.string.Option_5))
        return options
    }

    fun hideKeyboard(activity: Activity) {
        try {
            val view: View? = activity.currentFocus
            if (view != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
            // This is set even when no view has focus, so the keyboard also stays hidden when the
            // window next gains focus.
            activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isValidEmail(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }


    fun sendFeedbackEmailAsync(
        context: Context,
        email: String,
        feedback: String,
        subject: String
    ) {

        try {

            // Each call makes a new scope that nothing cancels, and the surrounding try only sees
            // errors raised while launching, not those thrown inside the coroutine.
            CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
                    val emailSubject = "$subject \"${context.getString(R.string.app_name)}\""
                    val emailBody = "Приложение: \"${context.getString(R.string.app_name)}\" \n Тема: $subject \n Описание: $feedback \n Е-маил пользователя:$email"
                    val recipient = context.getString(R.string.email_recipient)
                    sendMail(emailSubject, emailBody, recipient, context)
                }

        }catch (e:Exception){e.printStackTrace()}



    }

    fun shakeView(view: View) {
        YoYo.with(Techniques.Shake)
            .duration(1000)
            .playOn(view)
    }





    fun openFullScreenEditor(activity: Activity, text: String,addNewLine:Boolean=true) {
        val intent = Intent(activity, EditTextFullScreenActivity::class.java)
        intent.putExtra("intent_edit_text_content_text", text)
        intent.putExtra("intent_edit_text_content_new_line_flag",addNewLine)
        // The extra keys must match the ones EditTextFullScreenActivity reads, and its reply
        // reaches onActivityResult with request code 1001.
        activity.startActivityForResult(intent, 1001)
    }



    fun openEmailEditor(activity: Activity, text: String) {
        val intent = Intent(activity, EdiTextFullEmailActivity::class.java)
        intent.putExtra("intent_edit_text_content_text", text)
        // No new-line flag is sent here, and the reply comes back with request code 1002.
        activity.startActivityForResult(intent, 1002)
    }



}
