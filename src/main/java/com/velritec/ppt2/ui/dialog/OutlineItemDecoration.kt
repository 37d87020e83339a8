/*
 * Draws a thin vertical line at a fixed horizontal offset behind each child attached to the
 * RecyclerView, joining the rows into one continuous connector.
 */
package com.velritec.ppt2.ui.dialog

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.priratra.globallibs.R

class OutlineItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val linePaint = Paint().apply {
        color = Color.parseColor("#559199A6")
        style = Paint.Style.FILL
    }

    /**
     * getDimension returns pixels, so the offsets are already density-scaled.
     */
    private val dp70 = context.resources.getDimension(R.dimen.dp_70)
    private val dp1 = context.resources.getDimension(R.dimen.dp_1)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            // Index 0 is the first attached child, not necessarily adapter position 0, so after
            // scrolling the topmost visible row also starts at its middle; for example, top 0 and
            // height 100 draw from y=50 to y=100.
            if (i == 0) {
                // 第一项的竖线从中间开始绘制
                c.drawRect(
                    dp70, child.top.toFloat() + child.height / 2f,
                    dp70 + dp1, child.bottom.toFloat(), linePaint
                )
            } else {
                c.drawRect(
                    dp70, child.top.toFloat(),
                    dp70 + dp1, child.bottom.toFloat(), linePaint
                )
            }
        }
    }
}
