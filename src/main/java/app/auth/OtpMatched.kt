package app.auth

/** The code the user entered is the one that was sent. */
object OtpMatched
