/*
 * Shows a centred, non-cancelable dialog listing specification products by SKU name and a second
 * attribute, with the item count in the title. The dialog never dismisses itself. Both the close
 * icon and the import button only forward to the ImportListener, so the listener decides what
 * happens next, including dismissal. Because back-press cancellation is turned off, a null
 * listener leaves these controls doing nothing. The rows are read-only.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;

import util.CollectionUtils;

public class SpecsNotImportDialog extends KidDialogFragment {

    public RecyclerView recyclerView;
    public ImageView closeButton;
    public TextView importButton;
    public TextView titleText;
    public LinearLayoutManager layoutManager;
    public NotImportAdapter adapter;
    /**
     * Filled by setData before the view exists; the title count and the rows both come from it.
     */
    public ArrayList<SpecsProductInfo> productList;
    /**
     * May be null; both click handlers check it and then do nothing.
     */
    public ImportListener listener;

    public SpecsNotImportDialog() {
        productList = new ArrayList<>();
    }

    public static SpecsNotImportDialog newInstance(ArrayList<SpecsProductInfo> list, ImportListener listener) {
        SpecsNotImportDialog dialog = new SpecsNotImportDialog();
        dialog.setData(list, listener);
        return dialog;
    }

    /**
     * The listener is always replaced, even when list is null. A null list keeps the previous
     * items, and otherwise the references are swapped in without copying.
     */
    public void setData(ArrayList<SpecsProductInfo> list, ImportListener listener) {
        this.listener = listener;
        if (null != list) {
            productList.clear();
            productList.addAll(list);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.decoration_not_import_dialog, container, false);
        // Turns off the back key, so only the listener callbacks can lead to a dismissal.
        setCancelable(false);
        Window w = getDialog().getWindow();
        w.setGravity(Gravity.CENTER);
        titleText = (TextView) rootView.findViewById(R.id.title);
        // The count is read once when the view is created and passed as the format argument.
        titleText.setText(getString(R.string.decoration_not_find_product, productList.size()));

        closeButton = (ImageView) rootView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is left to the listener; this handler does not dismiss the dialog.
                if (null != listener) {
                    listener.onCloseClick();
                }
            }
        });
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NotImportAdapter(getContext());
        recyclerView.setAdapter(adapter);

        importButton = (TextView) rootView.findViewById(R.id.import_product);
        importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    // Like the close icon, this only notifies the listener and leaves the dialog
                    // showing.
                    listener.onImportClick();
                }
            }
        });
        return rootView;
    }

    public class NotImportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public NotImportAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The rows are display-only, with no click listener and no selection state.
            final NotImportItemHolder notImportItemHolder = (NotImportItemHolder)holder;
            final SpecsProductInfo product = productList.get(position);
            notImportItemHolder.nameText.setText(product.getSkuName());
            notImportItemHolder.descText.setText(product.getAttrName2());
        }


        @Override
        public int getItemCount() {
            return CollectionUtils.getSize(productList);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NotImportItemHolder(inflater.inflate(R.layout.decoration_specs_not_import_item, parent, false));
        }
    }

    public class NotImportItemHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView descText;

        public NotImportItemHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.name);
            descText = (TextView)itemView.findViewById(R.id.desc);
        }
    }

    public ArrayList<SpecsProductInfo> getList() {
        return productList;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The implementor receives both button clicks and must dismiss the dialog itself, since the
     * dialog never does so.
     */
    public interface ImportListener {
        void onCloseClick();
        void onImportClick();
    }
}
