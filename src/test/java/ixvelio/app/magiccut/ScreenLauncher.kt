/*
 * Runs as a test or through main. main turns off Robolectric's pre-instrumented jars, runs this
 * class under JUnit, prints each failure's trace and exits with 0 or 1. launch picks the activity
 * from a property or the launcher intent, starts it with string extras and advances the main
 * looper. It then draws the decor view into a bitmap and walks it with describe.
 */
package ixvelio.app.magiccut

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the application and an activity under Robolectric, lets it settle, and writes what the
 * screen shows: screen.png (the window) and views.txt (the visible view tree with its texts).
 * System properties: activity (default: the manifest's launcher), extras (key=value,key=value), out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ScreenLauncher {
    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<MagicCutApplication>()
        // Without the out property, files go to target/screen, which is created with its parents
        // if missing.
        val out = File(System.getProperty("out") ?: "target/screen").apply { mkdirs() }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Without the activity property, the first activity answering the launcher intent is used.
        // If there is none, views.txt gets one line and no screenshot is taken.
        val name = System.getProperty("activity")
            ?: app.packageManager.queryIntentActivities(launcher, 0).firstOrNull()?.activityInfo?.name
        if (name == null) {
            File(out, "views.txt").writeText("${app.javaClass.name} started; no activity\n")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        val intent = Intent(app, type)
        // Each item splits at its first '='. "a=1,b,c=x=y" gives a="1" and c="x=y" and drops b,
        // and every extra is a String.
        System.getProperty("extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // The 30 rounds advance the main looper by 3 s of virtual time in all. Between them, 1.5 s
        // of real sleep lets work on other threads post back.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        // The qualifiers make the screen 822 by 1782 px: 411 by 891 dp at xhdpi, 2 px per dp.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "views.txt").writeText(buildString { describe(root, 0) })
        println("Wrote ${out.absolutePath}/screen.png and views.txt")
    }

    private fun StringBuilder.describe(view: View, depth: Int) {
        // GONE and INVISIBLE views are left out together with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // App resource ids carry their package in the top byte, so 0x7F0A0012 gives 0x7F.
        // Generated ids stay below 2^24, give 0 and are not looked up. NO_ID (-1) gives 0xFF, its
        // lookup throws, and runCatching turns that into no name.
        val id = if (view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) append(" #").append(id)
        // A line reads, for example, TextView #title [0,56 822x96], indented two spaces per depth
        // and followed by any quoted text.
        append(" [${view.left},${view.top} ${view.width}x${view.height}]")
        if (view is TextView && view.text.isNotEmpty()) append(" \"").append(view.text).append('"')
        append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false")
            val result = JUnitCore.runClasses(ScreenLauncher::class.java)
            result.failures.forEach { println(it.trace) }
            // Robolectric's threads would keep exec:java waiting: end here.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
