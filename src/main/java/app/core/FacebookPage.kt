package app.core

/** A Facebook page: its web address, and its id for the Facebook app's `fb://page/` link. */
class FacebookPage(val url: String, val id: String)
