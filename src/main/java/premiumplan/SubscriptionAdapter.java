/*
 * Lists plan names as TextViews and marks the selected position. A tap hands that position to
 * onSelect, and select moves the mark and rebinds every row. selectedPlan gives the marked name
 * for a purchase.
 */
package premiumplan;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The store's plans, the selected one marked; a tap hands the plan's position to the select action. */
public final class SubscriptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Function1<Object, Unit> onSelect;
    private List<String> plans = Collections.emptyList();
    /**
     * Starts at DEFAULT_INDEX before any plan is loaded, and setPlans keeps it. If the list is too
     * short, as the empty starting list is, selectedPlan throws IndexOutOfBoundsException.
     */
    private int selected = PremiumPlanActivity.DEFAULT_INDEX;

    public SubscriptionAdapter(Function1<Object, Unit> onSelect) {
        this.onSelect = onSelect;
    }

    public void setPlans(List<String> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public String selectedPlan() {
        return plans.get(selected);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_subscription, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item layout's root must be a TextView, or this cast throws.
        TextView view = (TextView) holder.itemView;
        view.setText(plans.get(position));
        view.setSelected(position == selected);
        // The position is read at click time because a rebind may have moved the row. onSelect
        // gets it boxed as an Integer, and gets NO_POSITION (-1) for a row already removed.
        view.setOnClickListener(v -> onSelect.invoke(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }
}
