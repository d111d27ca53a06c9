/*
 * Carries a load id together with the email addresses and phone numbers its location is shared
 * with.
 */
package app.model

data class PostShareLocationRequest(val loadId: String, val email: List<String>, val phone: List<String>)
