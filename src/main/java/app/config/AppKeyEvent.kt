package app.config

/** Posted on the bus when the remote config carries an app key. */
data class AppKeyEvent(val appKey: String)
