/*
 * Banner container that inflates a template, builds a ViewPager inside the template's banner area
 * and ties the template's RectIndicator to it when an adapter or list is set. XML attributes are
 * read in the constructor before the views are built, so the indicator location, the looping
 * choice and auto-scroll are fixed for the life of the view. A CircleIndicator is also created and
 * padded; getIndicator and the gravity and padding setters act on it.
 */
package com.quarinex.component.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quarinex.component.R;
import com.quarinex.component.view.viewpagerindicator.indicator.RectIndicator;

import graphics.sticker.ImageUrlProvider;
import graphics.sticker.ItemClickListener;

import java.util.List;

public class BannerLayout extends RelativeLayout {

    /**
     * The Chinese note reads "overlapping, centred at the bottom".
     */
    public enum IndicatorLocation {
        OVERLAY, BOTTOM//重叠，居中在底部
    }

    private CircleIndicator mIndicator;
    private ViewPager mViewPager;
    private RelativeLayout rlBanner;
    private RectIndicator rectIndicator;
    private Context mContext;
    private boolean isAutoScroll = true;
    private boolean isCircle = true;
    private boolean isIndicatorVisible = true;
    /**
     * Used when the XML does not set indicatorLocation, and when the view is built from code.
     */
    private final IndicatorLocation DEFAULT_LAYOUT = IndicatorLocation.OVERLAY;
    private IndicatorLocation indicatorLocation = DEFAULT_LAYOUT;

    /**
     * Set at the end of initViews; setContentHeight and setIndicatorPadding do nothing until then.
     */
    private boolean isInitialized;

    /**
     * Scale used to turn dp values into pixels.
     */
    private float density;

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Handle attributes (xml) here
     */
    private void handleTypedArray(Context context, AttributeSet attrs) {

        // With no attributes, as in the one-argument constructor, the field defaults stay.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerLayout);
        // The attribute holds an enum ordinal: 0 is OVERLAY and 1 is BOTTOM. Any other value
        // indexes past values() and throws.
        int index = typedArray.getInt(R.styleable.BannerLayout_indicatorLocation, DEFAULT_LAYOUT.ordinal());
        indicatorLocation = IndicatorLocation.values()[index];
        isAutoScroll = typedArray.getBoolean(R.styleable.BannerLayout_autoScroll, true);
        isCircle = typedArray.getBoolean(R.styleable.BannerLayout_isCircle, true);

        isIndicatorVisible = typedArray.getBoolean(R.styleable.BannerLayout_indicatorVisible, true);
        // Releases the TypedArray; it must not be read after this.
        typedArray.recycle();
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Attributes must be read before initViews, because isCircle, isAutoScroll and
        // indicatorLocation decide which views are built.
        handleTypedArray(context, attrs);
        density = getResources().getDisplayMetrics().density;
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the template to this layout, so the lookups below
        // search the inflated children.
        View view = View.inflate(mContext, R.layout.cms_template_banner, this);
        rlBanner = (RelativeLayout) view.findViewById(R.id.rl_banner);
        rectIndicator = (RectIndicator) view.findViewById(R.id.rectIndicator);

        // Only the looping pager receives the auto-scroll setting; a plain ViewPager ignores
        // isAutoScroll.
        if (isCircle){
            mViewPager = new KidsLoopViewPager(mContext);
            ((KidsLoopViewPager) mViewPager).setAutoScroll(isAutoScroll);
        }else {
            mViewPager = new ViewPager(mContext);
        }

        mIndicator = new CircleIndicator(mContext);
        RelativeLayout.LayoutParams config = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        config.addRule(ALIGN_PARENT_BOTTOM);
        // Indicator padding of 10dp on the sides and 5dp on top and bottom; at density 2.0 that is
        // 20 px and 10 px.
        int position10 = (int) (10 * density);
        int position5 = (int) (5 * density);
        mIndicator.setPadding(position10, position5, position10, position5);

        // BOTTOM puts the pager in a vertical LinearLayout with height 0 and weight 1, so it fills
        // the container; OVERLAY adds the pager straight into rlBanner.
        if (indicatorLocation == IndicatorLocation.BOTTOM) {
            RelativeLayout.LayoutParams viewPagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            LinearLayout llContainer = new LinearLayout(mContext);
            llContainer.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
            layoutParams.weight = 1;
            llContainer.addView(mViewPager, layoutParams);
            rlBanner.addView(llContainer, viewPagerParams);
        }else{
            RelativeLayout.LayoutParams viewPagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            rlBanner.addView(mViewPager, viewPagerParams);
        }
        isInitialized = true;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(listener);
        }
    }

    public int getCurrentItem() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        }
        // Falls back to 0 when there is no pager.
        return 0;
    }

    public CircleIndicator getIndicator() {
        return mIndicator;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    /**
     * The adapter is set before the indicator binds to the pager; the indicator is then reset to
     * position 0 and told the adapter's item count.
     */
    public <T extends ImageUrlProvider> void setBannerAdapter(final BaseBannerAdapter<T> adapter) {
        mViewPager.setAdapter(adapter);
        rectIndicator.setWithViewPager(mViewPager);
        rectIndicator.setVisibility(isIndicatorVisible ? View.VISIBLE : View.GONE);
        rectIndicator.updatePosition(0, 0);
        rectIndicator.setItemCount(adapter.getCount());
    }

    /**
     * Wraps the list in a DefaultBannerAdapter and then wires the indicator with the same steps as
     * setBannerAdapter.
     */
    public <T extends ImageUrlProvider> void setBannerList(List<T> list, ItemClickListener<T> itemClickListener) {
        BaseBannerAdapter adapter = new DefaultBannerAdapter<T>(list, itemClickListener);
        mViewPager.setAdapter(adapter);
        rectIndicator.setWithViewPager(mViewPager);
        rectIndicator.setVisibility(isIndicatorVisible ? View.VISIBLE : View.GONE);
        rectIndicator.updatePosition(0, 0);
        rectIndicator.setItemCount(adapter.getCount());
    }

    /**
     * Height in pixels. In BOTTOM it sizes the pager, otherwise this whole layout. When no params
     * exist yet, MATCH_PARENT width params are installed first; otherwise only the height field of
     * the existing params changes.
     */
    public void setContentHeight(int height) {
        if (!isInitialized) {
            return;
        }
        if (indicatorLocation == IndicatorLocation.BOTTOM) {
            if (mViewPager.getLayoutParams() == null) {
                ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                mViewPager.setLayoutParams(vp);
            }
            ViewGroup.LayoutParams vp = mViewPager.getLayoutParams();
            vp.height = height;
        } else {
            if (getLayoutParams() == null) {
                ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                setLayoutParams(vp);
            }
            ViewGroup.LayoutParams vp = getLayoutParams();
            vp.height = height;
        }
    }

    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            // Moves with a smooth scroll animation.
            mViewPager.setCurrentItem(item, true);
        }
    }

    public void setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity layoutGravity) {
        mIndicator.setIndicatorLayoutGravity(layoutGravity);
    }

    /**
     * Values are in pixels and replace the 10dp and 5dp padding set in initViews.
     */
    public void setIndicatorPadding(int left, int top, int right, int bottom) {
        if (!isInitialized) {
            return;
        }
        mIndicator.setPadding(left, top, right, bottom);
    }
}
