/*
 * Shows the company's organisation as a two-level list: the company name heads a list of nodes,
 * and each node has a collapsible list of departments. onCreate shows the company name from the
 * logged-in session and asks LSOrganizationalPresenter to load the nodes, or calls reLogin when
 * there is no login info. updataDate sets an adapter for the nodes and, inside each node row, a
 * nested adapter for its departments. Tapping a department, or a node's arrow image, opens the
 * lsmemberlist route with that id as memberid. Tapping a name toggles the list beneath it.
 */
package com.quarinex.im.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import adapter2.CommonAdapter;

import app.common.TitleBarHelper;
import app.login.UserSession;

import statusbar.StatusBarUtils;

import com.quarinex.basic.view.grid.SimpleListView;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.model.DeptListBean;
import com.quarinex.im.model.LSOrganizationModel;
import com.quarinex.im.presenter.LSOrganizationalContact;
import com.quarinex.im.presenter.LSOrganizationalPresenter;
import com.quarinex.router.Router;
import com.daldenia.im.R;

import java.util.List;

import router.Route;

/**
 * 废弃
 */
@Deprecated
@Route(path = "lsrganizational")
public class LSOrganizationalActivity extends BSBaseActivity<LSOrganizationalContact.View, LSOrganizationalPresenter> implements LSOrganizationalContact.View {
    public ListView listView;
    public TitleBarLayout titleBar;
    public TypeFaceTextView companyName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_organizational;
    }

    @Override
    public LSOrganizationalPresenter createPresenter() {
        return new LSOrganizationalPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        listView = findViewById(R.id.lv);
        companyName = findViewById(R.id.company_name);
        companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is chosen from the visibility before toggling: a visible list gets
                // ls_sjgy as it closes, and a hidden one gets ls_sjgx as it opens.
                Drawable drawable = ContextCompat.getDrawable(LSOrganizationalActivity.this.mContext,
                        listView.getVisibility() == View.VISIBLE ? R.drawable.ls_sjgy : R.drawable.ls_sjgx);
                // setCompoundDrawables does not size the drawable, so its bounds must be set first
                // or it draws with zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                companyName.setCompoundDrawables(drawable, null, null, null);
                // The flip comes after the icon is chosen, so both visibility reads see the same
                // old state.
                listView.setVisibility(listView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "通讯录", null, true);
        // Login info is read from the session twice. When it is absent, nothing loads and reLogin
        // is called instead.
        if (UserSession.getInstance().getLsLoginInfoModel() != null) {
            companyName.setText(UserSession.getInstance().getLsLoginInfoModel().getCompanyName());
            mPresenter.loadOrganizations();
        } else {
            reLogin();
        }
    }

    @Override
    public void updataDate(List<LSOrganizationModel> list) {
        // Each result installs a new adapter, replacing the previous list.
        listView.setAdapter(new CommonAdapter<LSOrganizationModel>(mContext, R.layout.item_organizational, list) {
            @Override
            public void convert(ViewGroup parent, View itemView, LSOrganizationModel item, int position) {
                // Listeners and the nested adapter are created anew each time convert runs for a
                // row, so they always refer to that call's item.
                TypeFaceTextView dataName = itemView.findViewById(R.id.company_name);
                SimpleListView deptView = itemView.findViewById(R.id.second);
                ImageView imageView = itemView.findViewById(R.id.rightbotton);
                dataName.setText(item.getNodeName());
                // Inside this nested convert, item and dataName refer to the department row and
                // shadow the outer node's names.
                deptView.setAdapter(new CommonAdapter<DeptListBean>(LSOrganizationalActivity.this.mContext, R.layout.item_second_organizational, item.getDeptList()) {
                    @Override
                    public void convert(ViewGroup parent, View itemView, DeptListBean item, int position) {
                        TypeFaceTextView dataName = itemView.findViewById(R.id.dept_name);
                        dataName.setText(item.getNodeName());
                    }
                });
                deptView.setOnItemClickListener(new SimpleListView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object parent, View view, int position) {
                        Bundle bundle = new Bundle();
                        // position indexes the outer node's getDeptList, which is the same list
                        // the nested adapter shows.
                        bundle.putString("memberid", item.getDeptList().get(position).getId());
                        Router.getInstance().build("lsmemberlist").with(bundle).navigation(LSOrganizationalActivity.this.mContext);
                    }

                });
                dataName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast holds because this listener is attached only to dataName.
                        TypeFaceTextView textView = (TypeFaceTextView) v;
                        // Uses the same choose-then-toggle order as the company header, applied to
                        // this row's department list.
                        Drawable drawable = ContextCompat.getDrawable(LSOrganizationalActivity.this.mContext,
                                deptView.getVisibility() == View.VISIBLE ? R.drawable.ls_sjgy : R.drawable.ls_sjgx);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(drawable, null, null, null);
                        deptView.setVisibility(deptView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                });

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Passes the node's own id, whereas a department tap passes that
                        // department's id.
                        bundle.putString("memberid", item.getId());
                        Router.getInstance().build("lsmemberlist").with(bundle).navigation(LSOrganizationalActivity.this.mContext);
                    }
                });
            }
        });
    }

}
