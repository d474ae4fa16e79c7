package editlayer

import android.content.Context
import android.widget.TextView
import layerview.LayerEffectView

/** A layer whose content the user can edit: a text layer. */
class EditableLayerView(context: Context, val textView: TextView) : LayerEffectView(context, textView)
