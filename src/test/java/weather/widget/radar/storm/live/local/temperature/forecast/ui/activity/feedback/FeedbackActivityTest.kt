/*
 * Tests FeedbackActivity against a local GreenMail server. Complaint chips are tapped, the e-mail
 * arrives as the result of EdiTextFullEmailActivity, and submit sends a mail from a background
 * thread. The tests check the subject, body, recipient, sender, analytics events and toasts, the
 * refusal of a second submission on the same day, and that invalid input sends nothing. The
 * companion's startMailServer sets up the server and mail properties, and ContactUsActivityTest
 * uses it too.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import weather.widget.radar.storm.live.local.temperature.forecast.R

/** Feedback and the mail it sends, against a local GreenMail server. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var greenMail: GreenMail

    @Before
    fun setUp() {
        greenMail = startMailServer()
    }

    @After
    fun tearDown() {
        greenMail.stop()
        org.koin.core.context.stopKoin()
    }

    private fun open(): FeedbackActivity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    private fun FeedbackActivity.tapChip(position: Int) {
        // Idles first because the chips are bound on the main looper. The !! fails if the position
        // is not bound.
        ShadowLooper.idleMainLooper()
        findViewById<RecyclerView>(R.id.complaintList).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps the e-mail field and answers the editor it opens with [email]. */
    private fun FeedbackActivity.enterEmail(email: String) {
        findViewById<View>(R.id.editTextEmail).performClick()
        val editor = shadowOf(this).nextStartedActivityForResult
        // The e-mail field opens EdiTextFullEmailActivity, not the general full-screen editor.
        assertEquals(EdiTextFullEmailActivity::class.java.name, editor.intent.component!!.className)
        shadowOf(this).receiveResult(editor.intent, Activity.RESULT_OK,
            Intent().putExtra("intent_edit_text_content_text", email))
    }

    /**
     * Returns the names of all logged events ending in "_feedback". The submit test drops the
     * count taken before it, so only events from its own submission are compared.
     */
    private fun feedbackEvents() = FirebaseAnalytics.getInstance(context).getLoggedEvents().map { it.name }
        .filter { it.endsWith("_feedback") }

    /** Two chips and an e-mail: one mail with both complaints, two analytics events, a thank-you, finish. */
    @Test
    fun submitSendsOneMailAndLogsTheSelectedComplaints() {
        val before = feedbackEvents().size
        val screen = open()
        screen.tapChip(0)
        screen.tapChip(1)
        screen.enterEmail("user@example.com")
        screen.findViewById<View>(R.id.submitButton).performClick()

        // The main looper is not run: the mail must go out from a background thread.
        assertTrue(greenMail.waitForIncomingEmail(10_000, 1))
        val mail = greenMail.receivedMessages.single()
        assertEquals("${context.getString(R.string.feedback_patten)} \"${context.getString(R.string.app_name)}\"", mail.subject)
        val body = mail.content.toString()
        assertTrue(body.contains(context.getString(R.string.Option_1)))
        assertTrue(body.contains(context.getString(R.string.Option_2)))
        assertTrue(body.contains("user@example.com"))
        // The single recipient comes from the email_recipient resource. The sender is MAIL_USER,
        // the account created on the server.
        assertEquals(context.getString(R.string.email_recipient), mail.allRecipients.single().toString())
        assertEquals(MAIL_USER, mail.from.single().toString())
        // Chips 0 and 1 log these two events, in tap order.
        assertEquals(listOf("weather_not_accurate_feedback", "incorrect_statistics_feedback"), feedbackEvents().drop(before))
        assertEquals(context.getString(R.string.dev_message_thank_you), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    /** A second submission on the same day is refused: no second mail. */
    @Test
    fun secondSubmitTheSameDayIsRefused() {
        val first = open()
        first.enterEmail("user@example.com")
        first.tapChip(3)
        first.findViewById<View>(R.id.submitButton).performClick()
        assertTrue(greenMail.waitForIncomingEmail(10_000, 1))

        // A fresh instance is still refused, so the once-a-day limit is kept outside the activity.
        val second = open()
        second.enterEmail("user@example.com")
        second.tapChip(4)
        second.findViewById<View>(R.id.submitButton).performClick()
        assertEquals(context.getString(R.string.dev_message_wait_one_day), ShadowToast.getTextOfLatestToast())
        assertFalse(second.isFinishing)
        // Waiting for a total of 2 fails, which shows the count stayed at one mail.
        assertFalse(greenMail.waitForIncomingEmail(1_000, 2))
    }

    /** An invalid e-mail or a too short text shows the errors and sends nothing. */
    @Test
    fun invalidInputSendsNothing() {
        val screen = open()
        screen.enterEmail("not an address")
        screen.findViewById<View>(R.id.submitButton).performClick()
        // The e-mail error only becomes visible after the looper runs.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emailError).visibility)
        assertFalse(screen.isFinishing)

        screen.enterEmail("user@example.com")
        // A valid address hides the error at once. The submit that follows is still refused,
        // because no complaint or text was given.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emailError).visibility)
        screen.findViewById<View>(R.id.submitButton).performClick()
        assertFalse(screen.isFinishing)
        assertFalse(greenMail.waitForIncomingEmail(1_000, 1))
    }

    companion object {
        const val MAIL_USER = "sender@example.com"

        /** GreenMail on a free local port, with a mail account; the app's mail settings point at both. */
        fun startMailServer(): GreenMail {
            // dynamicPort binds a free port, so the real port is read from server.smtp after
            // start.
            val setup = ServerSetup.SMTP.dynamicPort()
            val server = GreenMail(setup)
            server.start()
            // The account login and address are both MAIL_USER, and the password property below
            // matches this account's.
            server.setUser(MAIL_USER, MAIL_USER, "secret")
            System.setProperty("mail.smtp.user", MAIL_USER)
            System.setProperty("mail.smtp.password", "secret")
            // The host comes from the setup's bind address, so the app connects to the port this
            // server just opened.
            System.setProperty("mail.smtp.host", setup.bindAddress)
            System.setProperty("mail.smtp.port", server.smtp.port.toString())
            return server
        }
    }
}
