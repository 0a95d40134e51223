/*
 * Loads the data behind a picking bill list screen and writes the results into the shared view
 * model. Acceptor batches and acceptor departments are fetched once and then served from the view
 * model's source lists. Bill pages are queried with filters read from the view model's search
 * text, selected acceptor and time range. Every acceptor path (cache hit, success or error) ends
 * in filterAcceptorList, which rebuilds the visible acceptor list for the current acceptor type
 * and search text. Subclasses only supply the bill state sent with each bill query. Requests run
 * on the io scheduler and their callbacks run on the main thread.
 */
package com.daldenia.app.pick.ui.mvvm.request

import pick.acceptor.PdaPickAcceptorAll
import android.text.TextUtils
import com.quarinex.basic.base.jetpack.JPBaseRequest
import com.quarinex.common.model.BaseAppEntity
import com.daldenia.app.pick.model.PdaPickAcceptorBatchContent
import com.daldenia.app.pick.model.PdaPickAcceptorDepartmentContent
import com.daldenia.app.pick.model.PdaPickBillContent
import com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickBaseBillListViewModel
import params.paramMapOf
import app.common.putIfNotNull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jp.lorronia.ListDataModel
import app.login.UserSession
import pickapi.PickApi
import pickapi.PickApiPaths
import app.service.ServiceLocator
import util.DateUtils

abstract class PdaPickBaseBillListRequest<B : PdaPickBaseBillListViewModel>(
    val viewModel: B
) : JPBaseRequest() {

    /**
     * Looked up once, when the object is built, and shared by all three requests.
     */
    val api: PickApi = ServiceLocator.getService(PickApi::class.java)

    fun placeholder() {
        // 空实现
    }

    // 处理 loadAcceptorBatches 的成功回调
    private fun onAcceptorBatchSuccess(model: BaseAppEntity<PdaPickAcceptorBatchContent>?) {
        // Assigning value, rather than posting it, updates the source synchronously on the main
        // thread. That way the filterAcceptorList call below already reads the new list.
        viewModel.acceptorBatchListSource.value = model?.content?.result?.list
        // When the content or the list is null, the source becomes null and the filtered list
        // contains only the "all" entry.
        filterAcceptorList() // 无论结果如何，都重新过滤列表
    }

    // 处理 loadAcceptorBatches 的错误回调
    private fun onAcceptorBatchError(throwable: Throwable?) {
        showToast(throwable?.message)
        viewModel.acceptorBatchListSource.value = null // 清空之前的数据
        filterAcceptorList() // 无论结果如何，都重新过滤列表
    }

    fun loadAcceptorBatches() {
        // 先检查是否已有数据，如果有则直接过滤，避免重复请求
        if (viewModel.acceptorBatchListSource.value.isNullOrEmpty().not()) {
            filterAcceptorList()
            return
        }
        // Missing login info sends empty strings instead of leaving the keys out.
        val params = mutableMapOf(
            "mobile" to (UserSession.getInstance()?.lsLoginInfoModel?.mobile ?: ""),
            "_platform_num" to (UserSession.getInstance()?.lsLoginInfoModel?.platformNum ?: "")
        )
        api.getAcceptorBatchList(PickApiPaths.ACCEPTOR_BATCH_LIST, params)
            .compose(handleEverythingResult(true)) // 统一处理结果
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onAcceptorBatchSuccess(it) },
                { onAcceptorBatchError(it) }
            )


    }

    // 处理 loadAcceptorDepartments 的成功回调
    private fun onAcceptorDepartmentSuccess(model: BaseAppEntity<PdaPickAcceptorDepartmentContent>?) {
        // Departments come from the deptList field of the result, while batches come from its list
        // field.
        viewModel.acceptorDepartmentListSource.value = model?.content?.result?.deptList
        filterAcceptorList() // 无论结果如何，都重新过滤列表
    }

    // 处理 loadAcceptorDepartments 的错误回调
    private fun onAcceptorDepartmentError(throwable: Throwable?) {
        showToast(throwable?.message)
        viewModel.acceptorDepartmentListSource.value = null // 清空之前的数据
        filterAcceptorList() // 无论结果如何，都重新过滤列表
    }

    fun loadAcceptorDepartments() {
        // 先检查是否已有数据，如果有则直接过滤，避免重复请求
        if (viewModel.acceptorDepartmentListSource.value.isNullOrEmpty().not()) {
            filterAcceptorList()
            return
        }
        val params = mutableMapOf(
            "mobile" to (UserSession.getInstance()?.lsLoginInfoModel?.mobile ?: ""),
            "_platform_num" to (UserSession.getInstance()?.lsLoginInfoModel?.platformNum ?: "")
        )



        api.getAcceptorDepartmentList(PickApiPaths.ACCEPTOR_DEPARTMENT_LIST, params)
            .compose(handleEverythingResult(true)) // 统一处理结果
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onAcceptorDepartmentSuccess(it) },
                { onAcceptorDepartmentError(it) }
            )


    }

    // 处理 queryBillList 的成功回调
    private fun onBillListSuccess(model: BaseAppEntity<PdaPickBillContent>?) {
        // The loading indicator is hidden on both success and error.
        hideLoadingProgress()
        val result = model?.content
        val list = result?.result?.list
        // A null content or list produces ListDataModel(null), the same value the error path
        // posts.
        viewModel.listData.postValue(ListDataModel(list))
    }

    // 处理 queryBillList 的错误回调
    private fun onBillListError(throwable: Throwable?) {
        hideLoadingProgress()
        showToast(throwable?.message)
        // On failure the list is cleared by posting a null payload, after the message has been
        // shown.
        viewModel.listData.postValue(ListDataModel(null))
    }

    // 通用的单据列表请求方法
    fun queryBillList(page: Int = 1, showLoading: Boolean) {
        // 构建参数映射
        val loginInfo = UserSession.getInstance()?.lsLoginInfoModel
        // The page index defaults to 1. The state comes from the subclass, so each subclass
        // queries its own kind of bill with the same filters.
        val params = paramMapOf(
            "mobile" to (loginInfo?.mobile ?: ""),
            "_platform_num" to (loginInfo?.platformNum ?: ""),
            "deptCode" to (loginInfo?.deptCode ?: ""),
            "pageIndex" to page,
            "state" to getBillState() // 调用抽象方法定义状态
        )

        // 添加搜索关键词（如果有）
        viewModel.searchStr.value?.takeIf { it.isNotBlank() }?.let {
            // Blank or whitespace-only search text is skipped, so billNumber is then left out of
            // the query.
            params["billNumber"] = it
        }

        // 添加波次参数（如果有）
        viewModel.acceptor.value?.let { acceptor ->
            params.putIfNotNull("searchKey", acceptor.searchKey)
            // The selected acceptor's type is sent under the key waveType.
            params.putIfNotNull("waveType", acceptor.acceptorType)
                    }

        // 添加时间参数（若有选择时间则使用，否则使用当前时间）
        viewModel.time.value?.let { times ->
            params["startTime"] = DateUtils.formatDate(times[0])
            // The first element of the selected range is formatted as the start and the second as
            // the end.
            params["endTime"] = DateUtils.formatDate(times[1])
        } ?: run {
            // With no range selected, the query falls back to the current time.
            val currentTime = System.currentTimeMillis()
            params["startTime"] = DateUtils.formatDate(currentTime)
            // The end bound copies the formatted start, so both bounds carry the same value.
            params["endTime"] = params["startTime"] ?: ""
        }
        // 发起请求
        api.getBillList(PickApiPaths.BILL_LIST, params)
            .compose(handleEverythingResult(showLoading)) // 统一处理结果
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onBillListSuccess(it) },
                { onBillListError(it) }
            )
    }

    // 抽象方法，由子类实现，定义具体的状态值
    abstract fun getBillState(): Int

    // 根据当前的 acceptorType 从对应的 LiveData 中获取数据进行过滤
    fun filterAcceptorList() {
        // 1. 初始化结果列表（确保不会为 null）
        val searchContent: MutableList<Any>? = mutableListOf()

        // 2. 获取当前搜索关键词
        val searchStr = viewModel.searchAcceptorStr.value

        // 3. 初始化"全部"项
        val acceptorAll = PdaPickAcceptorAll()


        // 0 selects departments, while 1 and 2 both select batches and differ only in the type
        // given to the "all" entry. Any other value, or null, adds nothing, so only the "all"
        // entry is posted.
        when (viewModel.acceptorType.value) {
            0 -> {
                // ====== 处理 Department 过滤 ======
                acceptorAll.type = 0

                // An empty list becomes null here, so nothing is added for it.
                val departments =
                    viewModel.acceptorDepartmentListSource.value?.takeIf { it.isNotEmpty() }

                departments?.let {
                    // TextUtils.isEmpty is true for both null and "", so searchStr is non-null in
                    // the else branch where it is force-unwrapped. Matching is a case-sensitive
                    // substring test on code or name. For example, "12" matches deptCode "A123".
                    if (TextUtils.isEmpty(searchStr)) {
                        // 搜索关键词为空：全量数据
                        searchContent?.addAll(it)
                    } else {
                        // 根据 deptCode 或 deptName 过滤
                        val filtered = it.filter { dept ->
                            dept.deptCode?.contains(searchStr!!) == true ||
                                    dept.deptName?.contains(searchStr!!) == true
                        }
                        // Department items and, in the other branches, batch items go into the
                        // same list typed as Any.
                        searchContent?.addAll(filtered)
                    }
                }

            }

            // Batch filtering here matches custName or custCode as substrings.
            1 -> {

                acceptorAll.type = 1

                // ====== 处理 Batch 过滤 ======
                // 使用安全的 let 链式调用（确保 batches 不为 null/empty）
                val batches = viewModel.acceptorBatchListSource.value?.takeIf { it.isNotEmpty() }

                batches?.let {
                    if (TextUtils.isEmpty(searchStr)) {
                        // 搜索关键词为空：全量数据
                        searchContent?.addAll(
                            it
                        )
                    } else {
                        // 根据 custName 或 custCode 过滤
                        val filtered = it.filter { batch ->
                            batch.custName?.contains(searchStr!!) == true ||
                                    batch.custCode?.contains(searchStr!!) == true
                        }

                        // Only batches whose name or code contains the search text are added.
                        searchContent?.addAll(filtered)

                    }
                }

            }

            // This branch filters exactly like type 1, so only acceptorAll.type differs.
            2 -> {

                acceptorAll.type = 2

                // ====== 处理 Batch 过滤 ======
                // 使用安全的 let 链式调用（确保 batches 不为 null/empty）
                val batches = viewModel.acceptorBatchListSource.value?.takeIf { it.isNotEmpty() }

                batches?.let {
                    if (TextUtils.isEmpty(searchStr)) {
                        // 搜索关键词为空：全量数据
                        searchContent?.addAll(
                            it
                        )
                    } else {
                        // 根据 custName 或 custCode 过滤
                        val filtered = it.filter { batch ->
                            batch.custName?.contains(searchStr!!) == true ||
                                    batch.custCode?.contains(searchStr!!) == true
                        }

                        // After the when block, the "all" entry is inserted at index 0 and the
                        // list is posted. For example, three matches become four items with "all"
                        // first.
                        searchContent?.addAll(filtered)

                    }
                }

            }
        }

        // 4. 更新LiveData（始终返回新的MutableList）
        viewModel.listAcceptorData
            .postValue(
                ListDataModel(
                    searchContent?.also { list ->
                        // 插入全部项
                        list.add(0, acceptorAll)
                    }
                )
            )

    }

}
