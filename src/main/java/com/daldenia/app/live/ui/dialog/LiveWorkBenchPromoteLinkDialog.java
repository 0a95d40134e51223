/*
 * Bottom sheet for choosing a promotion target: an activity, a live session, a custom link or a
 * picture. The choice and its LivePromoteLink go to a PromoteChooseListener. Activity and live
 * choices are resolved through LiveActivityApi.pickPromoteLink. Custom links go through a child
 * LiveCustomLinkDialog whose result arrives in onLiveCustomLinkDialogCallback, and a picture is
 * reported at once with no link. Each path calls updateGroups for the chosen type and dismisses
 * once a listener is notified, while the passed-in promoteLink prefills the custom link and
 * supplies its title and image.
 */
package com.daldenia.app.live.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.app.live.ui.api.LiveActivityApi;
import com.daldenia.app.live.ui.module.LivePromoteLink;
import com.daldenia.component.live.R;

import views.GroupUtils;

public class LiveWorkBenchPromoteLinkDialog extends BaseBottomSheetDialog implements LiveCustomLinkDialog.LinkCallback {

    public Group activityGroup;
    public Group liveGroup;
    public Group customLinkGroup;
    public Group picGroup;
    public View closeView;
    public PromoteType type;
    public LivePromoteLink promoteLink;

    /**
     * Sets the fields directly for immediate use and also stores them in the arguments, since a
     * recreated fragment gets only its arguments back.
     */
    public static LiveWorkBenchPromoteLinkDialog newInstance(PromoteType type, LivePromoteLink promoteLink) {
        LiveWorkBenchPromoteLinkDialog dialog = new LiveWorkBenchPromoteLinkDialog();
        dialog.type = type;
        dialog.promoteLink = promoteLink;
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        args.putParcelable("promoteLink", promoteLink);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        // A null type means the fields were lost, as after recreation, so both are restored from
        // the arguments. A dialog created with a null type also takes this path.
        if (type == null && getArguments() != null) {
            type = (PromoteType) getArguments().getSerializable("type");
            promoteLink = getArguments().getParcelable("promoteLink");
        }
        updateGroups(type);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        GroupUtils.setOnClick(activityGroup, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTypeSelected(PromoteType.ACTIVITY);
            }
        });

        GroupUtils.setOnClick(liveGroup, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTypeSelected(PromoteType.LIVE);
            }
        });

        GroupUtils.setOnClick(customLinkGroup, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTypeSelected(PromoteType.CUSTOM_LINK);
            }
        });

        GroupUtils.setOnClick(picGroup, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTypeSelected(PromoteType.PIC);
            }
        });
    }

    /**
     * The parameter type shadows the field, so a selection never changes the field type or
     * promoteLink. ACTIVITY and LIVE get an event name and go to the remote picker. CUSTOM_LINK,
     * PIC and DEFAULT leave the name null and are handled locally.
     */
    public final void onTypeSelected(PromoteType type) {
        String promoteLinkEvent = null;
        if (type == PromoteType.ACTIVITY) {
            promoteLinkEvent = "promoteLinkActivityList";
        } else if (type == PromoteType.LIVE) {
            promoteLinkEvent = "promoteLinkLiveList";
        }
        if (TextUtils.isEmpty(promoteLinkEvent)) {
            updateGroups(type);
            // The editor is prefilled only when the current link is itself a custom link (subType
            // 3); otherwise it opens with an empty string.
            if (type == PromoteType.CUSTOM_LINK) {
                String customLink = "";
                if (promoteLink != null && promoteLink.subType == PromoteType.getType(PromoteType.CUSTOM_LINK)) {
                    customLink = promoteLink.link;
                }
                new LiveCustomLinkDialog.Builder()
                        .setCustomLink(customLink)
                        .build()
                        .show(getChildFragmentManager(), null);
            } else if(getListener() != null) {
                getListener().onChoose(type, null);
                dismissAllowingStateLoss();
            }
        } else {
            LiveActivityApi.pickPromoteLink(getContext(), promoteLink, promoteLinkEvent, new LiveActivityApi.PromoteLinkCallback() {
                @Override
                public void onLinkResult(LivePromoteLink data) {
                    // A null result is ignored, leaving the groups and the dialog as they were.
                    // The picker's desc is copied into title before the result is reported.
                    if (data != null) {
                        updateGroups(type);
                        if (getListener() != null) {
                            data.title = data.desc;
                            getListener().onChoose(type, data);
                            dismissAllowingStateLoss();
                        }
                    }
                }
            });
        }
    }

    public final void updateGroups(PromoteType type) {
        // Exactly one group is visible per concrete PromoteType; DEFAULT or null hides all four.
        GroupUtils.setVisible(activityGroup, type == PromoteType.ACTIVITY);
        GroupUtils.setVisible(liveGroup, type == PromoteType.LIVE);
        GroupUtils.setVisible(customLinkGroup, type == PromoteType.CUSTOM_LINK);
        GroupUtils.setVisible(picGroup, type == PromoteType.PIC);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(View v) {
        closeView = v.findViewById(R.id.iv_close);
        activityGroup = v.findViewById(R.id.group_activity);
        liveGroup = v.findViewById(R.id.group_live);
        customLinkGroup = v.findViewById(R.id.group_custom_link);
        picGroup = v.findViewById(R.id.group_pic);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_work_bench_promote_choose_link;
    }

    @Override
    public void onLiveCustomLinkDialogCallback(String customLink) {
        updateGroups(PromoteType.CUSTOM_LINK);
        if (getListener() != null) {
            // Title and image carry over only when the previous link was also a custom link;
            // otherwise both are empty strings. Link and desc both take the entered text.
            boolean isSameType = promoteLink != null && promoteLink.subType == PromoteType.getType(PromoteType.CUSTOM_LINK);
            LivePromoteLink link = new LivePromoteLink();
            link.link = customLink;
            link.desc = customLink;
            link.title = isSameType ? promoteLink.title : "";
            link.image = isSameType ? promoteLink.image : "";
            link.subType = PromoteType.getType(PromoteType.CUSTOM_LINK);
            getListener().onChoose(PromoteType.CUSTOM_LINK, link);
            dismissAllowingStateLoss();
        }
    }

    public enum PromoteType {
        ACTIVITY,
        LIVE,
        PIC,
        CUSTOM_LINK,
        DEFAULT;

        /**
         * Maps the integer subType to a type: 0 is PIC, 1 is LIVE, 2 is ACTIVITY and 3 is
         * CUSTOM_LINK. Any other value, for example 7, gives DEFAULT.
         */
        public static PromoteType getPromoteLinkType(int subType) {
            if (subType == 1) {
                return LIVE;
            } else if (subType == 2) {
                return ACTIVITY;
            } else if (subType == 3) {
                return CUSTOM_LINK;
            } else if (subType == 0) {
                return PIC;
            }
            return DEFAULT;
        }

        /**
         * Inverse of getPromoteLinkType for the four concrete types. DEFAULT gives -1, which maps
         * back to DEFAULT, so the round trip holds for every constant.
         */
        public static int getType(PromoteType type) {
            if (type == LIVE) {
                return 1;
            } else if (type == ACTIVITY) {
                return 2;
            } else if (type == CUSTOM_LINK) {
                return 3;
            } else if (type == PIC) {
                return 0;
            }
            return -1;
        }
    }

    public interface PromoteChooseListener {
        void onChoose(PromoteType type, LivePromoteLink data);
    }

    public final PromoteChooseListener getListener() {
        // Looked up anew on each call rather than kept in a field; every caller treats a null
        // result as having no listener.
        return KidDialogFragment.getDialogListener(this, PromoteChooseListener.class);
    }
}
