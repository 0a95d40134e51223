/*
 * Shows a dialog at the bottom of the screen with text from a MissionInfo and two buttons, each
 * routing to one entry of its target URL list. The info travels in the arguments bundle and is
 * read in onCreate, before onCreateView uses it. Button clicks are observed through RxView.
 * Navigating does not dismiss the dialog, and the user can cancel it.
 */
package com.quarinex.home.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.home.R;
import com.quarinex.home.model.MissionInfo;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding3.view.RxView;

public class TuiguangDialog extends KidDialogFragment {


    public MissionInfo missionInfo;

    public TextView contentText;
    public TextView belowButton;
    public TextView aboveButton;



    /**
     * missionInfo must not be null, since onCreateView reads it at once. It is kept in the
     * arguments, so a dialog that the system makes again has it too.
     */
    public static TuiguangDialog newInstance(MissionInfo info) {
        TuiguangDialog dialog = new TuiguangDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here so the field is set before onCreateView reads it for the text and the click
        // handlers.
        missionInfo = (MissionInfo) getArguments().getSerializable("info");
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.tuiguang_dialog, container, false);
        contentText = (TextView) view.findViewById(R.id.content);
        contentText.setText(missionInfo.getDefinedData());
        belowButton =  view.findViewById(R.id.xianxia);
        aboveButton =  view.findViewById(R.id.xianshang);
        RxView.clicks(belowButton)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The first button opens entry 0 and does nothing when the list is null or
                        // empty.
                        if(missionInfo.getTargetUrl() != null && !missionInfo.getTargetUrl().isEmpty()) {
                            Router.getInstance().build(missionInfo.getTargetUrl().get(0)).navigation(getContext());
                        }
                    }
                });
        RxView.clicks(aboveButton)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The second button needs at least two entries to open entry 1; with a
                        // one-entry list it does nothing.
                        if(missionInfo.getTargetUrl() != null && missionInfo.getTargetUrl().size() > 1) {
                            Router.getInstance().build(missionInfo.getTargetUrl().get(1)).navigation(getContext());
                        }
                    }
                });
        // The minimum width is the display width from this fragment's resources, so the content
        // fills the bottom window edge to edge.
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return view;
    }
}
