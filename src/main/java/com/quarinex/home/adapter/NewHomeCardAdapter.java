/*
 * Shows home-page cards held in a SparseArray whose keys are the card view types, so each type
 * appears at most once and cards sit in ascending key order. resetModels replaces the whole array
 * along with the display mode and store list, and updateModels later merges cards into it with
 * per-item notifications. onCreateViewHolder builds a holder for each type, and the detail card
 * receives the current mode and fragment manager. onBindViewHolder passes each holder the model at
 * its index and shows or hides the store arrows based on the store count.
 */
package com.quarinex.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.home.R;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomeStoreModel;
import com.quarinex.home.view.NewHomeNoticeLayout;
import com.quarinex.home.viewholder.NewHomeCardDetailViewHolder;
import com.quarinex.home.viewholder.NewHomeKPIViewHolder;
import com.quarinex.home.viewholder.NewHomeNoticeViewHolder;
import com.quarinex.home.viewholder.NewHomeStoreEditHolder;
import com.quarinex.home.viewholder.NewHomeTaskReportViewHolder;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import typed.TypedModel;

public class NewHomeCardAdapter extends RecyclerView.Adapter<NewHomeCardAdapter.RKCardViewHolder> {

    /**
     * Null until resetModels runs; until then getItemCount reports 0 items.
     */
    public SparseArray<TypedModel> models;
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<String> titles;
    public FragmentManager fragmentManager;
    /**
     * Read only when a TYPE_CARD holder is created, so holders that already exist keep the mode
     * they were given.
     */
    public int mode = 0;
    public List<NewHomeStoreModel> storeModels;

    public NewHomeCardAdapter(Context context, FragmentManager fragmentManager, ArrayList<String> titles) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragmentManager = fragmentManager;
        this.titles = titles;
    }

    @NonNull
    @Override
    public RKCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NewHomeAssembleCardModel.TYPE_STORE_EDIT) {
            return new NewHomeStoreEditHolder(inflater.inflate(R.layout.newhome_card_store_edit, parent, false));

        } else if (viewType == NewHomeAssembleCardModel.TYPE_KPI) {
            return new NewHomeKPIViewHolder(inflater.inflate(R.layout.newhome_card_kpi, parent, false));
        } else if (viewType == NewHomeAssembleCardModel.TYPE_NOTICE) {
            return new NewHomeNoticeViewHolder(new NewHomeNoticeLayout(context));
        }
        else if (viewType == NewHomeAssembleCardModel.TYPE_TASK_REPORT) {
            return new NewHomeTaskReportViewHolder(inflater.inflate(R.layout.newhome_card_task_report, parent, false));

        }
        else if (viewType == NewHomeAssembleCardModel.TYPE_CARD) {
            return new NewHomeCardDetailViewHolder(inflater.inflate(R.layout.newhome_card_detail, parent, false), mode, fragmentManager);
        }
        return null;
    }


    @Override
    public void onBindViewHolder(@NonNull RKCardViewHolder holder, int position) {
        // The position is used as the array index, and the key at that index is also the view
        // type, so the holder built for that type receives its own card.
        holder.setData(models.valueAt(position));
        // A single store hides the arrow on store-edit and KPI cards, and more than one store
        // shows it. With a null or empty store list neither call runs, so a recycled holder keeps
        // its earlier arrow state.
        if (storeModels != null && storeModels.size() == 1) {
            if (holder instanceof NewHomeStoreEditHolder) {
                ((NewHomeStoreEditHolder) holder).hideArrow();
            } else if (holder instanceof NewHomeKPIViewHolder) {
                ((NewHomeKPIViewHolder) holder).hideArrow();
            }
        }
        if (storeModels != null && storeModels.size() > 1) {
            if (holder instanceof NewHomeStoreEditHolder) {
                ((NewHomeStoreEditHolder) holder).showArrow();
            } else if (holder instanceof NewHomeKPIViewHolder) {
                ((NewHomeKPIViewHolder) holder).showArrow();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // SparseArray keeps its keys sorted, so a card with key 3 comes before key 5 whatever
        // order they were added in.
        return models.keyAt(position);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Merges cards into the current array and must be called only after resetModels. A null or
     * empty input does nothing. An existing key has its card replaced, and each card is sent as
     * the payload at its key's index after the put; a new key is signalled as inserted there.
     */
    public void updateModels(SparseArray<TypedModel> models) {
        if (models == null || models.size() == 0) {
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            TypedModel cardModel = models.valueAt(i);
            // The index is looked up again after put because inserting a key shifts later indices:
            // with keys 1 and 5, adding 3 notifies an insert at index 1.
            boolean isNew = this.models.indexOfKey(models.keyAt(i)) < 0;
            this.models.put(models.keyAt(i), cardModel);
            if (isNew) {
                this.notifyItemInserted(this.models.indexOfKey(models.keyAt(i)));
            } else {
                // This adapter does not override the payload form of onBindViewHolder, so
                // RecyclerView's default implementation performs a full bind.
                this.notifyItemChanged(this.models.indexOfKey(models.keyAt(i)), cardModel);
            }
        }
    }

    public void resetModels(SparseArray<TypedModel> models, int mode, List<NewHomeStoreModel> storeModels) {
        this.mode = mode;
        this.models = models;
        this.storeModels = storeModels;
        // A full refresh is used because the array, the mode and the stores may all have changed.
        notifyDataSetChanged();
    }

    /**
     * Returns the live array, so changes made through it bypass the adapter's notifications.
     */
    public SparseArray<TypedModel> getModels() {
        return this.models;
    }

    /**
     * Base holder for every card type. Each subclass takes the whole TypedModel in setData.
     */
    public static abstract class RKCardViewHolder extends RecyclerView.ViewHolder {

        public RKCardViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void setData(TypedModel data);
    }

}
