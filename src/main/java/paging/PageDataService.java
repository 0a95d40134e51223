package paging;

/**
 * Where a paged list gets its pages: loads page pageNo of pageSize items and reports to the callback.
 */
public interface PageDataService<T> {

    void getPageData(int pageNo, int pageSize, PageCallback<T> callback);
}
