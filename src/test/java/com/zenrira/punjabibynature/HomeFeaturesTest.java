/*
 * Robolectric tests that drive both outlets' home screens from end to end: the topic pager and its
 * page dots, the side drawer's links, the TV price board and its timers, and Back with the exit
 * dialog. Screens come from PosFixture's syncFromList, next, launch and idle. Graphics run in
 * native mode, so the indicator can really be drawn into a bitmap and checked pixel by pixel.
 */
package com.zenrira.punjabibynature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrira.punjabibynature.abutus.AboutUsActivity;
import com.zenrira.punjabibynature.abutus.AboutUsVasantActivity;
import com.zenrira.punjabibynature.abutus.FacebookActivity;
import com.zenrira.punjabibynature.abutus.TwitterActivity;
import com.zenrira.punjabibynature.db.POSDatabase;
import com.zenrira.punjabibynature.home.DrawerActivity;
import com.zenrira.punjabibynature.home.HomeScreenActivity;
import com.zenrira.punjabibynature.home.HomeScreenVasantKunjActivity;
import com.zenrira.punjabibynature.screen.DisplayScreenActivity;
import com.zenrira.punjabibynature.screen.MarketCreshActivity;
import com.zenrira.punjabibynature.view.ExitDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class HomeFeaturesTest extends PosFixture {

    /** Each pager page as its topic count and first title. */
    static String pages(Activity home) {
        ViewPager pager = home.findViewById(R.id.myfivepanelpager);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pager.getAdapter();
        StringBuilder text = new StringBuilder();
        for (int page = 0; page < adapter.getCount(); page++) {
            // Selecting the page and then idling lets the pager build the page's fragment and
            // redraw the indicator before either is read.
            pager.setCurrentItem(page);
            idle();
            GridView grid = (GridView) ((Fragment) adapter.instantiateItem(pager, page)).getView();
            // Each entry reads as count, first title and filled circle, for example "6 FRESH BEER
            // @0".
            text.append(grid.getCount()).append(" ").append(grid.getAdapter().getItem(0))
                    .append(" @").append(filledCircle(home.findViewById(R.id.indicator), adapter.getCount())).append("; ");
        }
        return text.toString();
    }

    /** Which of the indicator's equally spaced circles, counted from the left, is filled red. */
    static int filledCircle(View indicator, int circles) {
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        int first = -1, last = -1, redFirst = -1, redLast = -1;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int pixel = bitmap.getPixel(x, bitmap.getHeight() / 2);
            // Any mostly opaque pixel on the middle row belongs to some circle, which gives the
            // leftmost and rightmost drawn x.
            if (Color.alpha(pixel) > 128) {
                first = first < 0 ? x : first;
                last = x;
            }
            // Only an exact match with R.color.Red counts, so this finds the filled circle's span
            // only when the fill colour is that red.
            if (pixel == indicator.getResources().getColor(R.color.Red)) {
                redFirst = redFirst < 0 ? x : redFirst;
                redLast = x;
            }
        }
        // Example with 3 circles of radius 6: opaque from 126 to 174 and red from 144 to 156.
        // Diameter is 12, spacing is (48 - 12) / 2 = 18, and (144 - 126) / 18 gives circle 1.
        // Math.round absorbs a pixel or so of anti-aliasing.
        float diameter = redLast - redFirst;
        float spacing = (last - first - diameter) / (circles - 1);
        return Math.round((redFirst - first) / spacing);
    }

    @Test
    public void eachHomePagesItsOutletsTopicsSixAtATime() {
        // The first outlet's 13 topics split 6, 6, 1 and the second outlet's 31 split 6 × 5 + 1.
        // Each @n checks that page n's dot is the filled one.
        assertEquals("6 FRESH BEER @0; 6 COCKTAILS @1; 1 BRANDY/COGNAC @2; ",
                pages(next(syncFromList(0), HomeScreenActivity.class)));
        assertEquals("6 IMFL SCOTCH @0; 6 APERITIFS @1; 6 BREEZERS @2; 6 IMPORTED WINE BTL @3; 6 ULTIMATES @4;"
                        + " 1 FREAKY SHAKES @5; ",
                pages(next(syncFromList(1), HomeScreenVasantKunjActivity.class)));
    }

    /**
     * Robolectric draws no frames, and the drawer slides in from computeScroll: let the slide's
     * time pass and run that one frame step.
     */
    static DrawerLayout settle(Activity home) {
        DrawerLayout layout = home.findViewById(R.id.drawer_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout.computeScroll();
        // Idling afterwards lets the callbacks queued by the finished slide run before the drawer
        // state is checked.
        idle();
        return layout;
    }

    /** Opens the drawer with the menu icon and taps the row at the given position. */
    static void drawer(Activity home, int position) {
        home.findViewById(R.id.menuIconLayout).performClick();
        assertTrue(settle(home).isDrawerOpen(Gravity.LEFT));
        ListView rows = home.findViewById(R.id.left_drawer);
        // The item listener gets a null view, and the position is passed again as the id.
        rows.performItemClick(null, position, position);
        idle();
    }

    static String loadedUrl(Activity page, int webView) {
        // The shadow records the last URL that was requested, so this checks what the page asked
        // for, not what was rendered.
        return shadowOf((WebView) page.findViewById(webView)).getLastLoadedUrl();
    }

    /**
     * Taps the drawer rows in order and checks each screen they open: 2 a web page, 4 the outlet's
     * about text, 5 the TV board, 6 Facebook, 7 Twitter, and 9 sign-out back to login.
     */
    static void drawerPages(Activity home, Class<? extends Activity> aboutUs, int aboutText) {
        drawer(home, 2);
        assertEquals("https://in.yahoo.com/?p=us", loadedUrl(next(home, DrawerActivity.class), R.id.webView1));
        drawer(home, 4);
        assertEquals(home.getString(aboutText),
                ((TextView) next(home, aboutUs).findViewById(R.id.aboutText)).getText().toString());
        drawer(home, 5);
        next(home, DisplayScreenActivity.class);
        drawer(home, 6);
        assertEquals("https://www.facebook.com/sample_page", loadedUrl(next(home, FacebookActivity.class), R.id.webViewTwitter));
        drawer(home, 7);
        assertEquals("https://twitter.com/sample_account", loadedUrl(next(home, TwitterActivity.class), R.id.webViewTwitter));
        drawer(home, 9);
        next(home, LoginActivity.class);
        // Signing out must finish the home screen itself, not only start login on top of it.
        assertTrue(home.isFinishing());
    }

    /**
     * Both outlets take the same walk and differ only in the about screen and its text.
     */
    @Test
    public void theFirstOutletsDrawerOpensItsPagesAndSignsOut() {
        drawerPages(next(syncFromList(0), HomeScreenActivity.class), AboutUsActivity.class, R.string.about_koramangala);
    }

    @Test
    public void theSecondOutletsDrawerOpensItsPagesAndSignsOut() {
        drawerPages(next(syncFromList(1), HomeScreenVasantKunjActivity.class), AboutUsVasantActivity.class,
                R.string.about_vasant_kunj);
    }

    @Test
    public void theTvBoardListsTheCategoriesWithPricesAndRebuildsThem() {
        syncFromList(0);
        // The board shows what syncFromList(0) stored, so the sync has to run first.
        DisplayScreenActivity board = launch(DisplayScreenActivity.class, null);
        assertEquals("MARTEL VSOP Price 495.00 MOET E CHANDON 6990.00 JACOBS CREEK CHARDONNAY 1600.00  SULA CHENIN"
                + " 850.00  IMPORTED WINE 320.00  BEER PITCHER 556.00",
                ((TextView) board.findViewById(R.id.marque_scrolling_text)).getText().toString());
        ExpandableListView list = board.findViewById(R.id.screen);
        String first = HomeScreenTest.shown(list);
        // Only the start of the rendered text is compared, which covers the first group and its
        // three products.
        assertTrue(first, first.startsWith("+VODKA (3 Items): ABSOLUT VODKA 200 260 250 red down"
                + " GREY GOOSE VODKA 380 468 468 green up HOUSE VODKA 120 156 150 red down\n"));
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());

        // Runs one scanTask pass by hand, then idles so that any UI work it queued reaches the
        // list.
        board.new scanTask().run();
        idle();
        String rebuilt = HomeScreenTest.shown(list);
        // After the rebuild each product's third figure and its two words change, while the group
        // count stays 6, so the groups are replaced rather than added again.
        assertTrue(rebuilt, rebuilt.startsWith("+VODKA (3 Items): ABSOLUT VODKA 200 260 260 green up"
                + " GREY GOOSE VODKA 380 468 450 red down HOUSE VODKA 120 156 156 green up\n"));
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());

        MarketCreshActivity crash = launch(MarketCreshActivity.class, null);
        // The crash screen's message view is the content frame's only child.
        assertEquals(crash.getString(R.string.market_crash_msg),
                ((TextView) ((ViewGroup) crash.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aCategoryWithANonNumericCodeKeepsTheTvBoardsOtherProductsUnderTheirOwnHeaders() {
        // Changes category code 11 to a letter in the stored data before the board opens.
        POSDatabase.getInstanceLogin(syncFromList(0)).getWritableDatabase()
                .execSQL("update Category_Table set Category_Code='V' where Category_Code='11'");
        DisplayScreenActivity board = launch(DisplayScreenActivity.class, null);
        String shown = HomeScreenTest.shown(board.findViewById(R.id.screen));
        // VODKA now shows 0 items, and WHISKY still starts with its own JIM BEAM, so no product
        // moves under a different header.
        assertTrue(shown, shown.startsWith("+VODKA (0 Items):\n+WHISKY (3 Items): JIM BEAM"));
    }

    @Test
    public void closingTheTvBoardStopsItsTimers() {
        syncFromList(0);
        // setup() and then destroy() take the board through the whole lifecycle, up to onDestroy.
        DisplayScreenActivity board = Robolectric.buildActivity(DisplayScreenActivity.class).setup().destroy().get();
        // scrollTimer is private, so it is read by reflection; timer is read as a field directly.
        for (Timer timer : new Timer[] {board.timer, ReflectionHelpers.getField(board, "scrollTimer")}) {
            // Timer.schedule throws IllegalStateException once the timer has been cancelled, so
            // each throw shows that destroying the board cancelled that timer.
            assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 1));
        }
    }

    /** Back first closes an open drawer; with it closed, the exit dialog's yes closes the screen. */
    static void backAsksBeforeExiting(Activity home) {
        home.findViewById(R.id.menuIconLayout).performClick();
        assertTrue(settle(home).isDrawerOpen(Gravity.LEFT));
        home.onBackPressed();
        assertFalse(settle(home).isDrawerOpen(Gravity.LEFT));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // Filtering on isShowing leaves out exit dialogs that were already dismissed, such as the
        // first home screen's dialog in the test below.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ExitDialog && d.isShowing()).count());
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.exit_msg), shadowOf(exit).getMessage().toString());
        // Yes runs the callback that ExitDialog was given, and that callback is expected to finish
        // the home screen.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backOnEitherHomeScreenAsksThroughTheExitDialog() {
        backAsksBeforeExiting(next(syncFromList(0), HomeScreenActivity.class));
        backAsksBeforeExiting(next(syncFromList(1), HomeScreenVasantKunjActivity.class));
    }
}
