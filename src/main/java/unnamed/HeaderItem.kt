package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity

interface HeaderItem : MultiItemEntity {
    companion object {
        /**
         * Implementers override only isHeader; itemType then picks one of these two values.
         */
        const val firstItemType: Int = -99
        const val secondItemType: Int = -100
    }

    /**
     * return true 为第一类型的 Header
     * return false 为第二类型的 Header
     */
    fun isHeader(): Boolean

    // entities 返回类型范围只是用作 first second 两类 item 区分
    override val itemType: Int
        get() = if (isHeader()) firstItemType else secondItemType
}
