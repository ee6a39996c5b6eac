/*
 * Loads a category's video list with paging and filters. init sets the category and resets the
 * four filters, selectedFilter restarts from page 1 with one filter changed, and loadMore fetches
 * the next page while hasMore holds. All three build their request through initVideoData from the
 * shared typeId, page and filters state. Each marks the items with the response's permission flag
 * before posting them to its own LiveData.
 */
package com.evnoro.come.modules.type.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnoro.come.lib.base.BaseViewModel
import com.evnoro.come.model.common.BaseResponse
import com.evnoro.come.model.main.model.TypeExtendX
import com.evnoro.come.model.type.TypeFilterDataModel
import com.evnoro.come.model.type.TypeRefreshModel
import com.evnoro.come.model.type.TypeVideoListModel
import kotlinx.coroutines.launch
import repository.DataRepository
import request.RequestHelper

/**
 * 分类页：根据分类 tid 与筛选条件请求列表，并维护分页（本页返回满 30 条时视为还有下一页）。
 */
class TypeVm : BaseViewModel() {
    /** 当前分类 ID */
    private var typeId = 0

    /** 是否还可继续下一页（本页返回条数达到整页时为 true） */
    private var hasMore = false

    /**
     * It is only read and written through getTotal and setTotal; no request in this class updates
     * it.
     */
    private var total = 0

    /** 当前页码（1 起） */
    private var page = 1

    /** 筛选维度名 -> 选中值，默认全部为「全部」 */
    val filters: MutableMap<String, String> = mutableMapOf()

    /** 首屏刷新用 LiveData（筛选定义与列表） */
    val refreshLive: MutableLiveData<TypeRefreshModel> = MutableLiveData()

    /** 加载更多得到的下一页数据 */
    val videoListLive: MutableLiveData<List<TypeVideoListModel>> = MutableLiveData()

    /** 切换筛选：整表替换列表 */
    val filteredVideos: MutableLiveData<List<TypeVideoListModel>> = MutableLiveData()

    /** 列表加载中 */
    val loadingLive: MutableLiveData<Boolean> = MutableLiveData()

    /** 加载更多中（用于防重复与 UI 跟随） */
    val loadMoreLive: MutableLiveData<Boolean> = MutableLiveData()

    /** 分类下筛选项定义（init 传入非空值时替换） */
    var extend: TypeExtendX = TypeExtendX()
        private set

    /**
     * 拉取列表：拼接 tid、分页与当前筛选；「全部」对应空字符串供后端当作不过滤。
     */
    private suspend fun initVideoData(): BaseResponse<List<TypeVideoListModel>> {
        val params = mutableMapOf(
            "tid" to typeId.toString(),
            "pg" to page.toString(),
        )
        for ((key, value) in filters) {
            // A filter left at 全部 is still sent, as an empty value, so every key in filters
            // appears in the request.
            params[key] = value.takeIf { it != "全部" } ?: ""
        }
        return RequestHelper.request {
            DataRepository.get().fetchVideos(params)
        }
    }

    fun init(position: Int, tid: Int, typeExtend: TypeExtendX?) {
        typeId = tid
        if (typeExtend != null) extend = typeExtend

        // Each init call resets all four filters to 全部, discarding earlier selections.
        filters["class"] = "全部"
        filters["area"] = "全部"
        filters["lang"] = "全部"
        filters["year"] = "全部"


        viewModelScope.launch {
            uiState.loading.value = null
            val result = initVideoData()
            if (result.isSuccess && result.data != null) {
                val data = applyPermission(result, result.data!!)
                // A full page means more may follow: 30 items give true and 29 give false.
                hasMore = data.size >= 30
                refreshLive.postValue(TypeRefreshModel(extend, data))
            } else {
                uiState.toast.postValue("加载失败")
            }
        }
    }


    /**
     * Sets the response-level permission flag on every item in place and returns the same list, so
     * callers may ignore the result.
     */
    fun applyPermission(result: BaseResponse<List<TypeVideoListModel>>, videoData: List<TypeVideoListModel>): List<TypeVideoListModel> {
        videoData.forEach { it.no_content_permission = result.no_content_permission }
        return videoData
    }

    fun selectedFilter(item: TypeFilterDataModel) {
        // Restarts paging so the replaced list begins at the first page under the new filter.
        page = 1
        filters[item.filterName] = item.filterValue
        loadingLive.postValue(true)
        viewModelScope.launch {
            uiState.loading.value = null
            val result = initVideoData()

            if (result.isSuccess && result.data != null) {
                hasMore = result.data!!.size >= 30
                filteredVideos.postValue(applyPermission(result, result.data!!))
            } else {
                uiState.toast.postValue("加载失败")
            }
        }
    }

    fun loadMore() {
        // loadMoreLive is set to true synchronously below, so a second call made before the
        // coroutine posts false returns here.
        if (loadMoreLive.value == true) return
        if (!hasMore) return
        loadMoreLive.value = true
        // The page advances before the request, so initVideoData asks for the next page; the
        // failure branch undoes the step.
        page++

        viewModelScope.launch {
            val result = initVideoData()
            val data = result.data
            if (result.isSuccess && data != null) {
                applyPermission(result, data)
                hasMore = data.size >= 30
                loadMoreLive.postValue(false)
                videoListLive.postValue(data)
            } else {
                // A failed page is not counted, so the next load-more asks for it again.
                page--
                loadMoreLive.postValue(false)
            }
        }
    }

    fun getTotal(): Int = total

    fun setTotal(total: Int) {
        this.total = total
    }

    /** 设置是否还有下一页 */
    fun setHasMore(hasMore: Boolean) {
        this.hasMore = hasMore
    }
}
