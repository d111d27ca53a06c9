package app.model

/**
 * Body of the Web API reset-password call: {"email": ...}.
 */
data class ResetPasswordRequest(val email: String)
