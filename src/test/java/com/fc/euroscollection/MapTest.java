/*
 * Drives the maps screen, a TouchImageView that paints each country by its owned share and answers
 * taps, double-tap zooms and drags. Gestures are built as MotionEvents at bitmap coordinates
 * converted through the view's current matrix. The main looper is then advanced so the gesture
 * detector and the zoom or fling animations run. Taps update the header from Global's counts, and
 * the header's top row opens ShowCoins for the tapped country. Changes made there show in the
 * header once Screens.back returns, and colours are read straight from the drawable's bitmap.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.follow;
import static com.fc.euroscollection.Screens.row;
import static com.fc.euroscollection.Screens.startMain;
import static com.fc.euroscollection.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private static void touch(TouchImageView view, int action, long t, PointF p) {
        // Down time and event time are both t, and metaState is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, p.x, p.y, 0));
    }

    /** A tap on the map at a bitmap pixel, through the view's matrix, confirmed after the double-tap delay. */
    static void tap(TouchImageView view, float bx, float by) {
        // Converting through the current matrix hits the same bitmap point at any zoom.
        PointF p = view.transformCoordBitmapToTouch(bx, by);
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, p);
        touch(view, MotionEvent.ACTION_UP, t + 10, p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    static void doubleTap(TouchImageView view, float bx, float by) throws InterruptedException {
        PointF p = view.transformCoordBitmapToTouch(bx, by);
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, p);
        touch(view, MotionEvent.ACTION_UP, t + 10, p);
        // The second tap comes 100 ms after the first, inside the double-tap window.
        touch(view, MotionEvent.ACTION_DOWN, t + 100, p);
        touch(view, MotionEvent.ACTION_UP, t + 110, p);
        long end = System.currentTimeMillis() + 3000;
        // Each pass moves the looper's clock 20 ms forward and lets 10 ms of real time pass. The
        // loop ends when the zoom state is back to NONE or after 3 real seconds, whichever comes
        // first.
        while (view.state != ZoomState.NONE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    private static int pixel(TouchImageView view, int x, int y) {
        // The view's drawable is the coloured map itself, so a pixel holds the colour painted for
        // a country.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(x, y);
    }

    @Test
    public void theTotalRowOpensTheMapWhereATapFindsACountryAtAnyZoom() throws Exception {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        app.coins.get(0).owned = true; // Germany's 2 euro
        main.findViewById(R.id.tvMenu1).performClick();
        main.findViewById(R.id.tvMenu5).performClick();
        row(main, 0).performClick();
        maps map = follow(main, maps.class);
        assertEquals("Toutes les pièces par pays", map.getTitle().toString());
        assertEquals("Total", text(map, R.id.tvNomPays));
        // 1 of 61 is 1.6%, shown as 1%: the share is truncated, not rounded.
        assertEquals("1/61 (1%)", text(map, R.id.tvStatistiqueDetailChiffres));
        TouchImageView image = (TouchImageView) map.findViewById(R.id.img);
        // Layout must have given the view its size before taps are converted.
        assertTrue(image.viewWidth > 0);
        // The expected colours fit red = 255 × unowned share and green = 255 × owned share. None
        // owned is pure red, and 1 of 11 gives 232 and 23.
        assertEquals(Color.rgb(255, 0, 0), pixel(image, 30, 150)); // Portugal: none owned
        assertEquals(Color.rgb(232, 23, 0), pixel(image, 215, 60)); // Germany: 1 of 11

        tap(image, 215, 60);
        assertEquals("Allemagne", text(map, R.id.tvNomPays));
        assertEquals("1/11 (9%)", text(map, R.id.tvStatistiqueDetailChiffres));
        // The tapped country is repainted in 79, 169, 255.
        assertEquals(Color.rgb(79, 169, 255), pixel(image, 215, 60));

        doubleTap(image, 140, 100);
        // One double tap zooms to 8, and the next one brings the zoom back to 1.
        assertEquals(8.0f, image.currentZoom, 0.001f);
        tap(image, 40, 160); // Portugal, through the zoomed matrix
        assertEquals("Portugal", text(map, R.id.tvNomPays));
        doubleTap(image, 140, 100);
        assertEquals(1.0f, image.currentZoom, 0.001f);
        // A tap on no country returns the header to the total.
        tap(image, 5, 5);
        assertEquals("Total", text(map, R.id.tvNomPays));

        tap(image, 100, 170); // Spain
        map.findViewById(R.id.llTop).performClick();
        ShowCoins show = follow(map, ShowCoins.class);
        // Following the header sets currentCountry to the tapped country and mode to 5.
        assertEquals("ES", app.currentCountry);
        assertEquals(5, app.mode);
        assertEquals(3, app.keys.size());
        ((android.widget.GridView) show.findViewById(R.id.gvShowCoins)).getChildAt(0).findViewById(R.id.ivChecked).performClick();
        Screens.back(map, show);
        assertEquals("Espagne", text(map, R.id.tvNomPays));
        assertEquals("1/19 (5%)", text(map, R.id.tvStatistiqueDetailChiffres));
    }

    private static float transX(TouchImageView view) {
        float[] values = new float[9];
        view.matrix.getValues(values);
        // MTRANS_X of the 3×3 matrix is the view x of the image's left edge.
        return values[android.graphics.Matrix.MTRANS_X];
    }

    /** One finger from x1 to x2 at y 100, taking the given milliseconds, then held still before lifting. */
    private static void drag(TouchImageView view, float x1, float x2, long millis) {
        long t = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, t, new PointF(x1, 100));
        touch(view, MotionEvent.ACTION_MOVE, t + millis / 2, new PointF((x1 + x2) / 2, 100));
        touch(view, MotionEvent.ACTION_MOVE, t + millis, new PointF(x2, 100));
        // A slow drag holds still for 1 s before lifting, so no speed remains and nothing is
        // flung. A drag of 100 ms or less lifts 5 ms after its last move, which starts a fling.
        touch(view, MotionEvent.ACTION_UP, t + millis + (millis > 100 ? 1000 : 5), new PointF(x2, 100));
    }

    @Test
    public void aZoomedMapIsDraggedAndFlungWithinItsEdges() throws Exception {
        MainActivity main = startMain();
        row(main, 0).performClick();
        TouchImageView image = (TouchImageView) follow(main, maps.class).findViewById(R.id.img);
        float before = transX(image);
        drag(image, 200, 150, 500);
        assertEquals(before, transX(image), 0.01f); // the whole map fits: nothing to drag
        doubleTap(image, 150, 120);
        float zoomed = transX(image);
        drag(image, 200, 150, 500);
        // Once zoomed, a 50-pixel finger move to the left shifts the image by exactly 50 pixels.
        assertEquals(zoomed - 50, transX(image), 0.01f);
        drag(image, 10, 5000, 500);
        assertEquals(0, transX(image), 0.01f); // the left edge stops at the view's edge
        // A quick 90-pixel move left in 30 ms flings. The image keeps sliding after the lift but
        // stops where its right edge meets the view's, at viewWidth minus the image width.
        drag(image, 250, 160, 30);
        float flung = transX(image);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(transX(image) < flung);
        assertTrue(transX(image) >= image.viewWidth - image.getImageWidth() - 0.01f);
    }

    @Test
    public void aCoinsFlagShowsOnlyItsCountry() {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        // Index 24 of the startup coins is Italian, as the "Italie" checks below confirm.
        Coin italian = app.coins.get(24);
        app.selectedCoin = italian;
        app.mapMode = 5; // set by the all-coins row that leads to the coin
        CoinDescription page = Robolectric.buildActivity(CoinDescription.class,
                new Intent().putExtra("IdPiece", italian.id)).setup().get();
        page.findViewById(R.id.ivCoinDescPaysFlag).performClick();
        maps map = follow(page, maps.class);
        assertEquals("Pays", map.getTitle().toString());
        assertEquals("Italie", text(map, R.id.tvNomPays));
        // Opened from a coin, the map hides its bottom bar.
        assertEquals(android.view.View.INVISIBLE, map.findViewById(R.id.llBottom).getVisibility());
        TouchImageView image = (TouchImageView) map.findViewById(R.id.img);
        // Only Italy is highlighted, and Germany keeps a fixed colour different from the
        // highlight.
        assertEquals(Color.rgb(79, 169, 255), pixel(image, 215, 170));
        assertEquals(-12303292, pixel(image, 215, 60));
        tap(image, 215, 60);
        // Taps on other countries leave the header on Italie.
        assertEquals("Italie", text(map, R.id.tvNomPays));
        map.findViewById(R.id.llTop).performClick();
        ShowCoins show = follow(map, ShowCoins.class);
        assertEquals("IT", app.currentCountry);
        ((android.widget.GridView) show.findViewById(R.id.gvShowCoins)).getChildAt(0).findViewById(R.id.ivChecked).performClick();
        Screens.back(map, show);
        assertEquals("Italie", text(map, R.id.tvNomPays));
    }

    @Test
    public void coloursAndFiguresFollowTheOwnedShare() {
        MainActivity main = startMain();
        Global app = (Global) main.getApplicationContext();
        main.findViewById(R.id.tvMenu3).performClick();
        Country germany = (Country) app.countries.get(0);
        germany.classicOwned = 3;
        germany.classicTotal = 4;
        app.classicOwned = 3;
        app.classicTotal = 8;
        app.mapMode = 3;
        maps map = Robolectric.buildActivity(maps.class, new Intent().putExtra("pays", "")).setup().get();
        // 3 of 4 owned gives red 64 and green 191, the same share rule as on the startup map.
        assertEquals(Color.rgb(64, 191, 0), (int) germany.mapColor);
        // 3 of 8 is 37.5%, shown as 37%.
        assertEquals("3/8 (37%)", text(map, R.id.tvStatistiqueDetailChiffres));
        app.classicOwned = 0;
        app.classicTotal = 0;
        map.updateHeader();
        // With nothing to own, the share counts as complete: 0/0 reads 100%.
        assertEquals("0/0 (100%)", text(map, R.id.tvStatistiqueDetailChiffres));
        app.manageCollection = false;
        map.updateHeader();
        // With manageCollection off, the header drops the ratio and percentage and shows just "0".
        assertEquals("0", text(map, R.id.tvStatistiqueDetailChiffres));
    }
}
