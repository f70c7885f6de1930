/*
 * Supplies PermissionData rows to a ListView. A row layout is inflated only when no recycled view
 * is offered, and its two text views are cached in a ViewHolder stored as the view's tag. Reused
 * rows are then filled without another view lookup.
 */
package game.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.tencent.ehe.R

class PermissionListAdapter(dialogContext: Context, dataArray: ArrayList<PermissionData>) : BaseAdapter() {

    private var context: Context = dialogContext
    private var dataArray: ArrayList<PermissionData> = dataArray

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: ViewHolder

        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder attached. Otherwise the tag set at creation is read back.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.m_permission_list_item, parent, false)
            val titleTv = view.findViewById<TextView>(R.id.permissionTitleTv)!!
            val contentTv = view.findViewById<TextView>(R.id.permissionContentTv)!!
            viewHolder = ViewHolder(titleTv, contentTv)
            view.tag = viewHolder

        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        // Rows are always rebound, because a recycled view still shows its previous item.
        val item = getItem(position)
        viewHolder.titleTv.text = item.permissionTitle
        viewHolder.contentTv.text = item.permissionContent

        return view
    }

    override fun getItem(position: Int): PermissionData {
        return dataArray[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        return dataArray.size
    }

    inner class ViewHolder(val titleTv: TextView, val contentTv: TextView) {
    }

}
