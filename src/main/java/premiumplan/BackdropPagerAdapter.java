/*
 * Supplies the backdrop pager with one full-size, centre-cropped ImageView per drawable id.
 * setBackdrops replaces the list and rebinds every page, and each bind shows the id at that
 * position.
 */
package premiumplan;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/** The backdrop pager's pages: one picture (a drawable id) each. */
public final class BackdropPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Integer> backdrops = Collections.emptyList();

    public void setBackdrops(List<Integer> backdrops) {
        this.backdrops = backdrops;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView page = new ImageView(parent.getContext());
        // ViewPager2 requires each page to fill it and throws on pages of any other size.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // ViewHolder is abstract, so an empty anonymous subclass is enough to hold the page.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(backdrops.get(position));
    }

    @Override
    public int getItemCount() {
        return backdrops.size();
    }
}
