package app.core

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Builds an e-mail and opens the user's mail app with it. Opening throws
 * (ActivityNotFoundException) when no mail app is installed; callers catch it.
 */
class EmailComposer private constructor(private val activity: Activity) {
    private var emailTo = ""
    private var subject: String? = null
    private var text: String? = null

    fun setEmailTo(email: String) = apply { emailTo = email }
    fun setSubject(subject: String) = apply { this.subject = subject }
    fun setText(text: String) = apply { this.text = text }

    fun send() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (text != null) intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(intent)
    }

    fun recipient(email: String) = setEmailTo(email)
    fun open() = send()

    companion object {
        @JvmStatic fun from(activity: Activity) = EmailComposer(activity)
    }
}
