/*
 * Holds the views of one wallet-history row, looked up once when the row is created so the adapter
 * can refill them on each bind. The three text views show a record. ll_Ad, native_ad_container and
 * relativeAd hold the banner areas.
 */
package com.belmevik.library.activity.wallet.gameWallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belmevik.library.R;

public class WalletItemViewHolder extends RecyclerView.ViewHolder {
     public TextView tvTitle,tvTime,tvAmount;
     private TextView tv_CoinTag;
     public RelativeLayout rl_item;
     public LinearLayout ll_Ad,native_ad_container;
     public RelativeLayout relativeAd;

    public WalletItemViewHolder(@NonNull View itemView) {
        super (itemView);
        tvTitle = itemView.findViewById (R.id.tv_walletItemTitle);
        tvTime  =itemView.findViewById (R.id.tv_walletItemTime);
        tvAmount = itemView.findViewById (R.id.tv_itemWalletAmount);
        tv_CoinTag = itemView.findViewById (R.id.tv_walletCoinEarnUseTag);
        ll_Ad = itemView.findViewById (R.id.ll_Ad);
        rl_item = itemView.findViewById (R.id.rl_item);
        native_ad_container = itemView.findViewById(R.id.native_ad_container);
        relativeAd = itemView.findViewById(R.id.relativeAd);
    }


    /**
     * If the layout has no coin-tag view, findViewById leaves tv_CoinTag null. The caught
     * NullPointerException lets the row bind without it.
     */
    public void setCoinTagText (String text) {
        try {
            tv_CoinTag.setText (text);
        } catch (NullPointerException e) {
            return;
        }
    }

}
