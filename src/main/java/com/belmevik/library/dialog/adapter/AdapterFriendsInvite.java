/*
 * Binds a list of strings to invite-friend rows in a RecyclerView, one row per element. Row 0
 * never shows its string: it gets empty text and a hidden red bullet, while every later row shows
 * its string with the bullet visible.
 */
package com.belmevik.library.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;

import java.util.List;

public class AdapterFriendsInvite extends RecyclerView.Adapter<AdapterFriendsInvite.ViewHolder> {

    private Context context;
    /**
     * Row source; when null the adapter reports zero rows.
     */
    private List<String> arr;

    public AdapterFriendsInvite(Context context, List<String> arr) {
        this.context = context;
        this.arr = arr;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sdk_item_invite_friend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed instead of propagating, so the row
        // keeps whatever a recycled holder last showed.
        try {
            // For ["x","a","b"] the rows read "", "a", "b", and only the last two show a bullet.
            // Both branches set text and visibility, so recycled holders never keep the other
            // state.
            if (position == 0) {
                holder.tvText.setText("");
                holder.iv_redbulet.setVisibility(View.GONE);
            }  else {
                holder.tvText.setText(arr.get(position));
                holder.iv_redbulet.setVisibility(View.VISIBLE);
            }

        }  catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return arr != null ? arr.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvText;  ImageView iv_redbulet;

        ViewHolder(@NonNull View view) {
            super(view);
            tvText = view.findViewById(R.id.tvMessage);
            iv_redbulet = view.findViewById(R.id.iv_redbulet);
        }
    }
}
