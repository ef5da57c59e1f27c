/*
 * Lists strings as mega-quiz point rows, one row per element except the last, because the count is
 * one less than the list size. Every row takes its text from the element at its position. Only row
 * 0 hides its point layout.
 */
package com.belmevik.library.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;

import java.util.List;

public class AdapterMegaQuiz extends RecyclerView.Adapter<AdapterMegaQuiz.ViewHolder> {

    private Context context;
    private List<String> arr;

    public AdapterMegaQuiz(Context context, List<String> arr) {
        this.context = context;
        this.arr = arr;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // Visibility is reset to visible first because a recycled holder may still carry GONE
            // from row 0.
            holder.linearPointOne.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.linearPointOne.setVisibility(View.GONE);
            } else if (position == arr.size()) {
            }
            holder.tvText.setText(arr.get(position));
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_mega_quiz_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A list of four strings yields rows 0 to 2, so the fourth element is never bound. A null
        // list gives no rows.
        return arr != null ? arr.size() - 1 : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvText, tvOrOne;
        LinearLayout linearPointOne;

        ViewHolder(@NonNull View view) {
            super(view);
            tvText = view.findViewById(R.id.tvPointOne);
            linearPointOne = view.findViewById(R.id.linearPointOne);
        }
    }
}
