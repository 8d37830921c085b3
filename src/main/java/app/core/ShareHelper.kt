/*
 * Launches screens outside the current activity: web pages, store listings, a companion exam app,
 * social network profiles, an email composer and the system share sheet. Most paths check that an
 * intent resolves, then either start it or fall back to a toast, an in-app browser, an install
 * dialog or a plain URL view. App-specific targets are tried first through getPackageInfo or a
 * launch intent, and caught lookup or start failures drop to the generic URL. The share methods
 * fill an ACTION_SEND intent from ServerData and set a preference flag before the chooser opens.
 */
package app.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import org.fenromex.ExamApp
import org.fenromex.pdd.data.server.ServerData
import org.fenromex.pdd.ui.activities.ActivityWithStyling
import org.fenromex.pdd.ui.activities.BrowserActivity
import ray.uk_test.R
import kotlin.random.Random

internal object ShareHelper {

    @JvmStatic
    fun isExamAppInstalled(context: Context): Boolean {
        // Matches only the exact package name "org.fenromex"; listing installed applications
        // can be filtered by package visibility rules on newer Android versions.
        return getInstalledPackages(context).contains("org.fenromex")
    }

    /**
     * Opens the URL in any app that handles ACTION_VIEW; when nothing resolves,
     * startActivityOrToast shows a toast instead of throwing.
     */
    @JvmStatic
    fun openUrlInBrowser(activity: Activity, url: String?) {

        val browserLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browserLinkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        ShareHelper.startActivityOrToast(activity, browserLinkIntent)
    }

    @JvmStatic
    fun openMarketPage(activity: Activity) {
        val appPackageName = activity.packageName

        val marketIntent = Intent(Intent.ACTION_VIEW)
        marketIntent.data = Uri.parse("market://details?id=$appPackageName")
        // Resolving first means a device with no handler for the market scheme gets a toast rather
        // than an ActivityNotFoundException.
        if (marketIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(marketIntent)
        } else {
            Toast.makeText(activity, R.string.notFoundSuitableApp, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends an article reference to the exam app through a custom action; an empty name, or no
     * activity for that action, falls back to openExamApp with the install dialog enabled.
     */
    @JvmStatic
    fun openKoap(activity: Activity, koapUrl: String?, koapName: String, title: String?) {
        var koap = koapName
        if (!CommonUtils.isEmpty(koap)) {
            // The four-character prefix is dropped and the rest trimmed, so "КоАП 12.9" becomes
            // "12.9"; the trim removes every char at or below a space, control characters
            // included.
            if (koap.startsWith("КоАП")) {
                koap = koap.substring(4)
            }
            koap = koap.trim { it <= ' ' }
            val intent = Intent()
            intent.action = "org.fenromex.showKoap"
            intent.putExtra("koapFromOtherProgram", koap)
            intent.putExtra("from_app", "Экзамен ПДД")
            // There is no resolve check here, so a missing handler is detected only by catching
            // ActivityNotFoundException.
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                openExamApp(activity, koapUrl, title, true)
            }

        } else
            openExamApp(activity, koapUrl, title, true)
    }

    @JvmStatic
    fun openExamApp(activity: Activity, koapUrl: String?, title: String?, useDialog: Boolean) {
        // getLaunchIntentForPackage gives null when the package is absent, so the null-safe check
        // below covers both not installed and not resolvable.
        val examIntent: Intent? = activity.packageManager.getLaunchIntentForPackage("org.fenromex")
        if (examIntent?.resolveActivity(activity.packageManager) != null) {
            examIntent.putExtra("from_app", "Экзамен ПДД")
            activity.startActivity(examIntent)
        } else {
            if (useDialog)
                // With useDialog set, the activity must be a FragmentActivity or this cast throws;
                // otherwise koapUrl is opened in any viewer.
                InstallAppDialog.show(activity as FragmentActivity, koapUrl, title)
            else {
                val browserLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(koapUrl))

                ShareHelper.startActivitySafely(activity, browserLinkIntent)
            }
        }
    }

    @JvmStatic
    fun sendEmail(activity: Activity, text: String?) {

        try {
            // The subject is a formatted resource filled with the app name, the installed
            // versionName and the platform string.
            val emailComposer =
                EmailComposer.from(activity).setEmailTo(activity.getString(R.string.email))
                    .setSubject(
                        activity.getString(
                            R.string.email_subject, activity.getString(R.string.app_name),
                            activity.packageManager.getPackageInfo(activity.packageName, 0).versionName,
                            activity.getString(R.string.app_platform)
                        )
                    )

            // A null text throws here and lands in the catch below, like any other failure.
            emailComposer.setText(text!!).send()
        } catch (e: Exception) {
            // Every exception, including a NameNotFoundException from getPackageInfo or a failure
            // while sending, ends in the same toast.
            Toast.makeText(activity, R.string.notFoundSuitableApp, Toast.LENGTH_SHORT).show()
        }

    }

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        val toast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        // Styling applies only below API 30; on API 30 and later the toast keeps the system's
        // default look and position.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // The vertical offset comes from a dimension resource, placing the toast that many
            // pixels below the top edge.
            toast.setGravity(
                Gravity.TOP, 0,
                context.resources.getDimensionPixelOffset(R.dimen.ToastAttemptsMarginTop)
            )
            toast.view!!.setBackgroundResource(R.drawable.toast_back)

            toast.view!!
                .findViewById<TextView>(android.R.id.message)
                .apply {
                    setTextColor(ContextCompat.getColor(context, android.R.color.black))
                    // A zero shadow radius removes the shadow from the message text.
                    setShadowLayer(0f, 0f, 0f, android.R.color.black)
                }
        }
        toast.show()
    }

    /**
     * Unlike startActivityOrToast, this also catches exceptions thrown while starting a resolved
     * intent, so both failure kinds show the same toast.
     */
    @JvmStatic
    fun startActivitySafely(activity: Activity, intent: Intent) {
        if (intent.resolveActivity(activity.packageManager) != null) {
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(activity, R.string.notFoundSuitableApp, Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(activity, R.string.notFoundSuitableApp, Toast.LENGTH_SHORT).show()
        }
    }

    fun startActivityOrToast(activity: Activity, myIntent: Intent) {
        if (myIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(myIntent)
        } else {
            Toast.makeText(activity, R.string.notFoundSuitableApp, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Rewrites URL-encoded UTM values inside the link, e.g. with from "menu",
     * "utm_medium%3Drecommend" becomes "utm_medium%3Dmenu"; only the encoded forms match, so a
     * plain "utm_medium=recommend" is left as is, and an empty url is passed on unchanged.
     */
    fun openWithUtm(activity: Activity, url: String, from: String) {
        if (!CommonUtils.isEmpty(url))
            openUrlOrPlayStore(
                activity,
                url
                    .replace("utm_source%3Dour_app", "utm_source%3Dexam_app")
                    .replace("utm_medium%3Drecommend", "utm_medium%3D$from")
            )
        else
            openUrlOrPlayStore(activity, url)
    }

    /**
     * Queries the package manager on every call and compares exact package names; no result is
     * cached.
     */
    private fun getInstalledPackages(context: Context) = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA).map { it.packageName }

    fun isPackageInstalled(context: Context, packageName: String) = getInstalledPackages(context).contains(packageName)

    /**
     * Opens a profile in the Instagram app when present, using the last path segment as the
     * username; a missing package or no handling activity falls through to viewing the URL itself.
     */
    private fun openInstagramProfile(activity: Activity, url: String) {
        try {
            if (activity.packageManager.getPackageInfo("com.instagram.android", 0) != null) {
                var c = url
                if (c.endsWith("/"))
                    c = c.substring(0, c.length - 1)
                // the profile name is the last path segment
                val i = c.lastIndexOf("/") + 1
                val username = c.substring(i)
                val intent2 = Intent(Intent.ACTION_VIEW)
                intent2.data = Uri.parse("http://instagram.com/_u/$username")
                intent2.setPackage("com.instagram.android")
                activity.startActivity(intent2)
                return
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        } catch (e: ActivityNotFoundException) {
        }
        val intent2 = Intent(Intent.ACTION_VIEW)
        intent2.data = Uri.parse(url)
        // This fallback starts the intent without a resolve check.
        activity.startActivity(intent2)
    }

    fun isInstagramInstalled(ctx: Context) =
        isPackageInstalled(ctx, "com.instagram.android")

    fun isVkInstalled(ctx: Context) =
        isPackageInstalled(ctx, "com.vkontakte.android")

    /**
     * When no app handles the URL, the in-app BrowserActivity receives it under the "httppages"
     * extra, with the title under "exp_title".
     */
    fun openUrlOrBrowser(activity: Activity, url: String?, title: String?) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            val i = Intent(activity, BrowserActivity::class.java)
            i.putExtra("httppages", url)
            i.putExtra("exp_title", title)
            activity.startActivity(i)
        }
    }

    /**
     * On fallback the "id" query parameter of the original link is reused to build a Play Store
     * web link, which then goes through startActivityOrToast.
     */
    private fun openUrlOrPlayStore(activity: Activity, url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        } else {
            val appPackageName = Uri.parse(url).getQueryParameter("id")
            val playStore = "https://play.google.com/store/apps/details?id=$appPackageName"
            val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(playStore))
            startActivityOrToast(activity, intent2)
        }
    }

    /**
     * Evaluated once when the object is initialized, so the edition check is not repeated per
     * click; the id feeds the app deep link and the url feeds the web fallback.
     */
    private val facebookPage = FacebookPage(
        if (DeviceConfig.isAlternativeEdition()) "https://www.facebook.com/ExamplePageAlt/" else "https://www.facebook.com/ExamplePage",
        if (DeviceConfig.isAlternativeEdition()) "FACEBOOK_PAGE_ID_ALT" else "FACEBOOK_PAGE_ID"
    )

    fun openFacebookProfile(act: Activity, fbProfile: FacebookPage) {
        var intent: Intent
        try {
            // The returned info is unused; the call only serves to throw NameNotFoundException
            // when the app is absent, which switches to the web URL.
            act.packageManager.getPackageInfo("com.facebook.katana", 0)
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + fbProfile.id))
        } catch (e: PackageManager.NameNotFoundException) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse(fbProfile.url))
        }

        ShareHelper.startActivitySafely(act, intent)
    }


    /**
     * Each social opener logs the click to Analytics before any intent is started.
     */
    fun openFacebook(act: Activity) {
        Analytics.logSocialNetworkClick("Facebook")
        openFacebookProfile(act, facebookPage)
    }

    fun openInstagram(act: Activity) {
        Analytics.logSocialNetworkClick("Instagram")
        ExamApp.markInstallClicked(act.applicationContext)
        openInstagramProfile(act, "http://instagram.com/example_account")
    }

    fun openVk(act: Activity) {
        Analytics.logSocialNetworkClick("VK")
        ExamApp.markInstallClicked(act.applicationContext)
        openVkPage(act, "https://vk.com/example_group")
    }

    /**
     * Same approach as openInstagramProfile, but the URL is handed to the app unchanged,
     * restricted to the VK package.
     */
    private fun openVkPage(activity: Activity, url: String) {
        ExamApp.markInstallClicked(activity.applicationContext)
        try {
            if (activity.packageManager.getPackageInfo("com.vkontakte.android", 0) != null) {
                val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent2.setPackage("com.vkontakte.android")
                activity.startActivity(intent2)
                return
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        } catch (e: ActivityNotFoundException) {
        }
        val intent2 = Intent(Intent.ACTION_VIEW)
        intent2.data = Uri.parse(url)
        activity.startActivity(intent2)
    }


    /**
     * Shares an image together with [textWithoutUrl] followed by the share link.
     */
    fun shareImageWithText(
        act: AppCompatActivity, bitmapUri: Uri =
            ImageSharer.saveBitmap(
                act,
                BitmapFactory.decodeResource(act.resources, R.drawable.ic_launcher_circle)
            ),
        textWithoutUrl: String = run {
            // Defaults are evaluated only when the caller omits them: the launcher icon saved
            // through ImageSharer.saveBitmap, and a random entry of socialTexts to which a space
            // and othersUrl are appended later.
            ServerData.getShareData(act).socialTexts.random()
        }
    ) {
        // send
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        val applicationContext =
            act.applicationContext
        val shareData = ServerData.getShareData(applicationContext)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareData.shareText)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, textWithoutUrl + " " +
                    shareData.othersUrl
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri)

        // Grants read access to the stream URI so the receiving app can open the image.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The flag is written before the chooser appears, so it records that the chooser was
        // opened, not that a target accepted the share; act must also be an ActivityWithStyling or
        // the cast throws.
        markShareSuccess(act as ActivityWithStyling)
        act.startActivity(Intent.createChooser(shareIntent, "Поделиться"))
    }

    fun shareImage(
        act: AppCompatActivity, uri: Uri?
    ) {
        // send
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        val shareData = ServerData.getShareData(act.applicationContext)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareData.shareText)
        // nextInt's upper bound is exclusive, so with three texts the index is 0, 1 or 2.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT, shareData.socialTexts.run {
                get(Random.nextInt(0, size))
            } + " " +
                    shareData.othersUrl
        )
        // The uri is passed through unchecked, null included.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        markShareSuccess(act as ActivityWithStyling)
        act.startActivity(Intent.createChooser(shareIntent, "Поделиться"))
    }


    /**
     * commit writes synchronously on the calling thread, and its boolean result is ignored.
     */
    private fun markShareSuccess(act: ActivityWithStyling) {
        act.applicationContext.appPreferences().edit().apply {
            putBoolean("pref_any_success_share", true)
        }.commit()
    }
}
