package app.cms;

public interface CmsResult<T> {
}
