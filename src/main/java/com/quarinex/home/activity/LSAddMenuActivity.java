/*
 * Activity side of the LSAddMenuContract screen, where the user picks menu entries. The activity
 * only builds widgets and forwards each user action to mPresenter. The presenter pushes state back
 * through the View callbacks. onCreate wires a hidden done action, a ListView whose header row
 * holds menu icons, and the megv edit grid, then asks the presenter to load data. The presenter
 * then fills the header icons and the count text, and switches between edit and normal mode
 * through editViewState and setTitleState. gridAdapter is created only in updateDataSet, so
 * notifyData, editViewState and setMenuContent depend on that callback having come first.
 */
package com.quarinex.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quarinex.tool.cusview.SimpleGridView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;
import com.quarinex.home.R2;
import com.quarinex.home.model.LSCmsModel;
import com.quarinex.home.model.MenuChildModel;
import com.quarinex.home.presenter.LSAddMenuContract;
import com.quarinex.home.presenter.LSAddMenuPresenter;
import com.quarinex.router.Router;

import java.util.List;

import adapter2.CommonAdapter;

import app.actionbar.Action2;
import app.actionbar.TextAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import statusbar.StatusBarUtils;

import router.Route;

import menu.MenuAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@Route(path = "lsaddmodel")
public class LSAddMenuActivity extends BSBaseActivity<LSAddMenuContract.View, LSAddMenuPresenter>
        implements LSAddMenuContract.View, MenuAdapter.MenuItemListener {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;

    @BindView(R2.id.lv)
    ListView listView;

    @BindView(R2.id.isedit)
    LinearLayout isedit;

    @BindView(R2.id.title)
    TextView title;

    @BindView(R2.id.megv)
    SimpleGridView megv;


    public TextView editButton;
    public LinearLayout container;
    public TextView tipView;
    public MenuAdapter menuAdapter;

    /**
     * Adapter for the megv edit grid; it stays null until updateDataSet builds it from the model's
     * own menu list.
     */
    public CommonAdapter<MenuChildModel> gridAdapter;

    public View headView;

    /**
     * Title-bar text action for leaving edit mode; its view is hidden in onCreate and
     * setTitleState, and shown only by editViewState.
     */
    public Action2 doneAction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_menu;
    }

    @Override
    public LSAddMenuPresenter createPresenter() {
        return new LSAddMenuPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        doneAction = new TextAction("完成") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView tv = (TextView) super.getActionView(parent);
                tv.setTextColor(Color.WHITE);
                tv.setPadding(20, 0, 20, 0);
                return tv;
            }

            @Override
            public void performAction(View view) {
                // Whether and how edit mode ends is left to the presenter; this action changes no
                // views itself.
                mPresenter.resetMenuEdit();
            }
        };

        // Both the back arrow and, in edit mode, the cancel icon go to the presenter; only navBack
        // actually closes the screen.
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onBack();
            }
        });

        StatusBarUtils.setupStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "我的常用", doneAction, true);
        // This must follow initTitleBarWithBackPress, which puts doneAction into the bar; before
        // that, findActionView has no view for it.
        titleBar.findActionView(doneAction).setVisibility(TextView.GONE);

        // Inflated with no parent, so the ListView supplies its layout params once the view
        // becomes the header.
        headView = LayoutInflater.from(this).inflate(R.layout.view_head_all_menu, null);

        // The header is added before setAdapter, the order that older platform versions of
        // ListView require.
        listView.addHeaderView(headView);

        // Rows come from the presenter's adapter list and appear after notifyData or
        // updateHomeAdapter; passing this routes child taps to onItemClick.
        menuAdapter = new MenuAdapter(mContext, R.layout.item_menu_view, mPresenter.getAdapterList(), this);

        listView.setAdapter(menuAdapter);

        editButton = headView.findViewById(R.id.edit);
        container = headView.findViewById(R.id.conll);
        tipView = headView.findViewById(R.id.tv_tip);
        // The tip starts hidden; only setCountMenuNum changes its visibility later.
        tipView.setVisibility(View.GONE);

        // Tapping a grid cell asks the presenter to remove the item at that cell's position.
        megv.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, View view, int i) {
                mPresenter.removeMenuItem(i);
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.enterEditMode();
            }
        });

        // Loading starts only after every view and adapter above exists, because the presenter
        // calls back into them.
        mPresenter.loadMenuData();

        mPresenter.loadMenuParents();
    }

    @Override
    public void navBack() {
        onBackPressed();
    }

    @Override
    public void setCountMenuNum(String menuNum, int isShow) {
        title.setText(menuNum);
        tipView.setVisibility(isShow);
    }

    @Override
    public void notifyData() {
        // Redraws both the edit grid and the menu list; gridAdapter must already have been built
        // by updateDataSet.
        gridAdapter.notifyDataSetChanged();
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTitleState() {
        titleBar.setTitle("我的常用");
        titleBar.findActionView(doneAction).setVisibility(View.GONE);
        headView.setVisibility(View.VISIBLE);
        // Padding 0 undoes the negative top padding that editViewState sets, which brings the
        // header back into view.
        headView.setPadding(0, 0, 0, 0);
        isedit.setVisibility(View.GONE);
        menuAdapter.setEdit(false);
        titleBar.setNavigationIcon(R.drawable.ls_icon_back);
    }

    @Override
    public void onItemClick(int groupPos, int childPos, boolean isedit) {
        // Forwards the group and child positions and the adapter's edit flag unchanged to the
        // presenter.
        mPresenter.handleChildClick(groupPos, childPos, isedit);
    }

    @Override
    public void addTextView() {
        // The ellipsis tile is 25dp square with a 12dp left margin, the same as the icons from
        // addMenuView, so it lines up with them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(25f), DensityUtil.dpToPx(25f));
        params.setMargins(DensityUtil.dpToPx(12f), 0, 0, 0);
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setText("…");
        tv.setLayoutParams(params);
        container.addView(tv);
    }

    @Override
    public void navigateToMenu(String cms) {
        // The cms string is used as the router path for the target screen.
        Router.getInstance().build(cms).navigation(mContext);
    }

    @Override
    public void removeView() {
        // Clears every icon and ellipsis tile from the header row.
        container.removeAllViews();
    }

    @Override
    public void addMenuView(String menuImg) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(25f), DensityUtil.dpToPx(25f));
        params.setMargins(DensityUtil.dpToPx(12f), 0, 0, 0);
        ImageView iv = new ImageView(mContext);
        iv.setLayoutParams(params);
        // DiskCacheStrategy.ALL keeps both the original and the resized image on disk.
        Glide.with(mContext)
                .load(menuImg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
        container.addView(iv);


    }

    @Override
    public void editViewState(List<MenuChildModel> select) {

        headView.setVisibility(View.GONE);
        // A negative top padding equal to the header's current height pulls its content out of
        // view. setTitleState resets the padding to 0.
        headView.setPadding(0, -headView.getHeight(), 0, 0);
        titleBar.findActionView(doneAction).setVisibility(View.VISIBLE);
        titleBar.setTitle("我的常用编辑");
        isedit.setVisibility(View.VISIBLE);
        menuAdapter.setEdit(true);
        titleBar.setNavigationIcon(R.drawable.ls_text_cancel);
        // The grid now shows the selected items that the presenter passes in.
        gridAdapter.setList(select);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateHomeAdapter() {
        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateDataSet(LSCmsModel model) {

        // A new adapter is built on each call, bound to model.getMyMenuList(), and it replaces any
        // earlier adapter on megv.
        gridAdapter = new CommonAdapter<MenuChildModel>(mContext, R.layout.view_brand_item_gridview, model.getMyMenuList()) {
            @Override
            public void convert(ViewGroup parent, View view, MenuChildModel menuChildModel, int position) {
                // isTjk items hide the badge and show the fixed ls_tjk image. All other items show
                // a delete badge when isMyCheck is true and an add badge otherwise.
                view.findViewById(R.id.isselect).setVisibility(menuChildModel.isTjk() ? View.GONE : View.VISIBLE);
                ((ImageView) view.findViewById(R.id.isselect)).setImageResource(menuChildModel.isMyCheck() ? R.drawable.ls_shanchu : R.drawable.ls_tianjia);
                ImageView img = view.findViewById(R.id.imageView);
                TextView tv = view.findViewById(R.id.textView);
                if (!menuChildModel.isTjk()) {
                    // Loads the remote icon, with ls_empty_menu shown while it loads and if it
                    // fails.
                    Glide.with(LSAddMenuActivity.this.mContext)
                            .load(menuChildModel.getIconUrl())
                            .error(R.drawable.ls_empty_menu)
                            .placeholder(R.drawable.ls_empty_menu)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                } else {
                    img.setImageResource(R.drawable.ls_tjk);
                }
                tv.setText(menuChildModel.getName());
            }
        };

        megv.setAdapter(gridAdapter);
    }

    @Override
    public void setMenuContent(List<MenuChildModel> gridChildList) {
        // Replaces the grid's rows with gridChildList.
        gridAdapter.setList(gridChildList);
    }
}
