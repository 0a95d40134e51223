/*
 * Declares a chained builder for exposure data: every set method returns an ExposureBuilder so
 * calls can be strung together, and flush and commit end the chain.
 */
package exposure

import android.view.View

interface ExposureBuilder {
    /**
     * 关联复用view
     *
     * @param indexInReuseView view在复用树中的索引
     */
    fun bindReuseView(view: View, indexInReuseView: Int)
    fun setPositionId(positionId: String): ExposureBuilder
    fun setBizType(bizType: String): ExposureBuilder
    fun setSearch(search: String): ExposureBuilder
    fun setBlockId(blockId: String): ExposureBuilder
    fun setSourceId(sourceId: String): ExposureBuilder
    fun setPageId(pageId: String): ExposureBuilder
    fun setSearchEngine(searchEngine: String): ExposureBuilder
    fun setHserecomKey(hserecomKey: String): ExposureBuilder
    fun setKeyword(keyWord: String): ExposureBuilder
    /**
     * The four map setters take nullable maps, unlike the string setters, so callers can pass null
     * without checking first.
     */
    fun setSourceParam(sourceParam: Map<String, String>?): ExposureBuilder
    fun setPositionParam(positionParam: Map<String, String>?): ExposureBuilder
    fun setPageParam(pageParam: Map<String, String>?): ExposureBuilder
    fun setCpm(cpm: Map<String, String>?): ExposureBuilder
    fun flush()
    fun commit()
}
