/*
 * Inflates an on/off toggle that starts on; its state is the ImageView's selected flag, mirrored
 * by swapping the image. The row is shown only when the topic's first video has a local file.
 * isSelected is true only when the row is visible and the toggle is on, so a hidden switch reads
 * as off. bindView must run before updateFromTopic, setVideoBean or isSelected.
 */
package app.publish2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.component.officialaccounts.R;

import java.util.List;

public class PublishSwitchSection {

    public Context context;
    public View switchRoot;
    public ImageView switchView;

    public PublishSwitchSection(Context context) {
        this.context = context;
    }

    public void bindView(ViewGroup viewParent) {
        // This local shadows the field, which is why the code below uses this.switchView and
        // PublishSwitchSection.this.switchView to reach the ImageView.
        View switchView = LayoutInflater.from(context).inflate(getLayoutId(), viewParent);
        switchRoot = switchView.findViewById(R.id.cl_switch_root);
        this.switchView = (ImageView) switchView.findViewById(R.id.iv_switch);


        this.switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = !PublishSwitchSection.this.switchView.isSelected();
                PublishSwitchSection.this.switchView.setSelected(isCheck);
                if (isCheck) {
                    PublishSwitchSection.this.switchView.setImageResource(R.drawable.officialaccount_head_enable);
                } else {
                    PublishSwitchSection.this.switchView.setImageResource(R.drawable.officialaccount_head_unenable);
                }

            }
        });
        // Set after the listener is attached, so the toggle opens as on and the first tap turns it
        // off.
        this.switchView.setSelected(true);
        this.switchView.setImageResource(R.drawable.officialaccount_head_enable);
    }


    public void updateFromTopic(TopicModel info) {
        // Only the first video entry decides visibility. info and its extend are dereferenced
        // without checks, so both must be non-null.
        List<TopicModel.ExtendBean.VideoBean> videoBeans = info.getExtend().getVideo_url();
        if (videoBeans != null && !videoBeans.isEmpty()) {
            setVideoBean(videoBeans.get(0));
        } else {
            switchRoot.setVisibility(View.GONE);
        }
    }

    /**
     * 视频有本地文件时才显示开关
     */
    public void setVideoBean(TopicModel.ExtendBean.VideoBean video) {
        // A video with no local file hides the whole row, which also makes isSelected false.
        if (video.getLocalVideo() != null) {
            switchRoot.setVisibility(View.VISIBLE);
        } else {
            switchRoot.setVisibility(View.GONE);
        }
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_switch_layout;
    }

    public boolean isSelected() {
        return switchRoot.getVisibility() == View.VISIBLE && switchView.isSelected();
    }



}
