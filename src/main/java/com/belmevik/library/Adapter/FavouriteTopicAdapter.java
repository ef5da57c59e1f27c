/*
 * Shows a list of topic models as tappable chips in a RecyclerView and reports each toggle to a
 * listener. Each bind paints a chip from its model's selected flag. A tap flips that flag on the
 * model object in the caller's list, repaints the chip straight away and calls onTopicselect or
 * onTopicDeselect. Because the adapter keeps the caller's list reference, selection state lives in
 * the shared model objects and survives rebinding.
 */
package com.belmevik.library.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;
import com.belmevik.library.model.FavouriteTopicModel;
import com.belmevik.library.views.KanitMediumTextView;

import java.util.List;

public class FavouriteTopicAdapter extends RecyclerView.Adapter<FavouriteTopicAdapter.FavouriteTopicViewHolder> implements View.OnClickListener {
    private List<FavouriteTopicModel> favouriteTopicModelList;
    Context context;
    private FavouriteTopicListener favouriteTopicListener;
    int check = 1;
    private int selected_position = -1;

    public FavouriteTopicAdapter(Context context, List<FavouriteTopicModel> favouriteTopicModelList, FavouriteTopicListener favouriteTopicListener) {

        this.context = context;
        this.favouriteTopicModelList = favouriteTopicModelList;
        this.favouriteTopicListener = favouriteTopicListener;
    }

    @NonNull
    @Override
    public FavouriteTopicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.favourite_topic_itemlist, viewGroup, false);
        return new FavouriteTopicAdapter.FavouriteTopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FavouriteTopicViewHolder holder, final int position) {
        // Both branches set colour and background because row views are recycled: a recycled view
        // would otherwise keep the previous item's look. Selected means black text on a white
        // background; unselected means white text on a black background with a grey border.
        FavouriteTopicModel model = favouriteTopicModelList.get(position);
        holder.tvTopic.setText(model.getTopics());
        if (model.isSelected()) {
            holder.tvTopic.setTextColor(ContextCompat.getColor(context, R.color.sdk_blackColor));
            holder.tvTopic.setBackground(ContextCompat.getDrawable(context, R.drawable.whiteborderwithwhitebg));
        } else {
            holder.tvTopic.setTextColor(ContextCompat.getColor(context, R.color.sdk_whiteColor));
            holder.tvTopic.setBackground(ContextCompat.getDrawable(context, R.drawable.greyborderblackbg));
        }
        holder.tvTopic.setOnClickListener(this);


        // A view holds one click listener, so this lambda replaces the one set just above and is
        // the one that runs. The position it reports is the adapter index captured when this row
        // was bound.
        holder.tvTopic.setOnClickListener(view -> {
            model.setSelected(!model.isSelected());
            if (model.isSelected()) {
                holder.tvTopic.setTextColor(ContextCompat.getColor(context, R.color.sdk_blackColor));
                holder.tvTopic.setBackground(ContextCompat.getDrawable(context, R.drawable.whiteborderwithwhitebg));
                favouriteTopicListener.onTopicselect(model.getTopics(), position);
            } else {
                holder.tvTopic.setTextColor(ContextCompat.getColor(context, R.color.sdk_whiteColor));
                holder.tvTopic.setBackground(ContextCompat.getDrawable(context, R.drawable.greyborderblackbg));
                favouriteTopicListener.onTopicDeselect(model.getTopics(), position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is read live from the shared list, so an empty list shows no rows.
        return favouriteTopicModelList.size();
    }


    @Override
    public void onClick(View v) {

    }

    public class FavouriteTopicViewHolder extends RecyclerView.ViewHolder {
        KanitMediumTextView tvTopic;
        RelativeLayout rlItem;

        public FavouriteTopicViewHolder(@NonNull View itemView) {
            super(itemView);
            // tvTopic is the chip that gets styling and clicks; both views are looked up once per
            // inflated row and reused on every bind.
            tvTopic = itemView.findViewById(R.id.tvfavourite);
            rlItem = itemView.findViewById(R.id.rl_item);
        }
    }

    /**
     * Callers receive the topic text and the bound position on every toggle; select and deselect
     * come through separate methods.
     */
    public interface FavouriteTopicListener {
        void onTopicselect(String topic, int position);

        void onTopicDeselect(String topic, int pos);
    }
}
