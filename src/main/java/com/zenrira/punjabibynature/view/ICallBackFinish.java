package com.zenrira.punjabibynature.view;

/**
 * Told when the user confirms leaving a screen.
 */
public interface ICallBackFinish {
    /**
     * Called only after Yes, once the exit dialog is dismissed.
     */
    void onFinishDialog();
}
