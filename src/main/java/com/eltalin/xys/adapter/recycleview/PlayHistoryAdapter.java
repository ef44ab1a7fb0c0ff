/*
 * Shows a player's game history in a RecyclerView, one row per entry with avatar, result, start
 * time, duration and experience. Callers only append through addHistories. It copies the new
 * entries into the adapter's own list and announces just the inserted range, so rows already on
 * screen are not rebound. Each row's child views are looked up once, in PlayHistoryViewHolder's
 * constructor.
 */
package com.eltalin.xys.adapter.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltalin.xys.R;
import com.eltalin.xys.entry.GameResult;

import java.util.ArrayList;

public class PlayHistoryAdapter extends RecyclerView.Adapter{
    /**
     * Owned by the adapter and starts empty, so getItemCount is 0 before the first append.
     */
    private ArrayList<GameResult.GameResultHistory> histories=new ArrayList<GameResult.GameResultHistory>();

    public void addHistories(ArrayList<GameResult.GameResultHistory> histories){
        // The old size is the index of the first new row: with 10 rows and 5 appended, items 10 to
        // 14 are reported as inserted.
        int last=this.histories.size();
        this.histories.addAll(histories);
        // Here histories is the parameter, so the count is the number of entries appended, not the
        // new total.
        notifyItemRangeInserted(last,histories.size());
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_history_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds PlayHistoryViewHolder.
        PlayHistoryViewHolder playHistoryViewHolder= (PlayHistoryViewHolder) holder;
        GameResult.GameResultHistory  gameResultHistory=histories.get(position);
        playHistoryViewHolder.imgAvatar.setImageURI(gameResultHistory.getRoleIcon());
        playHistoryViewHolder.txtExp.setText(gameResultHistory.getExp());
        playHistoryViewHolder.txtGameDuration.setText(gameResultHistory.getLongTime());
        playHistoryViewHolder.txtResult.setText(gameResultHistory.getScoreTypeString());
        playHistoryViewHolder.txtGameStartTime.setText(gameResultHistory.getStartTime());
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    private class PlayHistoryViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imgAvatar;
        private TextView txtResult;
        private TextView txtGameStartTime;
        private TextView txtGameDuration;
        private TextView txtExp;
        public PlayHistoryViewHolder(View itemView) {
            super(itemView);
            imgAvatar= (SimpleDraweeView) itemView.findViewById(R.id.img_avatar);
            txtResult= (TextView) itemView.findViewById(R.id.txt_result);
            txtGameStartTime= (TextView) itemView.findViewById(R.id.txt_start_time);
            txtGameDuration= (TextView) itemView.findViewById(R.id.txt_duration);
            txtExp= (TextView) itemView.findViewById(R.id.txt_exp);
        }
    }
}
