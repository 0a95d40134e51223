/*
 * Inflates the publish screen's action bar with three button groups (create, up and down), and
 * routes each button tap to the presenter. updateVisibility shows at most one group, chosen from
 * the topic's id and status. Most actions go through presenter.onPermissionRequest and run only
 * from onGranted, while tv_up and tv_down call the presenter directly. setPresenter must be called
 * before the first tap, because every listener reads the presenter field at click time.
 */
package app.publish2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.app.officialaccounts.ui.mvp.LKOfficialAccountPublishContract;
import com.daldenia.component.officialaccounts.R;

public class PublishOperationBar {


    /**
     * Read when a button is clicked, not when listeners are attached, so it may be set before or
     * after bindView as long as it is set before the first tap.
     */
    public LKOfficialAccountPublishContract.Presenter presenter;
    public Context context;
    public LinearLayout up;
    public LinearLayout down;
    public LinearLayout create;

    public PublishOperationBar(Context context) {
        this.context = context;
    }

    public void bindView(ViewGroup viewParent) {
        View operationView = LayoutInflater.from(context).inflate(getLayoutId(), viewParent);
        create = (LinearLayout) operationView.findViewById(R.id.ll_create);
        up = (LinearLayout) operationView.findViewById(R.id.ll_up);
        down = (LinearLayout) operationView.findViewById(R.id.ll_down);
        create.findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The create button runs presenter.onCancel only once permission is granted. Each
                // onDenied in this bar is empty, so refusing leaves the screen unchanged and shows
                // no message.
                presenter.onPermissionRequest(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        presenter.onCancel();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });
        // The draft button maps to presenter.onSubmit, behind the same permission request.
        create.findViewById(R.id.tv_draft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPermissionRequest(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        presenter.onSubmit();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });
        // The up group's main button calls onPublishClick with no permission step.
        up.findViewById(R.id.tv_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPublishClick();

            }
        });
        // The save buttons in the up group and the down group both call presenter.edit after
        // permission is granted.
        up.findViewById(R.id.tv_up_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPermissionRequest(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        presenter.edit();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });
        // The down group's main button calls onImageSelect directly, with no permission step.
        down.findViewById(R.id.tv_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onImageSelect();
            }
        });
        down.findViewById(R.id.tv_down_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPermissionRequest(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        presenter.edit();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });
    }


    /**
     * topic must be non-null and bindView must have run. An empty or null topic id shows create;
     * otherwise status 1 shows up, status 2 shows down, and any other status hides all three. For
     * example, id "x" with status 3 shows no group.
     */
    public void updateVisibility(TopicModel topic) {
        if (TextUtils.isEmpty(topic.getTopic_id())) {
            //新建
            create.setVisibility(View.VISIBLE);
            up.setVisibility(View.GONE);
            down.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(topic.getTopic_id()) && topic.getStatus() == 1) {
            create.setVisibility(View.GONE);
            up.setVisibility(View.VISIBLE);
            down.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(topic.getTopic_id()) && topic.getStatus() == 2) {
            create.setVisibility(View.GONE);
            up.setVisibility(View.GONE);
            down.setVisibility(View.VISIBLE);
        } else {
            create.setVisibility(View.GONE);
            up.setVisibility(View.GONE);
            down.setVisibility(View.GONE);
        }
    }

    public void setPresenter(LKOfficialAccountPublishContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_operation_layout;
    }
}
