/*
 * Shows a list of items of type T in a full-screen pager, one fragment page per item, with a title
 * reading "position/total". initView wires the views and the FragmentStatePagerAdapter, then
 * bindData fills items from the subclass's loadData and jumps to the requested index. Each page is
 * an ImageFragment that knows only its index and hands its inflated view back to
 * onFragmentViewCreated, so subclasses decide what a page shows. Back and check clicks go to
 * subclass hooks, and photo taps close the screen.
 */
package com.quarinex.album;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import statusbar.StatusBarUtil;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

public abstract class ImagePreviewActivity<T> extends AlbumBaseActivity implements OnPhotoTapListener, OnOutsidePhotoTapListener {

    public List<T> items = new ArrayList<>();
    public int currentIndex;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;

    public View titleBar;
    public ImageView backButton;
    public ImageView checkButton;
    public TextView titleText;

    @Override
    public int bindLayoutId() {
        return R.layout.album_preview;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        // Uses pagerAdapter and viewPager, so initView must have run first; a null or empty result
        // from loadData closes the screen before anything is shown.
        int index = getIntent().getIntExtra("index", 0);

        List<T> list = loadData();
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }

        // Clamps the requested index into range: with 5 items an index of 7 becomes 4, and -2
        // becomes 0.
        currentIndex = Math.max(0, Math.min(index, list.size() - 1));
        items.addAll(list);
        pagerAdapter.notifyDataSetChanged();

        viewPager.setCurrentItem(currentIndex);

        updateTitle(currentIndex, items.size());
    }

    @Override
    public void initView(View root) {
        titleBar = findViewById(R.id.layout_titlebar);
        backButton = findViewById(R.id.img_back);
        checkButton = findViewById(R.id.img_check);
        titleText = findViewById(R.id.tv_title);

        StatusBarUtil.setStatusBarColor(this, 255, Color.parseColor("#CC000000"), titleBar);

        viewPager = findViewById(R.id.vp_image);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCheckClicked();
            }
        });
    }

    /**
     * Because getItemPosition returns POSITION_NONE, the change notice rebuilds every page with
     * its new index. Removing the last item closes the screen, otherwise the title is refreshed
     * from the pager's current page.
     */
    public void removeItem(int index) {
        items.remove(index);
        pagerAdapter.notifyDataSetChanged();

        if (pagerAdapter.getCount() == 0) {
            finish();
            return;
        }

        updateTitle(viewPager.getCurrentItem(), items.size());
    }

    @Override
    public void onDestroy() {
        if (items != null) {
            items.clear();
        }
        super.onDestroy();
    }

    public abstract List<T> loadData();

    public abstract void onBackClicked();

    public abstract void onCheckClicked();

    /**
     * Takes the index from viewPager.getCurrentItem rather than from the position argument;
     * updateTitle shows it one-based.
     */
    public void onPageChanged(int position) {
        updateTitle(viewPager.getCurrentItem(), items.size());
    }

    /**
     * Page fragment that holds only its position in items; the index is read from the arguments
     * Bundle in onCreate, so it survives the fragment being recreated.
     */
    public static class ImageFragment extends Fragment {
        public int index;

        public static ImageFragment newInstance(int index) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", index);
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            index = getArguments().getInt("index");
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.album_fragment_scale_image, null, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            // The host must be an ImagePreviewActivity, or this cast fails; the subclass then
            // binds the content for this page's index into the inflated view.
            ImagePreviewActivity<?> imagePreviewActivity = (ImagePreviewActivity) getContext();
            imagePreviewActivity.onFragmentViewCreated(view, savedInstanceState, index);
        }
    }

    public abstract void onFragmentViewCreated(View view, @Nullable Bundle savedInstanceState, int index);

    /**
     * Both tap listeners close the preview, whether the tap lands on the photo or outside it.
     */
    @Override
    public void onOutsidePhotoTap(ImageView imageView) {
        finish();
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        finish();
    }

    /**
     * Converts the zero-based index to one-based: index 2 of 5 items reads "3/5".
     */
    public void updateTitle(int index, int totalCount) {
        titleText.setText(String.format("%d/%d", index + 1, totalCount));
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageFragment.newInstance(position);
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages, so after a
         * removal each ImageFragment gets its new index instead of keeping a stale one.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
