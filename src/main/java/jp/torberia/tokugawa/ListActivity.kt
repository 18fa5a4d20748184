/*
 * Runs the list screen: a RecyclerView of the elements from getElements, a footer banner set up
 * through AdmobSettings with no consent button, and a full-size image frame. Tapping a row image
 * shows it in the frame, and tapping the frame hides it.
 */
package jp.torberia.tokugawa

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import jp.torberia.tokugawa.databinding.ActivityListBinding

class ListActivity : AppCompatActivity() {
    private lateinit var binding: ActivityListBinding
    private val todayAdapter = ItemListAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must come after setContentView, because it reads views through binding.
        setRecyclerView()

        //広告の設定
        AdmobSettings(this, null, binding.adViewContainer).checkGdpr()

        binding.personImageFrame.setOnClickListener {
            binding.personImageFrame.visibility = View.INVISIBLE
        }
    }

    private fun setRecyclerView() {
        val llmToday = LinearLayoutManager(this)
        // The data and activity are set before the adapter is attached, so the first bind has
        // both.
        with(todayAdapter) {
            listItems = getElements(applicationContext)
            mActivity = this@ListActivity
        }
        binding.todayRecyclerView.layoutManager = llmToday
        binding.todayRecyclerView.adapter = todayAdapter
        // Refreshes rows from 0 up to the list size; an empty list gives a range of zero items.
        binding.todayRecyclerView.adapter?.notifyItemRangeChanged(0, todayAdapter.listItems.size)
    }

    //タップした際に利用する画像枠の設定
    fun setFrameVisible(imageId: Int) {
        binding.personImageView.setImageResource(imageId)
        binding.personImageFrame.visibility = View.VISIBLE
    }
}
