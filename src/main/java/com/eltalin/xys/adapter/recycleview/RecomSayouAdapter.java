/*
 * Lists recommended players in a RecyclerView, each row with name, avatar, age and an invite
 * button styled by the entry's invite state. setSayous replaces the whole list and redraws every
 * row. onInviate changes one entry's request flag and redraws only that row. Both paths end in
 * onBindViewHolder, which reads the state fresh from the entry each time it styles the button.
 */
package com.eltalin.xys.adapter.recycleview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltalin.xys.R;
import com.eltalin.xys.module.wolfkill.home.RecomSayoResult;

import java.util.ArrayList;

public class RecomSayouAdapter extends RecyclerView.Adapter{
    /**
     * Starts empty; after setSayous it is the caller's own list, so later changes by the caller
     * show only after a notify call.
     */
    private ArrayList<RecomSayoResult.RecomSayou> sayous=new ArrayList<RecomSayoResult.RecomSayou>();
    private Context context;
    public RecomSayouAdapter(Context context){
        this.context=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Entries whose hasInviate already reports true are left untouched, and no redraw is triggered
     * for them.
     */
    public void onInviate(int position){
        if (!sayous.get(position).hasInviate()){
            sayous.get(position).setIsReq(0);
            notifyItemChanged(position);
        }
    }

    public void setSayous(ArrayList<RecomSayoResult.RecomSayou> sayous) {
        this.sayous = sayous;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecomSayoResult.RecomSayou sayou=sayous.get(position);
        SayouViewHolder sayouViewHolder= (SayouViewHolder) holder;
        sayouViewHolder.txtName.setText(sayou.getNickname());
        sayouViewHolder.imgAvatar.setImageURI(sayou.getAvatar());
        // Joining with "" turns the age into a String, so an int age is not read as a string
        // resource id by setText(int).
        sayouViewHolder.txtAge.setText(""+sayou.getAge());
        if (sayou.isMale()){;}
        // Both branches set text, color and background, so a recycled row never keeps the previous
        // entry's button style. The labels read "Invited" and "Invite to play together".
        if (sayou.hasInviate()){
            sayouViewHolder.btnInviate.setText("已邀请");
            sayouViewHolder.btnInviate.setTextColor(ContextCompat.getColor(context,R.color.num4));
            sayouViewHolder.btnInviate.setBackground(ContextCompat.getDrawable(context,R.drawable.border_has_inviate));
        }else {
            sayouViewHolder.btnInviate.setText("邀请一起玩");
            sayouViewHolder.btnInviate.setTextColor(ContextCompat.getColor(context,R.color.num32));
            sayouViewHolder.btnInviate.setBackground(ContextCompat.getDrawable(context,R.drawable.border_inviate));
        }

    }

    @Override
    public int getItemCount() {
        return sayous.size();
    }


    private class SayouViewHolder extends RecyclerView.ViewHolder{
        private SimpleDraweeView imgAvatar;
        private TextView txtAge;
        private TextView txtName;
        private Button btnInviate;

        public SayouViewHolder(View itemView) {
            super(itemView);
            txtName= (TextView) itemView.findViewById(R.id.txt_name);
            txtAge= (TextView) itemView.findViewById(R.id.txt_age);
            imgAvatar= (SimpleDraweeView) itemView.findViewById(R.id.img_avatar);
            btnInviate= (Button) itemView.findViewById(R.id.btn_inviate);
        }
    }
}
