package bbs;

/**
 * Where a paged list stands: the next page it asks for, the size of a full page, and whether more
 * may follow.
 */
public class LoadMoreParams {
    public int page;
    public int pageSize;
    public boolean hasMore;
}
