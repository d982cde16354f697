/*
 * Declares one operation that attaches to a quick adapter and returns an AdapterBinding.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter

interface AdapterBinder {
    fun bind(adapter: BaseQuickAdapter<*, *>): AdapterBinding
}
