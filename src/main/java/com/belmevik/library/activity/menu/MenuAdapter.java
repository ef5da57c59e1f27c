/*
 * Feeds the drawer's ListView from a list of NavDrawerItem and reuses row views: a row is inflated
 * once, its child views are cached in a ViewHolder kept as the row's tag, and each later call only
 * rebinds the cached views to the item at that position.
 */
package com.belmevik.library.activity.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.model.NavDrawerItem;

import java.util.List;

/**
 * Rows of the dashboard's drawer menu: each NavDrawerItem's icon, title, subtitle (when it has
 * one) and divider (when set). A click is handled by the dashboard through the item's id.
 */
public class MenuAdapter extends BaseAdapter {

    private final Context context;
    private final List<NavDrawerItem> navDrawerItems;

    /**
     * The list is kept by reference, so changes to it reach the menu only when the ListView asks
     * again, for example after notifyDataSetChanged.
     */
    public MenuAdapter(Context context, List<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never calls getItem or getItemId, which
        // would fail on null.
        return navDrawerItems == null ? 0 : navDrawerItems.size();
    }

    @Override
    public NavDrawerItem getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own id and not its position, so a click handler reading the id
        // finds the same item even if the order changes.
        return navDrawerItems.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a row without a recycled view is inflated, and its holder is saved as the tag so
        // the lookups run once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sdk_item_nav_drawer, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NavDrawerItem item = getItem(position);
        holder.ivIcon.setImageResource(item.getImageRes());
        holder.tvTitle.setText(item.getTitle());
        // Both branches set the visibility because a recycled row may still show the previous
        // item's subtitle; a null or empty subtitle hides it.
        if (item.getSubtitle() != null && item.getSubtitle().length() > 0) {
            holder.tvSubtitle.setText(item.getSubtitle());
            holder.tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }
        holder.divider.setVisibility(item.isShowDivider() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        final ImageView ivIcon;
        final TextView tvTitle;
        final TextView tvSubtitle;
        final View divider;

        ViewHolder(View view) {
            ivIcon = view.findViewById(R.id.iv_navDrawerIcon);
            tvTitle = view.findViewById(R.id.tv_navDrawerTitle);
            tvSubtitle = view.findViewById(R.id.tv_navDrawerSubtitle);
            divider = view.findViewById(R.id.view_navDrawerDivider);
        }
    }
}
