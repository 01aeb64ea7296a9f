/*
 * Runs the app's main screen: on creation it shows the main layout only when the "skip_intro"
 * preference is set, and otherwise forces the welcome flow. When that flow returns with request
 * code 1 and RESULT_OK, onActivityResult records "skip_intro" and builds the same screen; any
 * other result closes the activity. On API 26 and above, both paths show an installer card until
 * its close button stores "installer_card". The remaining public methods take a View, as click
 * handlers do, and open links, an email chooser, another activity or a package.
 */
package com.zentetec.swift.minimal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.preference.PreferenceManager

import com.stephentuso.welcome.WelcomeHelper

class MainActivity : AppCompatActivity() {

    /**
     * Created in onCreate before either branch runs, so the later !! uses assume onCreate has
     * completed.
     */
    private var welcomeScreen: WelcomeHelper? = null

    private fun openUri(uriStr: String) {
        val url = Uri.parse(uriStr)
        startActivity(Intent(Intent.ACTION_VIEW, url))
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network, and true only when the active network
        // reports itself connected.
        return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
    }

    private fun openInstallerUrl() {
        openUri(getString(R.string.installer_card_url))
    }

    //Buttons
    fun documentation(view: View) {
        // Without a connection, the user gets a long toast instead of a browser that cannot load
        // the page.
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.no_internet_documentation, Toast.LENGTH_LONG).show()
        } else {
            openUri(getString(R.string.documentation_url))
        }
    }

    fun email(view: View) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto: contact@feedback.example")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject))

        // The chooser lets the user pick which app sends the message, with the subject taken from
        // a string resource.
        startActivity(Intent.createChooser(emailIntent, "Send feedback"))
    }


    fun telegram(view: View) {
        openUri(getString(R.string.telegram_url))

    }

    fun review(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.theme_url))))
    }

    fun disableDialogBtnClick(view: View) {
        intent= Intent(this, DisableDialogActivity::class.java)
        startActivity(intent)
    }

    fun launchSubs(view: View) {
        // getLaunchIntentForPackage returns null when the package is not installed, which triggers
        // the store-page fallback below.
        var intent = packageManager.getLaunchIntentForPackage("projekt.substratum")
        if (intent == null) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("market://details?id=projekt.substratum")
        }
        // The same flag is added to both the launch intent and the fallback store intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent so that it can be set as the content later, or
        // never set if the welcome flow runs first.
        val view = View.inflate(this, R.layout.activity_main, null)
        welcomeScreen = WelcomeHelper(this, MyWelcomeActivity::class.java)
        // "skip_intro" defaults to false, so a first launch always takes the welcome branch.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("skip_intro", false)) {
            setContentView(view)

            if (Build.VERSION.SDK_INT >= 26) {

                // The card stays visible on every launch until its close button writes
                // "installer_card" as true.
                if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("installer_card", false)) {
                    view.findViewById<ConstraintLayout>(R.id.installer_card).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.installer_ps_link)
                        .setOnClickListener { openInstallerUrl() }
                    view.findViewById<ImageView>(R.id.installer_logo)
                        .setOnClickListener { openInstallerUrl() }
                    view.findViewById<ImageView>(R.id.installer_card_close)
                        .setOnClickListener {
                            // The preference is saved before the card is hidden, so the dismissal
                            // persists across restarts.
                            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("installer_card", true).apply()
                            view.findViewById<ConstraintLayout>(R.id.installer_card).visibility = View.GONE
                        }
                }
            }
        } else {
            welcomeScreen!!.forceShow()
        }
        // This is wired in both branches, but in the welcome branch this view is never displayed,
        // and onActivityResult wires its own freshly inflated copy.
        view.findViewById<View>(R.id.repeatIntro)
            .setOnClickListener { welcomeScreen!!.forceShow() }

    }

    @SuppressLint("InflateParams")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A new copy of the layout is inflated because the view built in onCreate is not kept in a
        // field.
        val view = View.inflate(this, R.layout.activity_main, null)

        if (requestCode == 1) {
            val returnedKey = data?.getStringExtra("welcome_screen_key")
            if (resultCode == Activity.RESULT_OK) {
                // Setting "skip_intro" here makes the next onCreate show the main screen directly
                // instead of the welcome flow.
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putBoolean("skip_intro", true).apply()
                setContentView(view)

                if (Build.VERSION.SDK_INT >= 26) {

                    if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("installer_card", false)) {
                        view.findViewById<ConstraintLayout>(R.id.installer_card).visibility = View.VISIBLE
                        view.findViewById<TextView>(R.id.installer_ps_link)
                            .setOnClickListener { openInstallerUrl() }
                        view.findViewById<ImageView>(R.id.installer_logo)
                            .setOnClickListener { openInstallerUrl() }
                        view.findViewById<ImageView>(R.id.installer_card_close)
                            .setOnClickListener {
                                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("installer_card", true)
                                    .apply()
                                view.findViewById<ConstraintLayout>(R.id.installer_card).visibility = View.GONE
                            }
                    }
                }
                view.findViewById<View>(R.id.repeatIntro)
                    .setOnClickListener { welcomeScreen!!.forceShow() }
            } else finish()
        }
    }

}
