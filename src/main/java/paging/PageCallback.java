package paging;

import com.quarinex.component.function.net.KidException;

import java.util.List;

/**
 * Told how the load of one page of a list goes: it starts, then either the page arrives (its number,
 * the number of pages and its items) or the load fails.
 */
public interface PageCallback<T> {

    void onStart();

    void onSuccess(int currentPage, int totalPages, List<T> items);

    void onFail(KidException exception);
}
