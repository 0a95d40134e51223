/*
 * Builds a poster's item views inside a LinearLayout through data binding. bindGoodsList clears
 * the layout and passes each item to bindPosterItem. bindPosterItem reads the item's view type,
 * gets the layout from getPosterItemLayout, inflates it into the container and sets the matching
 * model as the binding's vm. loadMiniCode loads an image URL into an ImageView with Glide.
 */
package app.poster.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.daldenia.app.xiaotongren.R;
import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterBannerItemLayoutBinding;
import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterGoodsItemMultipleLayoutBinding;
import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterGoodsItemSingleLayoutBinding;
import com.daldenia.app.xiaotongren.databinding.XiaoTongRenPosterMinicodeItemLayoutBinding;
import com.daldenia.app.xiaotongren.model.Poster;

import java.util.List;

import kotlin.jvm.JvmStatic;

import util.CollectionUtils;

public class PosterBindings {

    // 视图类型: 131103 横幅, 131119 单个商品, 131135 多个商品, 131151 小程序码
    public static void bindPosterItem(Object item, ViewGroup viewGroup, LayoutInflater inflater) {
        // An item that does not implement Poster.ViewTyped, or whose type is outside the four
        // cases, adds no view.
        if (item instanceof Poster.ViewTyped) {
            Poster.ViewTyped viewTyped = (Poster.ViewTyped) item;
            int itemViewType = viewTyped.getViewType();
            ViewDataBinding binding = null;
            switch (itemViewType) {
                case 131103:
                    // Inflating with attachToParent true appends the view to viewGroup, so items
                    // appear in list order. An item reporting this type must be a
                    // Poster.Banner.BannerBean, or the cast throws ClassCastException.
                    binding = DataBindingUtil.inflate(inflater, getPosterItemLayout(itemViewType), viewGroup, true);
                    ((XiaoTongRenPosterBannerItemLayoutBinding) binding).setVm((Poster.Banner.BannerBean) viewTyped);
                    break;
                case 131135:
                    binding = DataBindingUtil.inflate(inflater, getPosterItemLayout(itemViewType), viewGroup, true);
                    ((XiaoTongRenPosterGoodsItemMultipleLayoutBinding) binding).setVm((Poster.Goods) viewTyped);
                    break;
                case 131119:
                    binding = DataBindingUtil.inflate(inflater, getPosterItemLayout(itemViewType), viewGroup, true);
                    ((XiaoTongRenPosterGoodsItemSingleLayoutBinding) binding).setVm((Poster.Goods) viewTyped);
                    break;
                case 131151:
                    binding = DataBindingUtil.inflate(inflater, getPosterItemLayout(itemViewType), viewGroup, true);
                    ((XiaoTongRenPosterMinicodeItemLayoutBinding) binding).setVm((Poster.MiniCode) viewTyped);
                    break;
            }
        }
    }


    /**
     * Any other type returns 0, but bindPosterItem only calls this for its four handled types.
     */
    public static int getPosterItemLayout(int itemViewType) {
        if (itemViewType == 131103) {
            return R.layout.xiao_tong_ren_poster_banner_item_layout;
        } else if (itemViewType == 131119) {
            return R.layout.xiao_tong_ren_poster_goods_item_single_layout;
        } else if (itemViewType == 131135) {
            return R.layout.xiao_tong_ren_poster_goods_item_multiple_layout;
        } else if (itemViewType == 131151) {
            return R.layout.xiao_tong_ren_poster_minicode_item_layout;
        }
        return 0;
    }

    @BindingAdapter(value = {"xiaoTongRenLinearLayoutViewListData"}, requireAll = false)
    @JvmStatic
    public static void bindGoodsList(LinearLayout linearLayout, List<Object> items) {
        // Clearing first means a rebind replaces the old item views instead of adding to them.
        // When CollectionUtils.isEmpty reports the list empty, the layout is left with no
        // children.
        linearLayout.removeAllViews();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(linearLayout.getContext());
        for (Object item : items) {
            bindPosterItem(item, linearLayout, inflater);
        }
    }


    @BindingAdapter(value = {"binding_xiaoTongRenMiniCode"}, requireAll = false)
    @JvmStatic
    public static void loadMiniCode(ImageView imageView, String url) {
        // Glide replaces any earlier request on this ImageView, so rebinding with a new url shows
        // the latest image.
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

}
