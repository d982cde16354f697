/*
 * Narrows a platform Switch so its width equals switchMinWidth. super.onMeasure runs first, so
 * measuredHeight is set before use. Then reflection writes switchMinWidth into Switch's private
 * mSwitchWidth field, and setMeasuredDimension reports that width with the height kept.
 */
package com.garrilix.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.Switch

@SuppressLint("UseSwitchCompatOrMaterialCode")
class SmallTrackSwitch : Switch {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // If any of the three caught reflection errors occurs, the exception is only printed and
        // the size measured by super stays as it is.
        try {
            //通过反射找到switch_width
            val clazz = Class.forName(Switch::class.java.name)
            val switchWidthField = clazz.getDeclaredField("mSwitchWidth")
            if (switchWidthField != null) {
                switchWidthField.setAccessible(true)
                val minWidth = switchMinWidth //拿到最小的需要的宽度
                switchWidthField.set(this, minWidth)
                //修改以后的尺寸
                setMeasuredDimension(minWidth, measuredHeight)
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
    }
}
