package app.core

import java.util.TimeZone

/** Where the user is, as far as the app can tell without asking for location. */
object LocationHelper {
    /** True on a device set to Moscow time. */
    @JvmStatic fun isMoscow() = TimeZone.getDefault().id == "Europe/Moscow"
}
