/*
 * Lets the user search for a customer and hands the chosen one back to the calling screen. Tapping
 * the search label sends the edit field's text to the presenter, which replies through
 * getConsumerListSuccess or getConsumerListFailed. A success replaces the consumers field, which
 * the inner adapter reads on every call, and then refreshes the list. Tapping a row puts that
 * ConsumerInfo into the result under "consumer" with RESULT_OK and finishes the activity.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.presenter.PosConsumerContract;
import com.quarinex.pos.presenter.PosConsumerPresenter;

import java.util.ArrayList;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

import router.Route;

@Route(path = "customer")
public class PosChoiceConsumerActivity extends BSBaseActivity<PosConsumerContract.View, PosConsumerPresenter> implements PosConsumerContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.search)
    TextView tvSearch;
    @BindView(R2.id.search_edit)
    EditText edSearch;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    /**
     * The adapter reads this field on every call rather than keeping its own copy, so replacing
     * the reference and then notifying is enough to show the new rows.
     */
    public ArrayList<ConsumerInfo> consumers = new ArrayList<>();
    public ConsumerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_consumer;
    }

    @Override
    public PosConsumerPresenter createPresenter() {
        return new PosConsumerPresenter();
    }

    @Override
    public void getConsumerListSuccess(ArrayList<ConsumerInfo> consumers) {
        // The list reference is replaced, not copied; a null list would make getItemCount throw
        // when it calls size().
        this.consumers = consumers;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getConsumerListFailed(String errorMessage) {
        // Only a toast is shown, so the rows from the previous search stay on screen.
        showToast(errorMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBar(titleBarLayout, this, "选择客户");

        adapter = new ConsumerAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is sent exactly as typed, which includes an empty string when the field
                // is blank.
                getPresenter().queryConsumers(edSearch.getText().toString());
            }
        });
    }

    /**
     * Non-static, so row clicks can read the activity's current consumers list and call setResult
     * and finishActivity.
     */
    public class ConsumerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public ConsumerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }


        @Override
        public int getItemCount() {
            return consumers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for its layout params but not attached, because
            // RecyclerView attaches item views itself.
            View convertView = inflater.inflate(R.layout.pos_choice_store_item, parent, false);
            return new ConsumerViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ConsumerViewHolder consumerHolder = (ConsumerViewHolder) holder;
            final ConsumerInfo consumer = consumers.get(position);
            consumerHolder.nameView.setText(consumer.getCust_code() + "  " + consumer.getCust_name());
            // Hides the divider under the last row only: with three customers, position 2 hides it
            // while positions 0 and 1 show it. The else branch is needed because a recycled holder
            // may still carry a divider hidden by an earlier bind.
            if (!consumers.isEmpty() && consumers.size() - 1 == position) {
                consumerHolder.divider.setVisibility(View.GONE);
            } else {
                consumerHolder.divider.setVisibility(View.VISIBLE);
            }
            // The listener is replaced on every bind so that it captures the customer this
            // recycled view now shows.
            consumerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // ConsumerInfo must be Serializable or Parcelable for this putExtra overload
                    // to compile.
                    intent.putExtra("consumer", consumer);
                    // The result has to be set before finishing, or the caller would not receive
                    // it.
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            });
        }
    }

    public class ConsumerViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public View divider;

        public ConsumerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            divider = itemView.findViewById(R.id.line);
        }
    }

}
