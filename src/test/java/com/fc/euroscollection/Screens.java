/*
 * Starts activities the way the app chains them and reads what they show, keeping the screen tests
 * short. follow and back work as a pair on the same parent. follow only peeks at the intent the
 * parent started; back later takes that for-result request off the queue and delivers the child's
 * result code and data, so the child must have been started for result. app and coin reset and
 * fill the single Global application that every screen in a test shares, while idle and frames
 * advance the main looper.
 */
package com.fc.euroscollection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: start screens as the app chains them and read what they show. */
final class Screens {

    static MainActivity startMain() {
        // setup runs create, start and resume and makes the window visible, so views are laid out
        // and can be clicked.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen's child row at position, as the list would show it. */
    static View row(MainActivity main, int position) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.lvExp);
        // A null convertView makes the adapter build a fresh view for the child position in group
        // 0, not the one on screen.
        return list.getExpandableListAdapter().getChildView(0, position, false, null, list);
    }

    /** Header, then "title figures" for each row. */
    static List<String> rows(MainActivity main) {
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> out = new ArrayList<String>();
        // Only group 0 is read: its header, then each child's title and figures joined by a space,
        // as in "Total 0/61".
        out.add(((TextView) adapter.getGroupView(0, true, null, list)).getText().toString());
        for (int c = 0; c < adapter.getChildrenCount(0); c++) {
            View row = adapter.getChildView(0, c, false, null, list);
            out.add(text(row, R.id.textViewChild) + " " + text(row, R.id.tvStatistiqueDetailChiffres));
        }
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the screen the activity asked for, as the system would, and checks its class. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult next = shadowOf(from).peekNextStartedActivityForResult();
        // A start for result is preferred, and a plain start is the fallback.
        Intent intent = next != null ? next.intent : shadowOf(from).peekNextStartedActivity();
        // A null intent or a different class fails, with the intent in the message.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Finishes child and hands its result back to from, as the system does on return. */
    static void back(Activity from, Activity child) {
        // getNext removes the request, so each back matches one earlier start for result. With
        // none queued, request is null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        ShadowActivity shadowChild = shadowOf(child);
        shadowOf(from).receiveResult(request.intent, shadowChild.getResultCode(), shadowChild.getResultIntent());
        idle();
    }

    /** The application with only the given countries (code, then French name) and no coins or lists. */
    static Global app(String... countries) {
        Global app = (Global) RuntimeEnvironment.getApplication();
        // The French data language matches the French names the screens are checked against.
        app.dataLanguage = "fr";
        app.countries = new ArrayList();
        // Arguments pair up as a code then a French name, and an odd count throws
        // ArrayIndexOutOfBoundsException at the missing name.
        for (int i = 0; i < countries.length; i += 2) {
            Country country = new Country(app);
            country.code = countries[i];
            country.frenchName = countries[i + 1];
            app.countries.add(country);
        }
        // coins and lists start empty, replacing whatever the application held.
        app.coins = new ArrayList<Coin>();
        app.lists = new ArrayList();
        return app;
    }

    /** Adds a coin to app.coins; year is 0 for a commemorative. */
    static Coin coin(Global app, String country, int year, String name, String denomination, String series) {
        Coin coin = new Coin(app);
        coin.country = country;
        // idGroup1 gets the year number, 0 for a commemorative, while the name text goes into the
        // year field.
        coin.idGroup1 = year;
        coin.year = name;
        coin.denomination = denomination;
        coin.series = series;
        app.coins.add(coin);
        return coin;
    }

    /** Draws the window frame by frame for a second, as a display does, so that animations end. */
    static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view must already have a size, because Bitmap.createBitmap throws on a zero
        // width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 steps of 16 ms make about one second, each followed by a draw so that draw-driven
        // animations advance.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The title that the pager's title strip shows for the current page. */
    static String title(Activity activity, int stripId) {
        return ((TextView) ((ViewGroup) activity.findViewById(stripId)).getChildAt(1)).getText().toString();
    }

    static void idle() {
        // idle runs everything due now without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
