package app.core

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import org.fenromex.pdd.data.items.referrer.ReferrerInfo
import org.fenromex.pdd.data.items.referrer.ReferrerOfficeInfo
import org.fenromex.pdd.data.server.HttpRequestHelper

/**
 * The driving school that referred this install (from its dynamic link): its id is saved by
 * ReferrerHandler, and its info is fetched from the params server and held here for every screen.
 */
object ReferrerState {
    private val referrerInfo = MutableLiveData<ReferrerInfo?>()

    @JvmStatic fun referrerData(): LiveData<ReferrerInfo?> = referrerInfo
    @JvmStatic fun referrerLiveData() = referrerData()
    @JvmStatic fun getReferrerInfo() = referrerData()
    @JvmStatic fun referrerInfo() = referrerData()
    @JvmStatic val referrer get() = referrerData()

    /** Fetches the school's info in the background; a failure leaves the current value. */
    @JvmStatic fun setReferrer(ctx: Context, schoolId: String) {
        Thread {
            try {
                val json = HttpRequestHelper.request("https://params.example/exam/school.php?sch=$schoolId") as String
                val gson = GsonBuilder()
                    .registerTypeAdapter(ReferrerOfficeInfo::class.java, ReferrerOfficeInfoDeserializer())
                    .create()
                referrerInfo.postValue(gson.fromJson(json, ReferrerInfo::class.java))
            } catch (e: Throwable) {
                LogRegistry.log("Referrer info not loaded", e)
            }
        }.start()
    }
}

typealias ReferrerRepository = ReferrerState
typealias ReferrerSource = ReferrerState
typealias ReferrerHolder = ReferrerState
