/*
 * Prepends a prefix, "*" unless the prefixText attribute sets another, to the text given at
 * inflation.
 */
package com.welbelio.ktlibs.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.welbelio.ktlibs.R

class PrefixTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private  var prefix: String = "*"

    init {
        // 获取自定义属性
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(it, R.styleable.PrefixTextView, 0, 0)
            try {
                // getString returns null when the attribute is absent, so the default is kept.
                prefix = typedArray.getString(R.styleable.PrefixTextView_prefixText) ?: prefix
            } finally {
                typedArray.recycle()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs once after inflation, so text set later from code gets no prefix.
        text = "$prefix${text}"
    }
}
