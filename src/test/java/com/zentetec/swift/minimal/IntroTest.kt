/*
 * Robolectric tests of the first-start flow. MainActivity asks for MyWelcomeActivity under request
 * code 1. The tests then drive that intro through its pager or Back, hand its result back to
 * MainActivity, and check the skip_intro preference and the installer card that follow. Within one
 * test, the helpers must run in order: start the main activity, read the intro it asked for with
 * askedIntro, then build the intro from that same Intent. Later starts in the same test see the
 * preferences that earlier steps wrote.
 */
package com.zentetec.swift.minimal

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The launch intent comes from the manifest. The !! fails the test at once if the package
     * declares no launcher activity.
     */
    private fun launchIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /**
     * setup() takes the activity through create, start and resume until it is visible, so
     * MainActivity's startup work is done before the test looks.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java, launchIntent()).setup().get()

    /** The intro that [main] asked for, checked to be MyWelcomeActivity under request code 1. */
    private fun askedIntro(main: MainActivity): Intent {
        // Reading nextStartedActivityForResult removes that Intent from the shadow's queue, so
        // each started intro is seen once.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(1, started.requestCode)
        assertEquals(MyWelcomeActivity::class.java.name, started.intent.component!!.className)
        return started.intent
    }

    /**
     * Finds the pager by its place in the layout: the content view's first child is the intro's
     * root FrameLayout, and that layout's first child is the ViewPager. This breaks if that order
     * changes.
     */
    private fun pager(intro: Activity) =
        (intro.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as ViewPager

    /** Starts the app on a first start and runs the intro it asks for, ending it with [leave]. */
    private fun introResult(leave: (Activity) -> Unit): MainActivity {
        val main = start()
        val asked = askedIntro(main)
        // The intro is built from the Intent that MainActivity asked for, so its result can be
        // sent back under that same Intent.
        val intro = Robolectric.buildActivity(MyWelcomeActivity::class.java, asked).setup().get()
        leave(intro)
        assertTrue(intro.isFinishing)
        // receiveResult delivers the intro's result code and data to MainActivity as if the system
        // had returned them for that request.
        shadowOf(main).receiveResult(asked, shadowOf(intro).resultCode, shadowOf(intro).resultIntent)
        return main
    }

    @Test
    fun firstStartAsksForTheIntro() {
        // The launcher entry must be MainActivity, because every other test starts from this
        // intent.
        assertEquals(MainActivity::class.java.name, launchIntent().component!!.className)
        val main = start()
        askedIntro(main)
        // On a first start, with the intro pending, the repeatIntro view is absent.
        assertNull(main.findViewById(R.id.repeatIntro))
    }

    @Test
    fun introShowsThreeSlidesThenFinishesPastTheLast() {
        val intro = Robolectric.buildActivity(MyWelcomeActivity::class.java).setup().get()
        val pager = pager(intro)
        // instantiateItem is called directly on a throwaway container, so the three slide views
        // are built without scrolling the pager.
        val pages = (0 until 3).map { pager.adapter!!.instantiateItem(FrameLayout(intro), it) as ViewGroup }
        assertEquals(listOf(R.drawable.heroimage, R.drawable.question, R.drawable.subs),
            pages.map { shadowOf((it.getChildAt(0) as ImageView).drawable).createdFromResId })
        // Each slide has the image as child 0, then its texts from child 1 on. The first slide has
        // only a title; the other two have a title and a description.
        assertEquals(listOf(listOf(R.string.theme_title), listOf(R.string.requirements_title, R.string.requirements),
                listOf(R.string.usage_title, R.string.usage)).map { page -> page.map { intro.getString(it) } },
            pages.map { page -> (1 until page.childCount).map { (page.getChildAt(it) as TextView).text.toString() } })

        // Page 2 is the last slide and changes nothing. Page 3 is the empty page after it, and
        // reaching it finishes the intro.
        pager.currentItem = 2
        assertFalse(intro.isFinishing)
        pager.currentItem = 3
        assertTrue(intro.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(intro).resultCode)
        // Only the presence of the extra is checked, not its value.
        assertNotNull(shadowOf(intro).resultIntent.getStringExtra("welcome_screen_key"))
        assertEquals(android.R.anim.fade_out, shadowOf(intro).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun finishedIntroShowsMainScreenAndIsSkippedLater() {
        // Moving to page 3 ends the intro with RESULT_OK, as the test above shows.
        val main = introResult { pager(it).currentItem = 3 }
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("skip_intro", false))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.installer_card).visibility)

        // A second start, after that result, finds skip_intro set and asks for no intro.
        val later = start()
        assertNull(shadowOf(later).nextStartedActivityForResult)
        assertEquals(View.VISIBLE, later.findViewById<View>(R.id.installer_card).visibility)
    }

    @Test
    fun introLeftWithBackClosesTheApp() {
        // Back sets no result, so MainActivity receives the default RESULT_CANCELED and is
        // expected to finish.
        val main = introResult { it.onBackPressed() }
        assertTrue(main.isFinishing)
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("skip_intro", false))
    }

    @Test
    fun repeatIntroRunsTheIntroAgain() {
        // commit() writes at once, so MainActivity reads the flag when it starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("skip_intro", true).commit()
        val main = start()
        main.findViewById<View>(R.id.repeatIntro).performClick()
        askedIntro(main)
    }

    @Test
    fun installerCardClosedAfterIntroStaysClosed() {
        val main = introResult { pager(it).currentItem = 3 }
        // Both the link text and the logo must open the same URL. Each click's Intent is read and
        // removed before the next click.
        for (id in listOf(R.id.installer_ps_link, R.id.installer_logo)) {
            main.findViewById<View>(id).performClick()
            assertEquals(main.getString(R.string.installer_card_url), shadowOf(main).nextStartedActivity.dataString)
        }
        main.findViewById<View>(R.id.installer_card_close).performClick()
        assertEquals(View.GONE, main.findViewById<View>(R.id.installer_card).visibility)

        // A fresh MainActivity still hides the card, so closing it is stored, not only applied to
        // the view.
        val later = start()
        assertEquals(View.GONE, later.findViewById<View>(R.id.installer_card).visibility)
    }
}
