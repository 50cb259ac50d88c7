package com.zenrira.punjabibynature.view;

/**
 * Gets the first chance at Back; returns true when it handled the press.
 */
public interface OnBackPressInterface {
    /**
     * Returning false lets the default Back handling run.
     */
    boolean onBackPress();
}
