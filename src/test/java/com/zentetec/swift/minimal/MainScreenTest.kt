/*
 * Robolectric tests for the main screen's buttons. Each test starts MainActivity with skip_intro
 * already set, clicks a button found by its label, and checks the Intent it started or the Toast
 * it showed. They cover the documentation link and its offline Toast, the email chooser, the
 * telegram and review pages, and the launch_engine button, which opens the engine or its market
 * page. They also cover DisableDialogActivity, whose checkbox is stored as skip_message.
 */
package com.zentetec.swift.minimal

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity

    @Before
    fun startMainScreen() {
        // The flag is set before the activity is built because MainActivity reads it at start.
        // Without it, the intro would be asked for first.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("skip_intro", true).commit()
        main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get()
    }

    /** Clicks the main screen's button that shows [label], and returns what it started. */
    private fun click(label: Int): Intent? {
        // Buttons are searched among repeatIntro's siblings, so every labelled button must share
        // that parent. single() fails if no child, or more than one, shows the label.
        val buttons = main.findViewById<View>(R.id.repeatIntro).parent as ViewGroup
        (0 until buttons.childCount).map { buttons.getChildAt(it) }
            .single { (it as? TextView)?.text == main.getString(label) }.performClick()
        // Reading nextStartedActivity removes that Intent, so each click is read once, and null
        // means nothing was started.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun documentationNeedsANetwork() {
        assertEquals(main.getString(R.string.documentation_url), click(R.string.documentation)?.dataString)

        // Clearing the active network info makes the app see no connection. The click then starts
        // nothing and shows a long Toast instead.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        assertEquals(null, click(R.string.documentation))
        assertEquals(main.getString(R.string.no_internet_documentation), ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }

    @Test
    fun emailOffersAChooserAroundAMailto() {
        val chooser = click(R.string.email)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual email Intent in EXTRA_INTENT.
        val email = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto", email.data!!.scheme)
        assertEquals(main.getString(R.string.email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun telegramAndReviewOpenTheirPages() {
        assertEquals(main.getString(R.string.telegram_url), click(R.string.telegram)?.dataString)
        assertEquals(main.getString(R.string.theme_url), click(R.string.review)?.dataString)
    }

    @Test
    fun launchSubsOpensTheEngineOrItsMarketPage() {
        val market = click(R.string.launch_engine)!!
        // Without the engine installed, the button opens its market page. FLAG_ACTIVITY_NEW_TASK
        // is expected on both paths.
        assertEquals("market://details?id=projekt.substratum", market.dataString)
        assertTrue(market.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // Registering the engine's launcher activity with the package manager shadow makes the
        // same button start the engine directly.
        val engine = ComponentName("projekt.substratum", "projekt.substratum.LaunchActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(engine)
        shadowOf(app.packageManager).addIntentFilterForActivity(engine,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val launch = click(R.string.launch_engine)!!
        assertEquals(engine, launch.component)
        assertTrue(launch.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun dialogSettingStoresSkipMessage() {
        val started = click(R.string.dialog_setting)!!
        assertEquals(DisableDialogActivity::class.java.name, started.component!!.className)

        // setup() shows the bottom sheet, and ShadowDialog then returns it as the latest dialog.
        val first = Robolectric.buildActivity(DisableDialogActivity::class.java, started).setup()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        assertTrue(sheet.isShowing)
        val box = sheet.findViewById<CheckBox>(R.id.hideDialog)!!
        assertFalse(box.isChecked)
        // Clicking the checkbox stores skip_message at once, before the sheet is closed.
        box.performClick()
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("skip_message", false))
        sheet.cancel()
        // Idling the main looper lets the cancel callbacks run before the activity is checked.
        ShadowLooper.idleMainLooper()
        assertTrue(first.get().isFinishing)

        // A second run reads skip_message back, so the box starts checked.
        val second = Robolectric.buildActivity(DisableDialogActivity::class.java, started).setup()
        assertTrue((ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<CheckBox>(R.id.hideDialog)!!.isChecked)
        // Pausing and stopping the activity finishes it even though the sheet was never cancelled.
        second.pause().stop()
        assertTrue(second.get().isFinishing)
    }
}
