package mx.zenvenex.central

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.ui.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Not a test: starts the app from its launcher with the database stand-in on the sample data in
 * stubs/sample-db (served from this machine, its images too) and prints what each screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        LocalServer { url ->
            File("stubs/sample-db").listFiles()!!.associate {
                it.nameWithoutExtension to it.readText().replace("https://radio.example/img/", "$url/img/")
            }
        }.use().use {
            val splash = launchApp().get()
            println("== Splash (${splash.javaClass.simpleName})")
            print(splash.window.decorView, "")
            val home = next(splash).get() as HomeActivity
            println("== Splash finished: ${splash.isFinishing}; now ${home.javaClass.simpleName}")
            idleUntil { shown(home, R.id.postListContainer) && shown(home, R.id.liveTvContainer) }
            val ad = home.findViewById<View>(R.id.adContainer)
            println("== Home (live card shown, ad slot ${if (ad.visibility == View.VISIBLE) "shown" else "hidden"})")
            print(home.findViewById(R.id.fragment_placehoder), "")
        }
    }

    /** Prints the visible views that show something: texts, images, buttons. */
    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else ""
        when {
            view is TextView -> println("$indent${name.ifEmpty { "text" }}: ${view.text}")
            name.isNotEmpty() -> println("$indent[$name]")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}
