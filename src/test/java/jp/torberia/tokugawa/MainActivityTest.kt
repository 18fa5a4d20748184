/*
 * Starts the app as its launcher would and checks the start screen. The two buttons queue intents
 * for ListActivity and QuizActivity, the check boxes show and store settings the quiz follows, and
 * a tap on the consent button replaces the banner.
 */
package jp.torberia.tokugawa

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the manifest's launcher activity, as Android does when the app is opened. */
    private fun launch(): Activity {
        // Uses the manifest's launch intent instead of naming MainActivity, so the tests also fail
        // if another class is the launcher; forName or asSubclass throws if the class is not found
        // or is no Activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val launcher = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(launcher, intent).setup().get()
    }

    @Test
    fun launcherOpensListAndQuiz() {
        val main = launch()
        main.findViewById<Button>(R.id.listBtn).performClick()
        // nextStartedActivity removes the intent it returns, so the next check sees only the quiz
        // intent.
        assertEquals(ListActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<Button>(R.id.quizBtn).performClick()
        assertEquals(QuizActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun settingsShowStoredChoiceAndReachTheQuiz() {
        setRandomSelect(app, 1)
        val main = launch()
        val random = main.findViewById<CheckBox>(R.id.randomCheck)
        assertTrue(random.isChecked)

        // Unchecks random (stored 0, asserted below) and toggles the image box, so the quiz opens
        // in order by image: number hidden, entry 1's portrait tokugawa1 shown.
        random.performClick()
        main.findViewById<CheckBox>(R.id.imageCheck).performClick()
        assertEquals(0, getRandomSelect(app))
        main.findViewById<Button>(R.id.quizBtn).performClick()
        // Robolectric only records the started intent, so the quiz is built from it by hand.
        val quiz = Robolectric.buildActivity(QuizActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertEquals(View.INVISIBLE, quiz.findViewById<View>(R.id.questionText).visibility)
        val portrait = quiz.findViewById<ImageView>(R.id.questionImage).drawable
        assertEquals(R.drawable.tokugawa1, shadowOf(portrait).createdFromResId)
    }

    @Test
    fun consentButtonShowsAndTapShowsFormAgain() {
        val main = launch()
        val button = main.findViewById<ImageView>(R.id.gdprBtn)
        val container = main.findViewById<FrameLayout>(R.id.adViewContainer)
        assertEquals(View.VISIBLE, button.visibility)
        val banner = container.getChildAt(0)

        button.performClick()
        assertEquals(1, container.childCount)
        // One child but a different object: the tap is expected to replace the banner, not add a
        // second one.
        assertNotSame(banner, container.getChildAt(0))
    }
}
