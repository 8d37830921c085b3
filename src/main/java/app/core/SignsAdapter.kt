/*
 * Adapts a list of LabeledImage items and binds each row's image and text itself. The context must
 * not be null, or the constructor throws NullPointerException.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import ray.uk_test.R

/** The road-sign groups list: each row shows the group's sign (a drawable id) and its name. */
class SignsAdapter(context: Context?, private val signs: List<LabeledImage>) :
    ArrayAdapter<LabeledImage>(context!!, R.layout.sign_item, signs) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused, but both views are set on every call, so a row never keeps the
        // previous item's image or text.
        val row = convertView ?: LayoutInflater.from(context).inflate(R.layout.sign_item, parent, false)
        val sign = signs[position]
        row.findViewById<ImageView>(R.id.signImage).setImageResource(sign.imageRes)
        row.findViewById<TextView>(R.id.signText).text = sign.text
        return row
    }
}
