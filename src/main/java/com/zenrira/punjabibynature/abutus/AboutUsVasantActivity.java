/*
 * Keeps the whole about page of its parent and changes only the string resource that aboutText()
 * returns.
 */
package com.zenrira.punjabibynature.abutus;

import com.zenrira.punjabibynature.R;

/**
 * About the second outlet.
 */
public class AboutUsVasantActivity extends AboutUsActivity {

	@Override
	protected int aboutText() {
		return R.string.about_vasant_kunj;
	}
}
