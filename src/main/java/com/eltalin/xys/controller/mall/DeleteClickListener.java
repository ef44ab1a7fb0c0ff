package com.eltalin.xys.controller.mall;

import android.view.View;

/**
 * Deletes the shown evaluation image; the answer comes to the page's onImageDeleted.
 */
class DeleteClickListener implements View.OnClickListener {

    private final EvaluationImageDeleteActivity activity;

    DeleteClickListener(EvaluationImageDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteModel.deleteImage(activity.imageId);
    }
}
