package z20;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import v20.j_2;

/**
 * Stand-in for SmartRefreshLayout's OnRefreshListener under the minified name the code imports:
 * the layout it hears is the minified RefreshLayout (v20.j_2).
 */
public interface d_2 extends OnRefreshListener {
    void onRefresh(@NonNull j_2 refreshLayout);

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        onRefresh((j_2) refreshLayout);
    }
}
