/*
 * Static tables of category titles and their images for two menus, read by index. Each title array
 * is paired with an image array of the same length, so the entry at position i in one belongs to
 * the entry at i in the other. An insertion into one array must be matched at the same position in
 * its partner, or every later title gets the wrong image.
 */
package com.zenrira.punjabibynature.home;

import com.zenrira.punjabibynature.R;

import java.util.ArrayList;

public class TestTopics {
    /**
     * Thirteen drawable ids matching Titles by index; for example, index 1 pairs "RUM" with
     * old_monk.
     */
    public static final Integer[] ImageIds = {
            R.drawable.cocktails, R.drawable.old_monk, R.drawable.premium_wishey,
            R.drawable.vodka, R.drawable.chanpane, R.drawable.breezers, R.drawable.cocktail,
            R.drawable.desi_coct, R.drawable.teaqula, R.drawable.apiters, R.drawable.whisky,
            R.drawable.non_alcohal, R.drawable.brandy_cognac
    };

    public static final String[] Titles = {"FRESH BEER", "RUM", "WHISKY/SCOTCH/SINGLE MALT", "GIN/VODKA", "WINE",
            "BREEZERS", "COCKTAILS", "DESI COCKTAILS", "SHOTS", "APERITIFS", "COOLERS",
            "BEVERAGES", "BRANDY/COGNAC"};

    /**
     * Thirty-one titles; TopicList checks positions for both this array and ImageVasantkunj
     * against this length, so ImageVasantkunj must never be shorter.
     */
    public static final String[] TitlesVasantkunj = {"IMFL SCOTCH", "PREMIUM WHISKY", "VODKA",
            "RUM", "GIN", "OUR PATENTED KNOCK OUT SHOT", "APERITIFS", "COGNAC",
            "IMPORTED BEER BTL", "IMPORTED DRAUGHT BEER", "INDIAN BEER BTL", "DRAUGHT BEER",
            "BREEZERS", "SCOTCH", "SINGLE MALTS", "BOURBON WHISKY", "IRISH WHISKY",
            "TEQUILA", "IMPORTED WINE BTL", "DOMESTIC WINE BTL", "WINE BY GLASS",
            "HOUSE SPECIAL COCKTAILS", "MARTINIS", "MARGARITAS", "ULTIMATES", "EXOTIC COCKTAILS",
            "HOUSE SPECIAL COOLERS", "SOFT BEVERAGE", "CHAMPAGNE", "DESI COCKTAILS",
            "FREAKY SHAKES"
    };

    /**
     * Thirty-one drawable ids in TitlesVasantkunj order; house_special appears at both index 21
     * and index 26.
     */
    public static final Integer[] ImageVasantkunj = {
            R.drawable.teachers, R.drawable.premium_wishey, R.drawable.vodka, R.drawable.old_monk,
            R.drawable.gin, R.drawable.our_panteted, R.drawable.apiters, R.drawable.cognag,
            R.drawable.imported_beer, R.drawable.imported_draught, R.drawable.indian_beer,
            R.drawable.cocktails, R.drawable.breezers, R.drawable.scotch_whiskey,
            R.drawable.singlemalt, R.drawable.bubun, R.drawable.american_irish_whiskey,
            R.drawable.tequila_surja, R.drawable.wine_champages, R.drawable.sula, R.drawable.chanpane,
            R.drawable.house_special, R.drawable.martini, R.drawable.margaritas, R.drawable.ultemate,
            R.drawable.exotic_cock, R.drawable.house_special, R.drawable.non_alcohal,
            R.drawable.moet_chandan, R.drawable.desi_coktails, R.drawable.freaky_shakes
    };
    private ArrayList<AllCategoryProduct> allCategoryList = new ArrayList<>();
}
