/*
 * Shows a bottom-anchored list of shops in which the user toggles single shops or all of them,
 * then commits the result. newInstance builds new ShopInfo objects from the caller's list, so a
 * toggle changes only the dialog's own copies. Every toggle writes to shopList and calls
 * notifyDataSetChanged. The registered AdapterDataObserver then recomputes the select-all
 * indicator and the look of the commit button. Commit wraps the whole list in a ShopListHolder,
 * posts it on the event bus and dismisses the dialog.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import decoration.bean.ShopListHolder;
import com.quarinex.decoration.editer.model.ShopInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import util.CollectionUtils;

import app.common2.DensityUtil;

import com.jakewharton.rxbinding2.view.RxView;

public class ShopChoiceDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public ImageView closeButton;
    public View chooseAllLayout;
    public TextView chooseAllText;
    public TextView commitButton;
    public LinearLayoutManager layoutManager;
    public ShopAdapter adapter;
    /**
     * The dialog's own copies of the shops; the adapter, the select-all logic and the commit
     * handler all read and write selection here.
     */
    public ArrayList<ShopInfo> shopList;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreateView registered.
     */
    public RecyclerView.AdapterDataObserver dataObserver;

    public ShopChoiceDialog() {
        // Created in the constructor because newInstance calls setList before any view exists.
        shopList = new ArrayList<>();
    }

    public static ShopChoiceDialog newInstance(List<ShopInfo> list) {
        ShopChoiceDialog dialog = new ShopChoiceDialog();
        dialog.setList(list);
        return dialog;
    }

    /**
     * With a null or empty list this returns at once, so the button keeps whatever look the layout
     * gave it. Otherwise it scans every shop for a set flag: with three shops and only the second
     * selected, the button turns yellow and clickable. With none selected it turns grey and
     * ignores clicks. commitButton must already be bound, which onCreateView ensures before its
     * first call.
     */
    public final void updateCommitButton() {
        if (shopList == null || shopList.isEmpty()) {
            return;
        }
        boolean selectOne = false;
        for (int i = 0; i < shopList.size(); i++) {
            if (shopList.get(i).isSelect()) {
                selectOne = true;
            }
        }
        if (selectOne) {
            commitButton.setBackgroundResource(R.drawable.decoration_rect_yellow2);
            commitButton.setClickable(true);
        } else {
            commitButton.setBackgroundResource(R.drawable.decoration_rect_grey);
            commitButton.setClickable(false);
        }
    }

    /**
     * Only changes the flags; the caller must notify the adapter so rows and the observer update.
     */
    public void selectAll(boolean isSelect) {
        for (ShopInfo info : shopList) {
            info.setSelect(isSelect);
        }
    }

    /**
     * Returns false at the first unselected shop and true for an empty list, because the loop then
     * never runs.
     */
    public boolean isAllChoose() {
        for (ShopInfo info : shopList) {
            if (!info.isSelect()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.decoration_choice_shop_dialog, container, false);

        closeButton = (ImageView) rootView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        chooseAllLayout = rootView.findViewById(R.id.llChooseAll);
        // The handler reads chooseAllText and adapter, which are assigned further down; this works
        // because clicks can only arrive after onCreateView has returned.
        RxView.clicks(chooseAllLayout).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Inverts the indicator's current state: if all are selected the click clears
                // every shop, otherwise it selects them all. For example, with 2 of 3 selected the
                // indicator is off, so all 3 become selected.
                boolean isAllChoose = !chooseAllText.isSelected();
                selectAll(isAllChoose);
                adapter.notifyDataSetChanged();
            }
        });

        chooseAllText = (TextView) rootView.findViewById(R.id.cbChooseAll);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // A frameless dialog would otherwise wrap its content, so the root is forced to full
        // screen width and the window is pinned to the bottom.
        rootView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        Window w = getDialog().getWindow();
        w.setGravity(Gravity.BOTTOM);

        commitButton = (TextView) rootView.findViewById(R.id.commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole list is posted, unselected shops included, so receivers must filter on
                // isSelect themselves.
                ShopListHolder t = new ShopListHolder();
                t.setShopList(shopList);
                EventBusHelper.post(t);
                dismissAllowingStateLoss();
            }
        });

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShopAdapter(getContext());
        // notifyDataSetChanged, which every toggle here calls, triggers onChanged, so the
        // indicator and commit button follow every change.
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                chooseAllText.setSelected(isAllChoose());
                updateCommitButton();
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        // No notification has fired yet, so the initial indicator and button state are set
        // directly here.
        chooseAllText.setSelected(isAllChoose());
        updateCommitButton();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null if the view was never created, and in that case no observer was
        // registered.
        if (null != adapter) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ShopAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ShopItemHolder shopItemHolder = (ShopItemHolder)holder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)shopItemHolder.layoutContainer.getLayoutParams();
            // Stretches each row to the screen width, overriding the width from the item layout.
            layoutParams.width = DensityUtil.getScreenWidth(ShopChoiceDialog.this.getContext());
            final ShopInfo shop = shopList.get(position);
            shopItemHolder.nameText.setText(shop.getStorename());
            if (shop.isSelect()) {
                shopItemHolder.choiceIcon.setBackgroundResource(R.drawable.decoration_garnorex_selected);
            } else {
                shopItemHolder.choiceIcon.setBackgroundResource(R.drawable.decoration_garnorex_unselected);
            }
            // The listener is set again on each bind so that it captures the shop at this position
            // rather than that of a recycled row.
            shopItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips only this shop, then refreshes everything, which also fires the
                    // observer.
                    shop.setSelect(!shop.isSelect());
                    adapter.notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            return CollectionUtils.getSize(shopList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShopItemHolder(inflater.inflate(R.layout.decoration_shop_item, parent, false));
        }
    }

    public class ShopItemHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layoutContainer;
        public TextView nameText;
        public TextView choiceIcon;

        public ShopItemHolder(View itemView) {
            super(itemView);
            // The choice view is a TextView whose background drawable serves as the check mark.
            layoutContainer = (RelativeLayout)itemView.findViewById(R.id.layout);
            nameText = (TextView)itemView.findViewById(R.id.name);
            choiceIcon = (TextView)itemView.findViewById(R.id.choice);
        }
    }

    /**
     * Clears any previous contents, then copies only storeid, storename and the select flag into
     * new ShopInfo objects. Any other fields are left at their defaults, and the caller's objects
     * are never modified. list must not be null.
     */
    public void setList(List<ShopInfo> list) {
        shopList.clear();
        for (int i = 0; i < list.size(); i++) {
            ShopInfo shop = new ShopInfo();
            shop.setStoreid(list.get(i).getStoreid());
            shop.setStorename(list.get(i).getStorename());
            shop.setSelect(list.get(i).isSelect());
            shopList.add(shop);
        }
    }

    /**
     * Returns the live list, so its flags reflect the user's toggles.
     */
    public ArrayList<ShopInfo> getList() {
        return shopList;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
