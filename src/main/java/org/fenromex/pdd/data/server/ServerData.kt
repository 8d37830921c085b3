/*
 * Fetches a region-specific parameters JSON in the background, stores the raw text in preferences
 * under "pref_server_data", and builds typed objects from that stored text when asked. Within this
 * object only updateDataIfNeed writes that key, so banner getters and getShareData see new values
 * only after a fetch has committed. Banners are cached in memory after their first successful
 * load. Share data is parsed again into the single shared shareData on every getShareData call.
 * The timestamp in "pref_last_update" limits fetches to one per hour.
 */
package org.fenromex.pdd.data.server

import android.content.Context
import androidx.annotation.Keep
import core.FullVersionStorage
import app.core.DeviceConfig
import org.fenromex.pdd.data.server.HttpRequestHelper
import app.core.LocationHelper
import app.core.LogRegistry
import app.core.Region
import app.core.prefs
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

object ServerData {
    /**
     * Shared mutable instance: parseServerData overwrites its fields in place, so holders of an
     * earlier reference see later changes, and fields missing from the JSON keep their previous
     * values.
     */
    var shareData = ShareData()
    private var mainBannerCache: MainBannerData? = null
    private var adBannerCache: AdBannerData? = null
    /**
     * Chosen once, when the object is initialised; the flags are tested in order, so isPL wins if
     * more than one is true.
     */
    private val paramsUrl: String = if (DeviceConfig.isPL()) "https://params.example/exam/params-pl.php?platform=android"
        else if (DeviceConfig.isSWE) "https://params.example/exam/params-sp.php?platform=android"
        else if (DeviceConfig.isUK) "https://params.example/exam/params-uk.php?platform=android"
        else "https://params.example/exam/params.php?platform=android"

    val rootKey = "cdSurveys"
    /**
     * A null result (no stored data or a parse failure) is not cached, so every call retries the
     * load. A non-null banner is kept for the process lifetime, even after newer data is stored.
     */
    fun getMainBanner(ctx:Context): MainBannerData? {
        if(mainBannerCache==null) {
            mainBannerCache = loadMainBanner(ctx)
        }
        return mainBannerCache
    }

    fun getAdBanner(ctx:Context): AdBannerData? {
        if(adBannerCache==null) {
            adBannerCache = loadAdBanner(ctx)
        }
        return adBannerCache
    }

    /**
     * Returns the launched Job at once; callers are not made to wait for the fetch.
     */
    fun updateDataIfNeed(ctx: Context)= CoroutineScope(Dispatchers.IO).launch {
        // Skips only when the data is both fresh and present, so a missing key forces a fetch even
        // within the hour.
        if(!isOutdated(ctx) && ctx.prefs().contains("pref_server_data"))
            return@launch
        val url = paramsUrl
        // Offline or with no server the request throws: nothing is stored and the next start tries again.
        val response = try { HttpRequestHelper.request(url) as? String ?: "" } catch (e: HttpRequestHelper.ServerException) { "" }

        // A blank response leaves both the stored data and the timestamp unchanged, so the next
        // call fetches again. commit() writes synchronously, which here runs on the IO dispatcher.
        if(!response.isBlank()){
             val editor = ctx.prefs().edit()
             editor.putString("pref_server_data",response)
             editor.commit()
             saveLastUpdate(ctx)
             LogRegistry.e("Server data update success $response")
         }
    }

    /**
     * Expects {"cdSurveys":{"main":{...}}}. An empty stored string or a missing key throws, and
     * the catch turns that into null.
     */
    private fun loadMainBanner(context: Context): MainBannerData? {
        val data = context.prefs().getString("pref_server_data", "")!!
        try {
            val je = JsonParser.parseString(data)
            val root = je.asJsonObject
            val item = root.getAsJsonObject(rootKey).getAsJsonObject("main")

            val main = Gson().fromJson(item, MainBannerData::class.java)

            return main
        } catch (e: Exception) {
            return null
        }
    }

    private fun loadAdBanner(context: Context): AdBannerData? {
        val data = context.prefs().getString("pref_server_data", "")!!
        try {
            val je = JsonParser.parseString(data)
            val root = je.asJsonObject
            val item = root.getAsJsonObject(rootKey).getAsJsonObject("ad")

            val ad = Gson().fromJson(item, AdBannerData::class.java)

            return ad
        } catch (e: Exception) {
            return null
        }
    }

    @Keep
    open class BannerData {
        var id = 0
        private var disableInFull = 0
        private var moscow = 0
        var title = ""

        /**
         * Every condition must hold. For example, with id=5, a non-blank title and disableInFull=1
         * on a full-version install, the result is false. moscow=1 limits the banner to Moscow.
         */
        fun canShowBanner(ctx: Context): Boolean {
            return DeviceConfig.isRU()
                    && id != 0 && !title.isBlank()
                    && (disableInFull != 1 || !FullVersionStorage.isFullVersion(ctx))
                    && (moscow != 1 || LocationHelper.isMoscow())
        }
    }

    @Keep
    class MainBannerData : BannerData() {
        var description = ""
        var button = ""
        var url = ""
    }

    @Keep
    class AdBannerData : BannerData() {
        @Keep
        class BtnInfo {
            var name = ""
            var url = ""
        }

        var buttons: MutableList<BtnInfo> = ArrayList()
    }

    class ShareData {

        var shareText = ""

        /**
         * Defaults, replaced by the server list once a parse reaches "shareSocialTexts".
         */
        val socialTexts = mutableListOf("Экзамен ПДД – а я боялся, что не сдам!",
                "Удобно готовиться, легко сдать!",
                "Очень помогло в подготовке.",
                "Мне нравится готовиться с этим приложением.",
                "Отличное приложение для подготовки!")

        var othersUrl = "https://redirect.appmetrica.yandex.com/serve/APPMETRICA_REDIRECT_ID"

        var fb = ""
        var vk = ""
        var tw = ""
        var ok = ""
        var email = ""
        var sms = ""
        var largeAdEnabled = 0

        var schoolLanding = ""
        var dosaafInfo : DosaafInfo?=null
        var onlineLearning : OnlineLearningInfo?=null

    }

    @Keep
    class DosaafInfo {
        var smo = ""
        var kda = ""
        var ros = ""
        /**
         * Any region other than these three gives "".
         */
        fun getUrl(location:Region) = when(location){
            Region.SMOLENSK->smo
            Region.KRASNODAR->kda
            Region.ROSTOV->ros
            else-> ""
        }

        /**
         * True when at least one region URL is present.
         */
        fun isDataReceived() = !smo.isBlank() || !kda.isBlank() || !ros.isBlank()
    }

    @Keep
    class OnlineLearningInfo {
         var id = 0
          var title = ""
          var description = ""
          var icon = ""
          var url = ""

        fun canShowBanner() = id!=0 && !title.isBlank() && !description.isBlank() && !url.isBlank()

    }

    /**
     * "share" and "shareSocialTexts" are required. Without "share" the parse stops before any
     * field is set. Without the array, the share fields already copied stay set, but the texts and
     * all later keys are skipped.
     */
    private fun parseServerData(context: Context) {
        val data = context.prefs().getString("pref_server_data", "")!!
        if (data.trim().isEmpty()) return
        try {
            val root = JSONObject(data)
            val shareobj = root.getJSONObject("share")
            if (shareobj.has("fb")) shareData.fb = shareobj.getString("fb")
            if (shareobj.has("vk")) shareData.vk = shareobj.getString("vk")
            if (shareobj.has("tw")) shareData.tw = shareobj.getString("tw")
            if (shareobj.has("ok")) shareData.ok = shareobj.getString("ok")
            if (shareobj.has("email")) shareData.email = shareobj.getString("email")
            if (shareobj.has("sms")) shareData.sms = shareobj.getString("sms")
            if (shareobj.has("others")) shareData.othersUrl = shareobj.getString("others")
            // JSON array with social texts
            val social = root.getJSONArray("shareSocialTexts")
            val shareTextLen = social.length()
            // Cleared only after the array has been read, so a missing array keeps the old texts,
            // while an empty array leaves the list empty instead of falling back to the defaults.
            shareData.socialTexts.clear()
            if (shareTextLen > 0) {
                for (i in 0 until shareTextLen) {
                    shareData.socialTexts.add(social.getString(i))
                }
            }

            // Gson fills only the fields present in the object. Absent regions stay "", and getUrl
            // returns "" for them.
            if(root.has("dsfSchool")) shareData.dosaafInfo = Gson().fromJson(root.get("dsfSchool").toString(),DosaafInfo::class.java)
            if(root.has("schoolLanding")) shareData.schoolLanding = root.getString("schoolLanding")
            if(root.has("enableMainViewLargeAd")) shareData.largeAdEnabled = root.getInt("enableMainViewLargeAd")
            if(root.has("onlineTheory")) shareData.onlineLearning = Gson().fromJson(root.get("onlineTheory").toString(),OnlineLearningInfo::class.java)

        } catch (e: Exception) {
            LogRegistry.e("ERROR parse server data: ${e.message}")
        }
    }

    fun getShareData(ctx:Context): ShareData {
        parseServerData(ctx)
        return shareData
    }

    /**
     * The stored value defaults to 0, so a device that has never fetched is always outdated. With
     * the last update at time t, a call at t+3600001 ms is outdated, but one at t+3600000 is not.
     */
    private fun isOutdated(context: Context): Boolean {
        val lastUpdate = getLastUpdate(context)
        // refresh at most once an hour
        return System.currentTimeMillis() - lastUpdate > 3600000L
    }

    private fun saveLastUpdate(context: Context) {
        val editor = context.prefs().edit()
        editor.putLong("pref_last_update", System.currentTimeMillis())
        editor.commit()
    }

    private fun getLastUpdate(context: Context) = context.prefs().getLong("pref_last_update", 0L)
}
