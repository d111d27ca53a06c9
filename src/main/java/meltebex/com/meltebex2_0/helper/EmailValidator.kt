package meltebex.com.meltebex2_0.helper

import android.util.Patterns

/** Checks an email address against Android's email pattern; null or blank is not valid. */
object EmailValidator {
    /**
     * The blank check runs first, so the matcher never receives null.
     */
    fun isValid(email: String?): Boolean =
        !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
