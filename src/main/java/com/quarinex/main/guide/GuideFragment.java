/*
 * Displays one page of the guide: an image, plus a start button that is shown only on the final
 * page. Tapping the button opens the main route and finishes the host activity. newInstance stores
 * the index, image resource and page count in the arguments bundle. onCreate reads them back into
 * fields, and onViewCreated applies them to the bound views. onDestroy empties the view tree and
 * drops the image drawable.
 */
package com.quarinex.main.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.main.R;
import com.quarinex.main.R2;
import com.quarinex.router.Router;

public class GuideFragment extends BSBaseFragment implements View.OnClickListener {

    public int pageIndex;
    public int resId;
    public int pageCount;

    @BindView(R2.id.iv_image)
    ImageView ivImage;
    @BindView(R2.id.tv_start)
    TextView tvStart;

    /**
     * The values travel in the arguments under the keys "index", "resId" and "size", so they are
     * restored along with the fragment; onCreate must read the same keys.
     */
    public static GuideFragment newInstance(int index, int resId, int pageCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("resId", resId);
        bundle.putInt("size", pageCount);
        GuideFragment guideFragment = new GuideFragment();
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_guide;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        Router.getInstance().build("main").navigation(mContext);
        finishActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because the arguments are read without a null
        // check.
        pageIndex = getArguments().getInt("index");
        resId = getArguments().getInt("resId");
        pageCount = getArguments().getInt("size");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        View view = getView();
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
        if (ivImage != null) {
            ivImage.setImageDrawable(null);
            ivImage = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivImage.setImageResource(resId);
        // With 3 pages, only index 2 satisfies 2 + 1 == 3, so the button appears on the last page
        // alone.
        tvStart.setVisibility(pageIndex + 1 == pageCount ? View.VISIBLE : View.GONE);
        tvStart.setOnClickListener(this);
    }
}
