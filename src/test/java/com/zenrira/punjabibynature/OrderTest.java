/*
 * Checks how each home screen routes a tapped product according to its category group, and how
 * both outlets' add-on and mixer screens turn picks into review lines. review renders a review
 * screen as text, and pickAddOn picks a quantity through whichever dialog a screen uses.
 * codesAfterPickingAgain returns the saved codes so a test can confirm that a row deleted and
 * picked again is stored only once. The quantity position passed to order and pickAddOn is
 * zero-based, so position 1 means a quantity of 2.
 */
package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.home.HomeScreenActivity;
import com.zenrira.punjabibynature.home.HomeScreenVasantKunjActivity;
import com.zenrira.punjabibynature.takeorder.AddItemActivity;
import com.zenrira.punjabibynature.takeorder.AddMixerActivity;
import com.zenrira.punjabibynature.takeorder.AddMixerModifyActivity;
import com.zenrira.punjabibynature.takeorder.AddModifyActivity;
import com.zenrira.punjabibynature.takeorder.OrderReviewActivity;
import com.zenrira.punjabibynature.takeorder.OrderReviewVasantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderTest extends PosFixture {

    /** The review's lines as "name qty value" and its total. */
    static String review(Activity review) {
        // Each row is built fresh from the adapter, so lines beyond the visible area are included.
        // Every row ends with ", " and the order value closes the string.
        ListView lines = review.findViewById(R.id.listItem);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < lines.getAdapter().getCount(); i++) {
            View row = lines.getAdapter().getView(i, null, lines);
            text.append(((TextView) row.findViewById(R.id.productName)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.qty)).getText()).append(" ")
                    .append(((TextView) row.findViewById(R.id.price)).getText()).append(", ");
        }
        // For example, the result reads "MOJITO 2 280, Rs. 560".
        return text.append(((TextView) review.findViewById(R.id.orderValue)).getText()).toString();
    }

    @Test
    public void theFirstOutletsQuantityPopupRoutesEachKindOfItem() {
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        // Group 4 goes straight to the review: MOJITO at quantity position 1 gives 2 × 280 = 560.
        order(home, 4, 0, 1);
        assertEquals("MOJITO 2 280, Rs. 560", review(next(home, OrderReviewActivity.class)));
        // A platter opens the add-on screen, which receives NACHOS PLATTER's code 103 as its id
        // extra.
        order(home, 3, 1, 0);
        assertEquals("103", next(home, AddItemActivity.class).getIntent().getStringExtra("id"));
        // A vodka opens the mixer screen with the product's name as an extra.
        order(home, 0, 1, 0);
        assertEquals("ABSOLUT VODKA", next(home, AddMixerActivity.class).getIntent().getStringExtra("ProductName"));
    }

    @Test
    public void theSecondOutletsQuantityPopupRoutesEachKindOfItem() {
        HomeScreenVasantKunjActivity home = next(syncFromList(1), HomeScreenVasantKunjActivity.class);
        order(home, 4, 0, 0);
        assertEquals("TEQUILA SHOT 1 250, Rs. 250", review(next(home, OrderReviewVasantActivity.class)));
        // A platter on the second outlet opens the modify screen; quantity position 2 arrives
        // there as the string "3".
        order(home, 3, 1, 2);
        assertEquals("3", next(home, AddModifyActivity.class).getIntent().getStringExtra("qty"));
        order(home, 1, 1, 0);
        assertEquals("JIM BEAM", next(home, AddMixerModifyActivity.class).getIntent().getStringExtra("ProductName"));
    }

    /** Taps an add-on row and picks the quantity at the given position from its popup. */
    static void pickAddOn(ListActivity screen, int row, int quantityPosition) {
        screen.getListView().performItemClick(null, row, row);
        idle();
        // The modify screen asks for the quantity in a plain alert list, while the other screens
        // use a dialog that holds listQtyItem.
        if (screen instanceof AddModifyActivity) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(quantityPosition);
        } else {
            ListView quantities = ShadowDialog.getLatestDialog().findViewById(R.id.listQtyItem);
            // The position also serves as the id of the click.
            quantities.performItemClick(null, quantityPosition, quantityPosition);
        }
        idle();
    }

    /** Picks a row, deletes it, picks it again, proceeds and moves the review; returns the saved codes. */
    static String codesAfterPickingAgain(ListActivity screen, int row, int deleteId, int proceedId,
            Class<? extends Activity> reviewType) {
        // Picks at quantity position 0, deletes through that row's freshly built view, and picks
        // the same row again before proceeding.
        pickAddOn(screen, row, 0);
        ListView rows = screen.getListView();
        rows.getAdapter().getView(row, null, rows).findViewById(deleteId).performClick();
        pickAddOn(screen, row, 0);
        screen.findViewById(proceedId).performClick();
        // Move saves the review's lines, so the returned codes reflect what was stored, in table
        // order.
        next(screen, reviewType).findViewById(R.id.buttonMove).performClick();
        idle();
        return column("select item_Code from Order_Review_Table");
    }

    @Test
    public void theAddOnScreenTakesQuantitiesAndDeletionsAndProceedsOrSkips() {
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        order(home, 3, 1, 1);
        AddItemActivity addOns = next(home, AddItemActivity.class);
        // Row 0 at quantity position 2 gives three EXTRA CHEESE. Row 1 is picked and then deleted,
        // so it never reaches the review.
        pickAddOn(addOns, 0, 2);
        pickAddOn(addOns, 1, 0);
        ListView rows = addOns.getListView();
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.delete1).performClick();

        addOns.findViewById(R.id.proceBtn).performClick();
        // The total is 2 × 300 + 3 × 60 = 780.
        assertEquals("NACHOS PLATTER 2 300, EXTRA CHEESE 3 60.00, Rs. 780",
                review(next(addOns, OrderReviewActivity.class)));
        // Skip leaves out the picks, so only 2 × 300 = 600 remains.
        addOns.findViewById(R.id.skip).performClick();
        assertEquals("NACHOS PLATTER 2 300, Rs. 600", review(next(addOns, OrderReviewActivity.class)));
        // Row 1 is picked, deleted and picked again, yet yields a single code; 103 is the platter
        // itself.
        assertEquals("103,311,312", codesAfterPickingAgain(addOns, 1, R.id.delete1, R.id.proceBtn, OrderReviewActivity.class));
    }

    @Test
    public void theFirstOutletsMixerScreenCarriesItsPicksToTheReview() {
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        order(home, 0, 1, 0);
        AddMixerActivity mixers = next(home, AddMixerActivity.class);
        // Row 1 at position 1 gives two TONIC WATER and row 0 at position 2 gives three SODA. The
        // review lists SODA first regardless of the order of the picks.
        pickAddOn(mixers, 1, 1);
        pickAddOn(mixers, 0, 2);
        mixers.findViewById(R.id.proceedBtn).performClick();
        // The total is 250 + 3 × 40 + 2 × 60 = 490.
        assertEquals("ABSOLUT VODKA 1 250, SODA 3 40, TONIC WATER 2 60, Rs. 490",
                review(next(mixers, OrderReviewActivity.class)));
        assertEquals("201,301,302,303", codesAfterPickingAgain(mixers, 2, R.id.delete, R.id.proceedBtn, OrderReviewActivity.class));
    }

    @Test
    public void theSecondOutletsMixerAndAddOnScreensCarryTheirPicksToTheReview() {
        HomeScreenVasantKunjActivity home = next(syncFromList(1), HomeScreenVasantKunjActivity.class);
        // JIM BEAM is ordered at quantity position 1, which means two.
        order(home, 1, 1, 1);
        AddMixerModifyActivity mixers = next(home, AddMixerModifyActivity.class);
        pickAddOn(mixers, 2, 0);
        pickAddOn(mixers, 0, 2);
        mixers.findViewById(R.id.proceedBtn).performClick();
        // The total is 2 × 320 + 3 × 40 + 70 = 830.
        assertEquals("JIM BEAM 2 320, SODA 3 40, GINGER ALE 1 70, Rs. 830",
                review(next(mixers, OrderReviewVasantActivity.class)));

        order(home, 3, 1, 0);
        AddModifyActivity addOns = next(home, AddModifyActivity.class);
        // Row 0 at position 1 gives two EXTRA CHEESE, for a total of 320 + 2 × 60 = 440.
        pickAddOn(addOns, 0, 1);
        addOns.findViewById(R.id.proceBtn).performClick();
        assertEquals("NACHOS PLATTER 1 320, EXTRA CHEESE 2 60.00, Rs. 440",
                review(next(addOns, OrderReviewVasantActivity.class)));
        // Both earlier screens are reused. The second result keeps the first result's codes,
        // because Order_Review_Table builds up across moves.
        assertEquals("511,601,602,603", codesAfterPickingAgain(mixers, 1, R.id.deleteModi, R.id.proceedBtn, OrderReviewVasantActivity.class));
        assertEquals("103,511,601,602,603,611,612", codesAfterPickingAgain(addOns, 1, R.id.deleteModify, R.id.proceBtn, OrderReviewVasantActivity.class));
    }

    /** A mixer row whose rate is not a number stops the mixer list's load, which must still end its read. */
    @Test
    public void aMixerRateThatIsNotANumberLeavesNoTransactionOpenOnEitherMixerScreen() {
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        SQLiteDatabase db = POSDatabase.getInstanceLogin(home).getWritableDatabase();
        // Before the mixer screen loads, every rate row with category code 29 is given a rate that
        // is not a number.
        db.execSQL("update Item_Rate_Table set curr_rate='N/A' where item_cate_code='29'");
        order(home, 0, 1, 0);
        next(home, AddMixerActivity.class);
        // The failed load must leave no transaction open on this database.
        assertFalse(db.inTransaction());

        HomeScreenVasantKunjActivity home2 = next(syncFromList(1), HomeScreenVasantKunjActivity.class);
        // The same database handle is reused for the second outlet's check, this time with
        // category code 43.
        db.execSQL("update Item_Rate_Table set curr_rate='N/A' where item_cate_code='43'");
        order(home2, 1, 1, 0);
        next(home2, AddMixerModifyActivity.class);
        assertFalse(db.inTransaction());
    }
}
