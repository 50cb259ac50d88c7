/*
 * Drives both outlets' home screens under Robolectric after a sync and checks what their
 * expandable product lists show. The shown helper renders every group and child view through the
 * list's own adapter, producing one line of text per category. Each test syncs one outlet, chosen
 * by its position in the outlet list, may edit the synced tables, and then opens the matching home
 * screen. The last test also runs the screen's two refresh tasks by hand and carries an order
 * through to the review screen.
 */
package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zenrira.punjabibynature.home.HomeScreenActivity;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.home.HomeScreenVasantKunjActivity;
import com.zenrira.punjabibynature.synchronize.SynchronizeActivity;
import com.zenrira.punjabibynature.takeorder.OrderReviewVasantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends PosFixture {

    /** Each group "NAME (n Items)", and each product "name low high price colour arrow". */
    static String shown(ExpandableListView list) {
        // Views come from the adapter rather than from the list's on-screen children, so rows
        // outside the visible area are read too.
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder text = new StringBuilder();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // The group view is always built with isExpanded true. The leading "+" or "-" comes
            // from the list itself, and the group's products are printed whichever sign it gets.
            View group = adapter.getGroupView(g, true, null, list);
            text.append(list.isGroupExpanded(g) ? "+" : "-")
                    .append(((TextView) group.findViewById(R.id.textView1)).getText()).append(" (")
                    .append(((TextView) group.findViewById(R.id.textItemCount)).getText()).append("):");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, list);
                // The price marker's background must be a ColorDrawable. Any other drawable throws
                // ClassCastException and fails the test instead of printing as plain.
                int colour = ((ColorDrawable) row.findViewById(R.id.priceImg).getBackground()).getColor();
                Resources res = list.getResources();
                text.append(" ").append(((TextView) row.findViewById(R.id.productName)).getText())
                        .append(" ").append(((TextView) row.findViewById(R.id.low)).getText())
                        .append(" ").append(((TextView) row.findViewById(R.id.high)).getText())
                        .append(" ").append(((TextView) row.findViewById(R.id.price)).getText())
                        .append(colour == res.getColor(R.color.Green) ? " green" : colour == res.getColor(R.color.Red) ? " red" : " plain")
                        .append(row.findViewById(R.id.arrowUp).getVisibility() == View.VISIBLE ? " up" : " down");
            }
            // One line per group, for example "+RUM (2 Items): OLD MONK 100 125 120 red down
            // BACARDI SUPERIOR 150 187 187 green up" followed by a newline.
            text.append("\n");
        }
        return text.toString();
    }

    /**
     * Both outlets' home screens are expected to show an alert with exactly this text, which each
     * test checks before reading the list.
     */
    static final String SERVICE_CHARGE = "We Levy 12.5% Service Charge Govt Taxes as applicable";

    @Test
    public void theFirstOutletListsItsCategoriesCheapestFirstWithWorkedOutPrices() {
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        // At this point the latest alert is the notice raised as the home screen opens, since no
        // order dialog has been shown yet.
        assertEquals(SERVICE_CHARGE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Within each category the expected rows rise in price; vodka, for example, goes 150, 260,
        // then 450.
        assertEquals("+VODKA (3 Items): HOUSE VODKA 120 156 150 red down ABSOLUT VODKA 200 260 260 green up"
                + " GREY GOOSE VODKA 380 468 450 red down\n"
                + "+WHISKY (3 Items): BLENDERS PRIDE 160 208 200 red down TEACHERS 50 180 229 229 green up"
                + " JIM BEAM 250 312 300 red down\n"
                + "+RUM (2 Items): OLD MONK 100 125 120 red down BACARDI SUPERIOR 150 187 187 green up\n"
                + "+PLATTERS (3 Items): FRIES BASKET 150 187 180 red down NACHOS PLATTER 260 312 312 green up"
                + " KEBAB PLATTER 400 468 450 red down\n"
                + "+COCKTAILS (2 Items): MOJITO 240 291 280 red down LONG ISLAND ICED TEA 350 416 416 green up\n"
                + "+ADD ONS (2 Items): SALSA DIP 40 40 40 red down EXTRA CHEESE 60 60 60 red down\n",
                shown(home.findViewById(R.id.sample_activity_list)));
    }

    @Test
    public void aCategoryWithANonNumericCodeKeepsTheOtherProductsUnderTheirOwnHeaders() {
        SynchronizeActivity sync = syncFromList(0);
        // Changing the vodka category's code from '11' to 'V' leaves its header with no rows,
        // while whisky keeps exactly its own three products.
        POSDatabase.getInstanceLogin(sync).getWritableDatabase()
                .execSQL("update Category_Table set Category_Code='V' where Category_Code='11'");
        String shown = shown(next(sync, HomeScreenActivity.class).findViewById(R.id.sample_activity_list));
        // The whole rendered text is passed as the failure message, so a mismatch shows every
        // line.
        assertTrue(shown, shown.startsWith("+VODKA (0 Items):\n+WHISKY (3 Items): BLENDERS PRIDE"));
    }

    @Test
    public void theSecondOutletListsItsCategoriesCheapestFirstWithWorkedOutPrices() {
        HomeScreenVasantKunjActivity home = next(syncFromList(1), HomeScreenVasantKunjActivity.class);
        assertEquals(SERVICE_CHARGE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("+VODKA (3 Items): HOUSE VODKA 100 220 180 red down ABSOLUT BLUE 200 380 380 green up"
                + " GREY GOOSE 430 650 550 red down\n"
                + "+WHISKY (3 Items): BLENDERS PRIDE 130 270 220 red down JIM BEAM 220 400 400 green up"
                + " J.W. BLACK 470 720 600 red down\n"
                + "+RUM (1 Items): OLD MONK RUM 70 190 150 red down\n"
                + "+PLATTERS (3 Items): FRIES BASKET 120 240 200 red down NACHOS PLATTER 230 380 380 green up"
                + " KEBAB PLATTER 370 560 480 red down\n"
                + "+SHOTS (2 Items): TEQUILA SHOT 150 320 250 red down JAGER BOMB 250 420 420 green up\n"
                + "+ADD ONS (2 Items): SALSA DIP -10 40 40 red down EXTRA CHEESE 10 60 65 green up\n",
                shown(home.findViewById(R.id.sample_activity_list)));
    }

    @Test
    public void theRateRefreshGivesMatchingItemsTheServersCurrentRateAndRedrawsTheirRows() {
        SynchronizeActivity sync = syncFromList(1);
        // Both local rates are edited after the sync so the refresh has something to replace. Code
        // 531 is TEQUILA SHOT, and the review at the end still prices it at 250, not 275.
        POSDatabase.getInstanceLogin(sync).getWritableDatabase()
                .execSQL("update Item_Rate_Table set curr_rate='275' where item_Code='531'");
        POSDatabase.getInstanceLogin(sync).getWritableDatabase()
                .execSQL("update Item_Rate_Table set curr_rate='190' where item_Code='503'");
        HomeScreenVasantKunjActivity home = next(sync, HomeScreenVasantKunjActivity.class);
        ExpandableListView list = home.findViewById(R.id.sample_activity_list);
        // Child 0 of the list is the VODKA header, so child 1 is the first vodka row; its down
        // arrow is checked before any refresh.
        assertEquals("HOUSE VODKA", ((TextView) list.getChildAt(1).findViewById(R.id.productName)).getText());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.arrowDown).getVisibility());
        // The refresh task is created as an inner instance of the screen and run directly on the
        // test thread, with idle() called before the row is checked again.
        home.new scanTask().run();
        idle();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.arrowUp).getVisibility());
        home.new scanTask1().run();
        idle();
        // The screen's private product list is read by reflection and is expected to hold 6
        // entries after the second task.
        assertEquals(6, ((List<?>) ReflectionHelpers.getField(home, "allDatabaseProductObj")).size());
        home.new scanTask().run();
        idle();
        // Group 4, child 0 at quantity position 0 orders one TEQUILA SHOT. Its review price of 250
        // shows the refresh replaced the 275 written above.
        order(home, 4, 0, 0);
        assertEquals("TEQUILA SHOT 1 250, Rs. 250", OrderTest.review(next(home, OrderReviewVasantActivity.class)));
    }
}
