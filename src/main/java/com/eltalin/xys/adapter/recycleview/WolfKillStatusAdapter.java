/*
 * Shows per-role win statistics in a RecyclerView, each row with the role icon, the number of wins
 * and the total. setList swaps in a new list and redraws all rows. onCreateViewHolder inflates
 * each row, and WinStatusViewHolder caches its three views for onBindViewHolder.
 */
package com.eltalin.xys.adapter.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltalin.xys.R;
import com.eltalin.xys.entry.parser.WinResult;

import java.util.ArrayList;

public class WolfKillStatusAdapter extends RecyclerView.Adapter{
    private ArrayList<WinResult.CharacterStatus> list=new ArrayList<>();

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setList(ArrayList<WinResult.CharacterStatus> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WinStatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wolfkill_character_status,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WinResult.CharacterStatus c=list.get(position);
        // The cast holds because onCreateViewHolder builds only WinStatusViewHolder.
        WinStatusViewHolder winStatus= (WinStatusViewHolder) holder;
        winStatus.imgIcon.setImageURI(c.getRoleIcon());
        // Both counts are joined to "" so a String reaches setText; an int passed directly would
        // be taken as a resource id.
        winStatus.txtWins.setText(""+c.getWins());
        winStatus.txtTotal.setText(""+c.getTotle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private  class WinStatusViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imgIcon;
        private TextView txtWins;
        private TextView txtTotal;
        public WinStatusViewHolder(View itemView) {
            super(itemView);
            imgIcon= (SimpleDraweeView) itemView.findViewById(R.id.img_icon);
            txtWins= (TextView) itemView.findViewById(R.id.txt_wins);
            txtTotal= (TextView) itemView.findViewById(R.id.txt_total);
        }
    }
}
