/*
 * Lets ArrayAdapter build each country-code row, then puts the drawable at the same index left of
 * the row text, in both the closed spinner and its drop-down list.
 */
package com.privovio.loginlibrary.module.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * 國碼選單的 Adapter，每一列在文字左側顯示對應的國旗圖示
 *
 * @param values 國碼文字
 * @param drawables 與 [values] 同順序的圖示；沒有圖示的列只顯示文字
 */
class CustomSpinnerAdapter(
    context: Context,
    resource: Int,
    textViewResourceId: Int,
    values: Array<String>,
    private val drawables: List<Drawable?>
) : ArrayAdapter<String>(context, resource, textViewResourceId, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return setIcon(super.getView(position, convertView, parent), position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return setIcon(super.getDropDownView(position, convertView, parent), position)
    }

    private fun setIcon(view: View, position: Int): View {
        // The row is either the TextView itself or a layout holding android.R.id.text1; if neither
        // is found, no icon is set.
        val textView = (view as? TextView) ?: view.findViewById(android.R.id.text1)
        // getOrNull gives null past the end of drawables, which also clears an icon left on a
        // recycled row.
        textView?.setCompoundDrawablesWithIntrinsicBounds(drawables.getOrNull(position), null, null, null)
        return view
    }
}
