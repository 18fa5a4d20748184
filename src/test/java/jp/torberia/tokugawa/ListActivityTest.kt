/*
 * Drives ListActivity under Robolectric: compares each of the 15 rows with getElements, and checks
 * that tapping a portrait opens it full size in an overlay frame that a tap on the frame closes
 * again.
 */
package jp.torberia.tokugawa

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListActivityTest {
    /**
     * JUnit builds a new instance per test, so each test gets a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(ListActivity::class.java).setup().get()
    private val list = activity.findViewById<RecyclerView>(R.id.todayRecyclerView)

    /**
     * RecyclerView binds only positions it lays out, so the scroll plus an explicit 480 by 800 px
     * measure and layout pass makes a holder exist; without them findViewHolderForAdapterPosition
     * returns null and !! throws.
     */
    private fun row(position: Int): View {
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsFifteenShogunsWithPortraits() {
        assertEquals(15, list.adapter!!.itemCount)
        for (position in 0 until 15) {
            val row = row(position)
            val element = getElements(activity)[position]
            // Rows number from 1: position 0 shows "1", position 14 shows "15".
            assertEquals("${position + 1}", row.findViewById<TextView>(R.id.noText).text)
            assertEquals(element.kanji, row.findViewById<TextView>(R.id.symbolText).text)
            assertEquals(element.hira, row.findViewById<TextView>(R.id.nameText).text)
            assertEquals(element.english, row.findViewById<TextView>(R.id.englishText).text)
            val portrait = row.findViewById<ImageView>(R.id.imageView).drawable
            assertEquals(element.image, shadowOf(portrait).createdFromResId)
        }
        assertEquals("徳川慶喜", row(14).findViewById<TextView>(R.id.symbolText).text)
    }

    @Test
    fun tappingPortraitEnlargesItAndTappingFrameHidesIt() {
        val frame = activity.findViewById<FrameLayout>(R.id.personImageFrame)
        assertEquals(View.INVISIBLE, frame.visibility)

        // Position 4 is the fifth row, so the enlarged copy must come from tokugawa5.
        row(4).findViewById<ImageView>(R.id.imageView).performClick()
        assertEquals(View.VISIBLE, frame.visibility)
        val enlarged = activity.findViewById<ImageView>(R.id.personImageView).drawable
        assertEquals(R.drawable.tokugawa5, shadowOf(enlarged).createdFromResId)

        frame.performClick()
        assertEquals(View.INVISIBLE, frame.visibility)
    }
}
