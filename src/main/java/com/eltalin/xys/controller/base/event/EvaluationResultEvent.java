/*
 * Shows the evaluation another user gave, read from a JSON string with "evaluate_type", "name",
 * "avatar" and "message". One EvaluationDialogController gets three callbacks. The image one loads
 * the avatar, the text one fills in name, message and a rating sentence, and the view one shows
 * rating marks. The text and view callbacks both branch on the same type.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.xys.controller.dialog.DialogFactory;
import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;
import com.eltalin.xys.controller.dialog.EvaluationDialogController;
import com.eltalin.xys.image.loader.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class EvaluationResultEvent extends BaseEvent{
    @Override
    protected void handle(final Activity context, String msg) {
        try {
            // If a field is missing, or evaluate_type cannot be read as an int, control goes to
            // the catch and no dialog appears.
            JSONObject jsonObject = new JSONObject(msg);
            final int type = jsonObject.getInt("evaluate_type");
            final String name = jsonObject.getString("name");
            final String avatar = jsonObject.getString("avatar");
            final String message = jsonObject.getString("message");

            final EvaluationDialogController dialog = DialogFactory.showDialog(context,
                    EvaluationDialogController.class);
            dialog.addCallback(new DialogFactory.ImageCallback() {
                @Override
                public void customDialogImage(HashMap<String, ImageView> imageViews) {
                    // Glide.with(context) ties the avatar load to the activity that was passed in;
                    // the target view is looked up by "result_head".
                    ImageLoader.getInstance().displayImage(Glide.with(context), imageViews.get("result_head"), avatar);
                }
            });
            dialog.addCallback(new BaseDialogFragment.DialogFragmentSetText() {
                @Override
                public void customDialogText(HashMap<String, TextView> textViews) {
                    // The keys result_name, result_message and result_rating must be in the text
                    // map, since each is used without a null check.
                    textViews.get("result_name").setText(name);
                    textViews.get("result_message").setText(message);
                    TextView tvRating = textViews.get("result_rating");
                    // Types 1, 2 and 3 pick rising satisfaction sentences; any other type leaves
                    // the text of result_rating unchanged.
                    if (type == 1) {
                        tvRating.setText("不是我的菜");
                    } else if (type == 2) {
                        tvRating.setText("挺满意的,是我喜欢的类型");
                    } else if (type == 3) {
                        tvRating.setText("非常满意,这次通话太棒了");
                    }
                }
            });
            dialog.addCallback(new DialogFactory.ViewCallback() {
                @Override
                public void customDialogView(HashMap<String, View> viewHashMap) {
                    // The number of visible marks follows type: 1 shows one, 2 shows two and 3
                    // shows three. Other types make none visible here.
                    if (type == 3) {
                        viewHashMap.get("rating1").setVisibility(View.VISIBLE);
                        viewHashMap.get("rating2").setVisibility(View.VISIBLE);

                        viewHashMap.get("rating3").setVisibility(View.VISIBLE);
                    } else if (type == 2) {
                        viewHashMap.get("rating1").setVisibility(View.VISIBLE);
                        viewHashMap.get("rating2").setVisibility(View.VISIBLE);
                    } else if (type == 1) {
                        viewHashMap.get("rating1").setVisibility(View.VISIBLE);
                    }
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty: this event works only from the String payload, which BaseEvent passes on after this
     * call.
     */
    @Override
    protected void handle(Activity activity, Message reply) {

    }
}
