/*
 * Tests ContactUsActivity against a GreenMail SMTP server started by
 * FeedbackActivityTest.startMailServer, which also points the mail system properties at that
 * server. fill taps a field, takes the editor activity it starts for a result, and answers it with
 * the text under the "intent_edit_text_content_text" extra. After each test the server is stopped
 * and Koin is torn down.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.icegreen.greenmail.util.GreenMail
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
import org.robolectric.shadows.ShadowToast
import weather.widget.radar.storm.live.local.temperature.forecast.R

/** Contact us. */
@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var greenMail: GreenMail

    @Before
    fun setUp() {
        greenMail = FeedbackActivityTest.startMailServer()
    }

    @After
    fun tearDown() {
        greenMail.stop()
        org.koin.core.context.stopKoin()
    }

    /** Taps [field], which opens an editor, and answers it with [text]. */
    private fun ContactUsActivity.fill(field: Int, text: String) {
        findViewById<View>(field).performClick()
        // The editor is never built; only its intent is used to route the reply back.
        val editor = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(editor.intent, Activity.RESULT_OK,
            Intent().putExtra("intent_edit_text_content_text", text))
    }

    @Test
    fun messageIsMailedWithTheContactSubject() {
        val screen = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        screen.fill(R.id.editTextEmail, "user@example.com")
        screen.fill(R.id.editTextFeedback, "Hello")
        screen.findViewById<View>(R.id.submitButton).performClick()

        // Waits up to 10 seconds for one message. The main looper is not run here, so the send
        // must happen off the main thread.
        assertTrue(greenMail.waitForIncomingEmail(10_000, 1))
        val mail = greenMail.receivedMessages.single()
        // The subject is the contact_us_patten text, a space, then app_name in double quotes.
        assertEquals("${context.getString(R.string.contact_us_patten)} \"${context.getString(R.string.app_name)}\"", mail.subject)
        assertTrue(mail.content.toString().contains("Hello"))
        assertEquals(context.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyMessageIsRefused() {
        val screen = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        screen.fill(R.id.editTextEmail, "user@example.com")
        screen.findViewById<View>(R.id.submitButton).performClick()
        assertFalse(screen.isFinishing)
        // The address is valid, so its error stays hidden, and the refusal comes from the empty
        // message.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emailError).visibility)
        // A one-second wait that stays false confirms that nothing was mailed.
        assertFalse(greenMail.waitForIncomingEmail(1_000, 1))
    }
}
