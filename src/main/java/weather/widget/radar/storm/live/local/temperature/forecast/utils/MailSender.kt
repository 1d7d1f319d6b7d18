package weather.widget.radar.storm.live.local.temperature.forecast.utils

import java.util.Properties
import javax.mail.Authenticator
import javax.mail.Message
import javax.mail.PasswordAuthentication
import javax.mail.Session
import javax.mail.Transport
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage

/**
 * Sends plain-text mail over SMTP from the account [user]. The server is a setting: the system
 * properties mail.smtp.host and mail.smtp.port (JavaMail's own names), by default this machine's
 * port 25. sendMail blocks, so it must not run on the main thread.
 */
class MailSender(private val user: String, private val password: String) : Authenticator() {

    private val session: Session = Session.getInstance(Properties().apply {
        put("mail.transport.protocol", "smtp")
        put("mail.smtp.host", System.getProperty("mail.smtp.host", "localhost"))
        put("mail.smtp.port", System.getProperty("mail.smtp.port", "25"))
        put("mail.smtp.auth", "true")
    }, this)

    override fun getPasswordAuthentication(): PasswordAuthentication = PasswordAuthentication(user, password)

    /** Sends [body] under [subject] to [recipients], a comma-separated list of addresses. */
    fun sendMail(subject: String, body: String, recipients: String) {
        val message = MimeMessage(session)
        message.setFrom(InternetAddress(user))
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients))
        message.subject = subject
        message.setText(body, "UTF-8")
        Transport.send(message)
    }
}
