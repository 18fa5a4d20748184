/*
 * Binds a list of ListElement rows to recyclerview_item views. The owner sets listItems and
 * mActivity before display, and onBindViewHolder fills a row only while mActivity is non-null. A
 * tap on a row's image calls ListActivity.setFrameVisible with that element's image resource.
 */
package jp.torberia.tokugawa

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ItemListAdapter : RecyclerView.Adapter<ItemListAdapter.ViewHolder>() {
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    private lateinit var myView: View
    var mActivity: ListActivity? = null
    /**
     * Assigning a new list does not notify the RecyclerView; the owner must call a notify method
     * afterwards.
     */
    var listItems: List<ListElement> = ArrayList()

    //recyclerViewを生成
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        myView = LayoutInflater.from(parent.context)
            .inflate(R.layout.recyclerview_item, parent, false)
        return ViewHolder(myView)
    }

    //recyclerViewをセット
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes listItems directly, so it must lie between 0 and getItemCount minus
        // one.
        mActivity?.let { holder.setUp(listItems[position], it) }
    }

    //表示数を返す
    override fun getItemCount(): Int {
        return listItems.size
    }

    //表示するもの
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setUp(listElement: ListElement, mActivity: ListActivity) {
            itemView.findViewById<TextView>(R.id.noText).text = listElement.number.toString()
            itemView.findViewById<TextView>(R.id.symbolText).text = listElement.kanji
            itemView.findViewById<TextView>(R.id.nameText).text = listElement.hira
            itemView.findViewById<TextView>(R.id.englishText).text = listElement.english
            itemView.findViewById<ImageView>(R.id.imageView).setImageResource(listElement.image)
            // The listener captures this row's element, so rebinding a recycled holder replaces it
            // with the new element's image.
            itemView.findViewById<ImageView>(R.id.imageView).setOnClickListener {
                mActivity.setFrameVisible(listElement.image)
            }
        }
    }
}
