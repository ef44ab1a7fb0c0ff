/*
 * Shows a win ranking in a RecyclerView where the first three entries share one podium header and
 * every later entry gets its own row. getItemViewType maps position 0 to the header type,
 * positions 1 and 2 to an empty placeholder type, and later positions to the default type 0.
 * onCreateViewHolder picks a layout from that type, and onBindViewHolder fills the header or a row
 * by checking the holder's class. setPlayerWins replaces the list wholesale and redraws all rows.
 */
package com.eltalin.xys.adapter.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltalin.xys.R;
import com.eltalin.xys.entry.GameWinRankResult;

import java.util.ArrayList;

public class WolfRankingAdapter extends RecyclerView.Adapter{

    /**
     * These values only need to differ from each other and from 0, the type returned by the
     * default getItemViewType.
     */
    private static final int HEADER_TYPE=6;
    private static final int NO_DATA=7;
    private ArrayList<GameWinRankResult.PlayerWin> playerWins=new ArrayList<>();

    /**
     * Keeps the caller's list, not a copy; the item count follows its size, so the header and the
     * two placeholders still take three of the positions.
     */
    public void setPlayerWins(ArrayList<GameWinRankResult.PlayerWin> playerWins) {
        this.playerWins = playerWins;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Header layout for position 0, a bare content-less View for positions 1 and 2, and the
        // ranking row layout for every later position.
        if (viewType==HEADER_TYPE){
            viewHolder=new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_header_layout,parent,false));
        }else if (viewType==NO_DATA){
            // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
            // plain View gives these positions nothing to display.
            viewHolder=new RecyclerView.ViewHolder(new View(parent.getContext())){};
        }else {
            viewHolder=new WolfRankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_talk_king,parent,false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched before the holder type is checked; the header branch ignores it and
        // reads entries 0 to 2 directly.
        GameWinRankResult.PlayerWin playerWin=playerWins.get(position);
        playerWin.getBadge();
        // NO_DATA rows get an empty holder, which binds nothing.
        if(holder!=null){
            if (holder instanceof HeaderViewHolder){
                HeaderViewHolder headerViewHolder= (HeaderViewHolder) holder;
                // The header shows the first three entries, as many as the list holds.
                headerViewHolder.txtFirst.setText(playerWins.get(0).getWinString());
                headerViewHolder.head1View.setImageURI(playerWins.get(0).getAvatar());
                // With only one or two entries, the missing podium slots keep whatever the header
                // layout shows by default.
                if (playerWins.size()>1){
                    headerViewHolder.txtSecond.setText(playerWins.get(1).getWinString());
                    headerViewHolder.head2View.setImageURI(playerWins.get(1).getAvatar());
                }
                if (playerWins.size()>2){
                    headerViewHolder.txtThird.setText(playerWins.get(2).getWinString());
                    headerViewHolder.head3View.setImageURI(playerWins.get(2).getAvatar());
                }
            }else if (holder instanceof WolfRankingViewHolder){
                WolfRankingViewHolder rankingViewHolder= (WolfRankingViewHolder) holder;
                rankingViewHolder.headView.setImageURI(playerWin.getAvatar());
                rankingViewHolder.genderAge.setText(playerWin.getAge());
                rankingViewHolder.txtWins.setText(playerWin.getWinString());
            }
        }
    }

    @Override
    public int getItemCount() {
        return playerWins.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 1 and 2 return NO_DATA because their entries already appear in the header, so
        // the cutoff of 3 must match the number of podium slots.
        if (position==0){
            return HEADER_TYPE;
        }else if (position<3){
            return NO_DATA;
        }
        return super.getItemViewType(position);
    }

    /**
     * Finds the row layout's views once when the holder is created; onBindViewHolder sets the
     * avatar, the age text and the wins text.
     */
    private class WolfRankingViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView headView;
        private TextView username;
        private TextView genderAge;
        private TextView txtWins;

        private ImageView iv_stars;
        private ImageView iv_diamond;
        private ImageView iv_buddha;
        private ImageView iv_bai;
        private ImageView iv_thousand;
        private ImageView iv_ten_thousand;
        private ImageView iv_office;
        private ImageView iv_new;
        private ImageView ivVip;
        private ImageView iv_level;
        private ImageView iv_famous;
        private ImageView iv_money;

        public WolfRankingViewHolder(View itemView) {
            super(itemView);
            headView = (SimpleDraweeView) itemView.findViewById(R.id.item_topvoice_header);
            username = (TextView) itemView.findViewById(R.id.item_topvoice_username);
            genderAge = (TextView) itemView.findViewById(R.id.item_topvoice_age);
            txtWins = (TextView) itemView.findViewById(R.id.txt_wins);
            iv_new = (ImageView) itemView.findViewById(R.id.iv_new);
            iv_stars = (ImageView) itemView.findViewById(R.id.iv_stars);
            iv_diamond = (ImageView) itemView.findViewById(R.id.iv_diamond);
            iv_buddha = (ImageView) itemView.findViewById(R.id.iv_buddha);
            iv_bai = (ImageView) itemView.findViewById(R.id.iv_bai);
            iv_thousand = (ImageView) itemView.findViewById(R.id.iv_thousand);
            iv_ten_thousand = (ImageView) itemView.findViewById(R.id.iv_ten_thousand);
            iv_office = (ImageView) itemView.findViewById(R.id.iv_office);
            iv_level = (ImageView) itemView.findViewById(R.id.iv_level);
            iv_famous = (ImageView) itemView.findViewById(R.id.iv_famous);
            iv_money = (ImageView) itemView.findViewById(R.id.iv_money);
            ivVip = (ImageView) itemView.findViewById(R.id.item_topvoice_vip);
        }
    }

    /**
     * Holds the three podium slots; the 1, 2 and 3 in the view names match list entries 0, 1 and
     * 2.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder{

        private SimpleDraweeView head1View;
        private SimpleDraweeView head2View;
        private SimpleDraweeView head3View;
        private TextView txtFirst;
        private TextView txtSecond;
        private TextView txtThird;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            head1View= (SimpleDraweeView) itemView.findViewById(R.id.img_first);
            head2View= (SimpleDraweeView) itemView.findViewById(R.id.img_second);
            head3View= (SimpleDraweeView) itemView.findViewById(R.id.img_third);
            txtFirst= (TextView) itemView.findViewById(R.id.txt_win_no_one);
            txtSecond= (TextView) itemView.findViewById(R.id.txt_win_no_two);
            txtThird= (TextView) itemView.findViewById(R.id.txt_win_no_three);
        }
    }
}
