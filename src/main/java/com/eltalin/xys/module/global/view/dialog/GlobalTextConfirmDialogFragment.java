package com.eltalin.xys.module.global.view.dialog;

/**
 * A message with cancel and confirm buttons (keys content, cancel, confirm).
 */
public class GlobalTextConfirmDialogFragment extends BaseDialogFragment {
}
