/*
 * Plays QuizActivity under Robolectric with settings stored by setRandomSelect and
 * setAnswerSelect, answering through the four choice buttons and reading the screen back. Each
 * test stores its settings before start(), so they are in place when the activity is set up.
 * Answers are matched against getElements, where index i belongs to number i + 1: elements[0] is
 * asked as "1代目".
 */
package jp.torberia.tokugawa

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizActivityTest {
    private val elements = getElements(RuntimeEnvironment.getApplication())
    private lateinit var quiz: QuizActivity

    private fun start() {
        quiz = Robolectric.buildActivity(QuizActivity::class.java).setup().get()
    }

    private fun text(id: Int) = quiz.findViewById<TextView>(id).text.toString()
    private fun visibility(id: Int) = quiz.findViewById<View>(id).visibility
    private fun choices() = listOf(R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4)
        .map { quiz.findViewById<Button>(it) }

    /** The one choice that names the entry, after checking that the four choices are distinct entries. */
    private fun choiceFor(entry: ListElement): Button {
        val labels = choices().map { it.text.toString() }
        assertEquals(4, labels.toSet().size)
        assertTrue(labels.all { label -> elements.any { "${it.kanji}\n${it.hira}" == label } })
        // single() throws unless exactly one button reads "kanji\nhira" for the entry.
        return choices().single { it.text == "${entry.kanji}\n${entry.hira}" }
    }

    /**
     * The resource id the mark drawable was created from: maru after a right answer, batu after a
     * wrong one.
     */
    private fun mark() = shadowOf(quiz.findViewById<ImageView>(R.id.marubatuImage).drawable).createdFromResId

    /**
     * "12代目" gives 12; toInt throws if the text has any other form.
     */
    private fun askedNumber() = text(R.id.questionText).removeSuffix("代目").toInt()

    @Test
    fun inOrderByNumberMarksScoresAndStartsNewPassAfterFifteen() {
        start()
        assertEquals("1代目", text(R.id.questionText))
        assertEquals(View.INVISIBLE, visibility(R.id.nextBtn))
        assertEquals(View.INVISIBLE, visibility(R.id.answerText))

        choiceFor(elements[0]).performClick()
        assertEquals(R.drawable.maru, mark())
        assertEquals(View.VISIBLE, visibility(R.id.marubatuImage))
        assertEquals("徳川家康", text(R.id.answerText))
        assertEquals("とくがわ いえやす", text(R.id.answerText2))
        assertEquals("1 / 1", text(R.id.correctCounter))
        // Every choice is disabled after one tap, so a question scores only once.
        assertTrue(choices().none { it.isEnabled })

        quiz.findViewById<Button>(R.id.nextBtn).performClick()
        assertEquals("2代目", text(R.id.questionText))
        // questionCounter counts questions asked in total, while questionText carries the entry's
        // number.
        assertEquals("2", text(R.id.questionCounter))
        assertTrue(choices().all { it.isEnabled })
        assertEquals(View.INVISIBLE, visibility(R.id.marubatuImage))

        val right = choiceFor(elements[1])
        // Any button other than the right one is a wrong answer, leaving 1 right of 2.
        choices().first { it != right }.performClick()
        assertEquals(R.drawable.batu, mark())
        assertEquals("1 / 2", text(R.id.correctCounter))

        for (number in 3..15) {
            quiz.findViewById<Button>(R.id.nextBtn).performClick()
            assertEquals(number, askedNumber())
            choiceFor(elements[number - 1]).performClick()
        }
        // 15 asked and only the second missed gives 14 right.
        assertEquals("14 / 15", text(R.id.correctCounter))
        quiz.findViewById<Button>(R.id.nextBtn).performClick()
        assertEquals("1代目", text(R.id.questionText))
        // After number 15 the order restarts at 1, but the counter goes on to 16.
        assertEquals("16", text(R.id.questionCounter))
    }

    @Test
    fun randomOrderAsksEveryEntryOncePerPass() {
        setRandomSelect(RuntimeEnvironment.getApplication(), 1)
        start()
        val asked = mutableListOf<Int>()
        // Thirty answers make two passes of 15; Next is tapped before every question but the
        // first, which shows on start.
        repeat(30) {
            if (it > 0) quiz.findViewById<Button>(R.id.nextBtn).performClick()
            asked += askedNumber()
            choiceFor(elements[askedNumber() - 1]).performClick()
            assertEquals(R.drawable.maru, mark())
        }
        // Fifteen numbers forming the set 1 to 15 means no repeat and no gap within a pass.
        assertEquals((1..15).toSet(), asked.take(15).toSet())
        assertEquals((1..15).toSet(), asked.drop(15).toSet())
        assertEquals("30 / 30", text(R.id.correctCounter))
    }

    @Test
    fun byImageShowsPortraitAndHidesNumber() {
        // Order stays by number, so the first question is entry 1, shown by its portrait
        // tokugawa1.
        setAnswerSelect(RuntimeEnvironment.getApplication(), 1)
        start()
        assertEquals(View.INVISIBLE, visibility(R.id.questionText))
        assertEquals(View.VISIBLE, visibility(R.id.questionImage))
        val portrait = quiz.findViewById<ImageView>(R.id.questionImage).drawable
        assertEquals(R.drawable.tokugawa1, shadowOf(portrait).createdFromResId)

        choiceFor(elements[0]).performClick()
        assertEquals(R.drawable.maru, mark())
        assertFalse(choices().any { it.isEnabled })
    }
}
