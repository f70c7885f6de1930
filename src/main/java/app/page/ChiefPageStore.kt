/*
 * Holds a page index in memory, loaded from the MmkvUtil key chief_page_index on first access;
 * reset sets both the in-memory and stored values to zero.
 */
package app.page

import com.tencent.ehe.utils.MmkvUtil

object ChiefPageStore {

    private var chiefPageIndex: Int = 0

    init {
        loadChiefPageIndex()
    }

    @JvmStatic
    fun resetChiefPageIndex() {
        chiefPageIndex = 0
        MmkvUtil.putLong("chief_page_index", 0L)
    }

    private fun loadChiefPageIndex() {
        chiefPageIndex = MmkvUtil.getLong("chief_page_index").toInt()
    }
}
