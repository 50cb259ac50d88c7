/*
 * Exercises both outlets' order review screens: saving lines with Move, merging saved lines with
 * new ones, choosing a table and covers, and confirming. A confirmed order needs a chosen table, a
 * device location at the outlet's bar, and the server's acceptance. The server's orders list
 * records what it received, and accepted lines move from Order_Review_Table to MyOrder_Table
 * stamped with today's date. placeDevice, chooseTable, confirm and move are the shared steps, and
 * refusals walks through the failure cases one after another.
 */
package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrira.punjabibynature.adapter.OrderReviewAdapter;
import com.zenrira.punjabibynature.home.HomeScreenActivity;
import com.zenrira.punjabibynature.home.HomeScreenVasantKunjActivity;
import com.zenrira.punjabibynature.takeorder.AddMixerModifyActivity;
import com.zenrira.punjabibynature.takeorder.MyOrdersActivity;
import com.zenrira.punjabibynature.takeorder.OrderReviewActivity;
import com.zenrira.punjabibynature.takeorder.OrderReviewVasantActivity;
import com.zenrira.punjabibynature.util.UtilToCreateJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class OrderReviewTest extends PosFixture {

    /**
     * Latitude and longitude pairs that the tests treat as each outlet's bar. refusals moves 0.001
     * degrees of latitude away from one, about 110 metres, to fail the location check.
     */
    static final double[] KORAMANGALA = {12.9349272, 77.6084132};
    static final double[] VASANT_KUNJ = {28.5412162, 77.1548859};

    /** Robolectric's location shadow stands in for the GPS device; null: no fix at all. */
    static void placeDevice(double[] at) {
        // Permission is granted first so the screen's location lookup can reach the shadow's last
        // known fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = null;
        if (at != null) {
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(at[0]);
            location.setLongitude(at[1]);
        }
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider's fix is set. Passing null leaves no fix, which the review screen
        // reports as location not enabled.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static void chooseTable(Activity review, int table, int covers) {
        // Opens the table dialog, then the covers dialog. For example, table index 1 with cover
        // index 3 shows "T2   Guest   4".
        review.findViewById(R.id.textTableNo).performClick();
        idle();
        ListView tables = ShadowDialog.getLatestDialog().findViewById(R.id.listTableItem);
        // The chosen index is passed as both the position and the id of the click.
        tables.performItemClick(null, table, table);
        idle();
        ListView guests = ShadowDialog.getLatestDialog().findViewById(R.id.listCoverItem);
        guests.performItemClick(null, covers, covers);
        idle();
    }

    /** Confirm, then OK; returns the dialog that answers. */
    static AlertDialog confirm(Activity review) {
        // Two taps are needed: Confirm raises a confirmation alert and its positive button is
        // pressed. The alert raised after that holds the outcome message.
        review.findViewById(R.id.confirmOrder).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Orders one item at quantity position 0, opens the given review type, and presses Move;
     * callers then expect the home screen to come back.
     */
    static Activity move(Activity home, int group, int child, Class<? extends Activity> reviewType) {
        order(home, group, child, 0);
        Activity review = next(home, reviewType);
        review.findViewById(R.id.buttonMove).performClick();
        idle();
        return review;
    }

    @Test
    public void moveSavesTheLinesAndGoesHomeAndTheyShowOnTheNextReview() {
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        home = next(move(home, 4, 0, OrderReviewActivity.class), HomeScreenActivity.class);
        // After Move, the single MOJITO line is saved with code 231, quantity 1 and price 280.
        assertEquals("231|MOJITO|1|280", column(
                "select item_Code||'|'||item_desc||'|'||item_qty||'|'||item_price from Order_Review_Table"));
        // Group 4, child 1 at quantity position 1 orders two LONG ISLAND ICED TEA.
        order(home, 4, 1, 1);
        OrderReviewActivity review = next(home, OrderReviewActivity.class);
        // The new line is listed before the saved one, and the total is 2 × 400 + 280 = 800.
        assertEquals("LONG ISLAND ICED TEA 2 400, MOJITO 1 280, Rs. 800", OrderTest.review(review));
        ListView lines = review.findViewById(R.id.listItem);
        // The JSON builder reads its lines from the review's adapter, in list order.
        assertEquals("[{\"code\":\"232\",\"price\":\"400\",\"qty\":\"2\",\"name\":\"LONG ISLAND ICED TEA\"},"
                + "{\"code\":\"231\",\"price\":\"280\",\"qty\":\"1\",\"name\":\"MOJITO\"}]",
                UtilToCreateJson.createOrderJson2("", 0, "", (OrderReviewAdapter) lines.getAdapter()));

        review.findViewById(R.id.buttonMove).performClick();
        idle();
        // Moving again keeps MOJITO once: the table holds 232 then 231, with no second 231.
        assertEquals("232,231", column("select item_Code from Order_Review_Table"));
    }

    @Test
    public void theSecondOutletsReviewAddsEverySavedLineToItsTotalAndMoveKeepsEachLineOnce() {
        HomeScreenVasantKunjActivity home = next(syncFromList(1), HomeScreenVasantKunjActivity.class);
        home = next(move(home, 4, 0, OrderReviewVasantActivity.class), HomeScreenVasantKunjActivity.class);
        order(home, 4, 1, 1);
        Activity review = next(home, OrderReviewVasantActivity.class);
        // The total is 2 × 350 + 250 = 950, because the saved TEQUILA SHOT line is added to the
        // new pair of JAGER BOMB.
        assertEquals("JAGER BOMB 2 350, TEQUILA SHOT 1 250, Rs. 950", OrderTest.review(review));
        review.findViewById(R.id.buttonMove).performClick();
        idle();
        assertEquals("532|2,531|1", column("select item_Code||'|'||item_qty from Order_Review_Table"));

        // Whisky child 1 goes to the mixer screen, where mixer row 2 at quantity position 0 adds
        // one GINGER ALE.
        order(home, 1, 1, 0);
        AddMixerModifyActivity mixers = next(home, AddMixerModifyActivity.class);
        OrderTest.pickAddOn(mixers, 2, 0);
        mixers.findViewById(R.id.proceedBtn).performClick();
        // The total is 320 + 2 × 350 + 250 + 70 = 1340, with the whisky listed first and its mixer
        // last.
        assertEquals("JIM BEAM 1 320, JAGER BOMB 2 350, TEQUILA SHOT 1 250, GINGER ALE 1 70, Rs. 1340",
                OrderTest.review(next(mixers, OrderReviewVasantActivity.class)));
    }

    @Test
    public void confirmAtTheBarSendsTheOrderAndMovesItsLinesToMyOrders() {
        placeDevice(KORAMANGALA);
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        home = next(move(home, 4, 0, OrderReviewActivity.class), HomeScreenActivity.class);
        order(home, 4, 1, 1);
        OrderReviewActivity review = next(home, OrderReviewActivity.class);
        // Table index 1 and cover index 3 show as T2 and 4 guests, and are sent below as tab=T2
        // cvr=4.
        chooseTable(review, 1, 3);
        assertEquals("Table No:  T2   Guest   4", ((TextView) review.findViewById(R.id.textTableNo)).getText());

        AlertDialog placed = confirm(review);
        // The last recorded order carries the outlet's path, the table, the covers, and parallel
        // code, rate and qty arrays in line order.
        assertEquals("webexternal1 tab=T2 cvr=4 {\"code\":[\"232\",\"231\"],\"rate\":[\"400\",\"280\"],\"qty\":[\"2\",\"1\"]}",
                server.orders().get(server.orders().size() - 1));
        assertEquals("Your order has been placed successfully.", message(placed));
        placed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The expected date uses the same format as the stored rows and is computed when the test
        // runs.
        String today = new SimpleDateFormat("E MMM dd yyyy").format(new Date());
        assertEquals("LONG ISLAND ICED TEA|2|400|" + today + ",MOJITO|1|280|" + today, column(
                "select item_desc||'|'||item_qty||'|'||item_rate||'|'||date_time from MyOrder_Table"));
        // An empty column result means the review table was emptied once the order went through.
        assertEquals("", column("select item_desc from Order_Review_Table"));
        next(review, HomeScreenActivity.class);
        assertTrue(review.isFinishing());
    }

    @Test
    public void theSecondOutletSendsItsOrderToItsOwnServerPath() {
        placeDevice(VASANT_KUNJ);
        HomeScreenVasantKunjActivity home = next(syncFromList(1), HomeScreenVasantKunjActivity.class);
        order(home, 4, 1, 0);
        OrderReviewVasantActivity review = next(home, OrderReviewVasantActivity.class);
        chooseTable(review, 2, 1);
        confirm(review).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Table index 2 and cover index 1 reach the server as V3 and 2.
        assertEquals("vasantweb tab=V3 cvr=2 {\"code\":[\"532\"],\"rate\":[\"350\"],\"qty\":[\"1\"]}",
                server.orders().get(server.orders().size() - 1));
        assertEquals("JAGER BOMB|1|350", column("select item_desc||'|'||item_qty||'|'||item_rate from MyOrder_Table"));
        next(review, HomeScreenVasantKunjActivity.class);
    }

    /**
     * A line saved on the other outlet stays in the review table across a sync, and this outlet's
     * server refuses it; before that, no table, a device away from the bar and no location each
     * stop the order on the device.
     */
    static void refusals(Activity review, double[] bar) {
        // Counts the orders recorded before the checks; none of the refusals below may add one.
        int sent = server.orders().size();
        placeDevice(bar);
        AlertDialog noTable = confirm(review);
        assertEquals(review.getString(R.string.select_table_msg), message(noTable));
        // The negative button dismisses the no-table alert before a table is chosen.
        noTable.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        chooseTable(review, 0, 0);
        // A point 0.001 degrees north of the bar is far enough to be refused as away from it.
        placeDevice(new double[] {bar[0] + 0.001, bar[1]});
        assertEquals("You need to be at our bar location to be able to place an order", message(confirm(review)));
        placeDevice(null);
        assertEquals("Location is not enabled. Do you want to open the settings?", message(confirm(review)));
        assertEquals(sent, server.orders().size());

        placeDevice(bar);
        // With the table and location both accepted, the line saved on the other outlet leads to
        // the authentication error, and the order count still does not change.
        assertEquals(review.getString(R.string.auth_error_msg), message(confirm(review)));
        assertEquals(sent, server.orders().size());
    }

    @Test
    public void theFirstOutletRefusesOrdersItCannotPlace() {
        // A line is first moved on the other outlet and then this outlet is synced, so this
        // outlet's review also holds that line.
        move(next(syncFromList(1), HomeScreenVasantKunjActivity.class), 4, 0, OrderReviewVasantActivity.class);
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        order(home, 4, 0, 0);
        refusals(next(home, OrderReviewActivity.class), KORAMANGALA);
    }

    @Test
    public void theSecondOutletRefusesOrdersItCannotPlace() {
        // Same as the previous test with the two outlets swapped.
        move(next(syncFromList(0), HomeScreenActivity.class), 4, 0, OrderReviewActivity.class);
        HomeScreenVasantKunjActivity home = next(syncFromList(1), HomeScreenVasantKunjActivity.class);
        order(home, 4, 0, 0);
        refusals(next(home, OrderReviewVasantActivity.class), VASANT_KUNJ);
    }

    @Test
    public void myOrdersListsTheSentLinesWithTodaysDateAndHomeClosesIt() {
        placeDevice(KORAMANGALA);
        HomeScreenActivity home = next(syncFromList(0), HomeScreenActivity.class);
        // Quantity position 2 orders three LONG ISLAND ICED TEA, sent with table index 0 and cover
        // index 1.
        order(home, 4, 1, 2);
        OrderReviewActivity review = next(home, OrderReviewActivity.class);
        chooseTable(review, 0, 1);
        confirm(review).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        home.findViewById(R.id.myOrders).performClick();
        MyOrdersActivity orders = next(home, MyOrdersActivity.class);
        // The date header pairs the word Today with the current date in the "E MMM dd yyyy"
        // format.
        assertEquals("Today  " + new SimpleDateFormat("E MMM dd yyyy").format(new Date()),
                ((TextView) orders.findViewById(R.id.date)).getText().toString());
        ListView lines = orders.findViewById(R.id.myOrderList);
        View row = lines.getAdapter().getView(0, null, lines);
        assertEquals("LONG ISLAND ICED TEA 3 400", ((TextView) row.findViewById(R.id.productName)).getText() + " "
                + ((TextView) row.findViewById(R.id.qty)).getText() + " "
                + ((TextView) row.findViewById(R.id.price)).getText());
        // Only the single sent line is listed.
        assertEquals(1, lines.getAdapter().getCount());

        orders.findViewById(R.id.homeBtn).performClick();
        assertTrue(orders.isFinishing());
    }
}
