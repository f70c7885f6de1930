/*
 * Binds each settings item to one inflated row: the title texts, a switch that mirrors isEnabled,
 * and a slider shown only for the scroller type. A user change is written back onto the item first
 * and then passed to the listener with the item's key, so a row that is bound again shows the new
 * state.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.ehe.R
import lantevik.LanteVikSettingConfigItem
import lantevik.LanteVikSettingListener

/**
 * The items of the game assistant settings: a switch each, and a slider for "scroller" items.
 */
class GameAssistItemAdapter(
    private val items: List<LanteVikSettingConfigItem>,
    private val listener: LanteVikSettingListener
) : RecyclerView.Adapter<GameAssistItemAdapter.ItemHolder>() {

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.game_assist_item_title)!!
        val subTitle: TextView = view.findViewById(R.id.game_assist_item_sub_title)!!
        val switch: Switch = view.findViewById(R.id.game_assist_item_switch)!!
        val scroller: SeekBar = view.findViewById(R.id.game_assist_item_scroller)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.game_assist_setting_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subTitle.text = item.subTitle
        // A recycled row still carries the previous item's listener, so it is dropped first;
        // otherwise the isChecked assignment below would toggle that other item and notify the
        // listener.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.isChecked = item.isEnabled
        holder.switch.setOnCheckedChangeListener { _, checked ->
            item.isEnabled = checked
            listener.onItemToggled(item.key, checked)
        }
        holder.scroller.visibility = if ("scroller" == item.type) View.VISIBLE else View.GONE
        // The range is set before the progress because SeekBar clamps progress to the current min
        // and max, so with a range of 0 to 10 a stored value of 7 shows 7.
        holder.scroller.min = item.scrollerRangeMin
        holder.scroller.max = item.scrollerRangeMax
        // This call fires the previously attached listener with fromUser false, which the check
        // inside it ignores, so binding a row writes nothing back.
        holder.scroller.progress = item.getScrollerValue()
        holder.scroller.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    item.setScrollerProgress(progress)
                    listener.onItemValueChanged(item.key, progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }
}
