package com.zenrira.punjabibynature.abutus;

/**
 * The bar's Facebook page, shown the same way as its Twitter page.
 */
public class FacebookActivity extends TwitterActivity {

	/**
	 * Only the address differs; the page loads exactly as the Twitter one.
	 */
	@Override
	protected String pageUrl() {
		return "https://www.facebook.com/sample_page";
	}
}
