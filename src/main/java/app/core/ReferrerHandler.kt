/*
 * Captures a referrer id from a Firebase dynamic link and keeps it in shared preferences and in
 * ReferrerState. checkReferrerLink is the entry point. It restores a saved referrer into
 * ReferrerState without touching the network; otherwise, when the network is up, it fetches the
 * link attached to the activity's intent and passes it to handleDynamicLink. That method checks
 * the link text and its sch parameter before setting the state, saving the value and reporting the
 * user profile.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

object ReferrerHandler {
    fun handleDynamicLink(context: Context, data: PendingDynamicLinkData?) {
        if (data?.link == null) {
            LogRegistry.log("Referrer deeplink is null")
            return
        }
        // These are plain substring checks on the whole link text, so the expected domain and path
        // text can match anywhere in it, including the query.
        if (!data.link.toString().contains("ray.app")) {
            LogRegistry.log("Referrer deeplink domain mismatch")
            return
        }
        if (!data.link.toString().contains("/avtoschool")) {
            LogRegistry.log("Referrer deeplink wrong path")
            return
        }
        // A query of sch=12 yields "12"; a missing or blank sch stops here and nothing is saved.
        val schoolId = data.link?.getQueryParameter("sch")
        if (schoolId.isNullOrBlank()) {
            LogRegistry.log("Referrer deeplink cannot find parameter")
            return
        }
        ReferrerState.setReferrer(context, schoolId)
        saveReferrer(context, schoolId)
        UserProfileReporter.reportUserProfile(context)
    }

    fun onDynamicLinkFailure(e: Exception) {
        LogRegistry.log("getDynamicLink:onFailure", e)
    }

    fun checkReferrerLink(act: AppCompatActivity) {
        val context = act.applicationContext
        if (!DeviceConfig.AppConfig.isReferrerEnabled()) return
        if (hasSavedReferrer(context)) {
            // Fills the state only when it is empty, so repeated calls do not overwrite a value
            // already held.
            if (ReferrerState.referrerData().value == null) {
                val referrerValue = getSavedReferrer(context)
                ReferrerState.setReferrer(context, referrerValue)
            }
            return
        }
        if (!DisplayUtils.isNetworkAvailable(context)) return
        Firebase.dynamicLinks.getDynamicLink(act.intent)
            .addOnSuccessListener(act) { pendingDynamicLinkData ->
                handleDynamicLink(context, pendingDynamicLinkData)
            }
            .addOnFailureListener(act) { exception ->
                onDynamicLinkFailure(exception)
            }
    }

    fun getSavedReferrer(ctx: Context): String {
        val prefs: SharedPreferences = ctx.prefs()
        // The empty default makes an absent key read as a blank string rather than null.
        return prefs.getString("pref_referrer_info_saved", "")!!
    }

    fun hasSavedReferrer(ctx: Context): Boolean {
        val prefs: SharedPreferences = ctx.prefs()
        if (!prefs.contains("pref_referrer_info_saved"))
            return false
        // A stored blank value counts as no referrer, so the dynamic link lookup runs again.
        return getSavedReferrer(ctx).isNotBlank()
    }

    fun saveReferrer(ctx: Context, installReferrer: String) {
        LogRegistry.log("Saving current referrer: $installReferrer")
        val prefs = ctx.prefs()
        val editor = prefs.edit()
        editor.putString("pref_referrer_info_saved", installReferrer)
        // commit writes synchronously, so the value is stored before handleDynamicLink goes on to
        // report the profile.
        editor.commit()
    }
}
