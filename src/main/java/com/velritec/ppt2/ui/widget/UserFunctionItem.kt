/*
 * Custom ConstraintLayout that inflates its own layout and, during construction only, sets an icon
 * and a title from the attributes declared in XML.
 */
package com.velritec.ppt2.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.velritec.ppt2.R

class UserFunctionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // Passing true for attachToRoot adds the layout's children to this view and returns this
        // view, so the lookups below search them.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_user_function_item, this, true)
        val iconView = view.findViewById<ImageView>(R.id.icon)
        val textView = view.findViewById<TextView>(R.id.title)

        // 解析自定义属性
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.UserFunctionItem)
        // When the icon attribute is missing, R.color.Alpha_0 is used as the image resource.
        val iconResId = typedArray.getResourceId(
            R.styleable.UserFunctionItem_icon,
            R.color.Alpha_0
        )
        // getString returns null when the text attribute is missing, and the title then shows
        // nothing.
        val titleText = typedArray.getString(R.styleable.UserFunctionItem_text)
        // All values are read into locals before recycling, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle()

        // 设置到控件上
        iconView.setImageResource(iconResId)
        textView.text = titleText
    }
}
