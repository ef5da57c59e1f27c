/*
 * Holds the array it is given and binds element i to row i's text view, reusing holders as
 * RecyclerView scrolls.
 */
package com.belmevik.library.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;

/**
 * One row per line of a game's rules or points, in the order given.
 */
public class AdapterTodayGame extends RecyclerView.Adapter<AdapterTodayGame.ViewHolder> {

    private Context context;
    private String[] arr;

    public AdapterTodayGame(Context context, String[] arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_mega_quiz_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvText.setText(arr[position]);
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, so onBindViewHolder is never asked to index it.
        return arr != null ? arr.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;

        ViewHolder(@NonNull View view) {
            super(view);
            tvText = view.findViewById(R.id.tvPointOne);
        }
    }
}
