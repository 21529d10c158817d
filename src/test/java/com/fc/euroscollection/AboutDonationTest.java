/*
 * Robolectric tests that reach the About and donation screens from MainActivity, using the Screens
 * helpers to start it and to follow each started activity. The donation test walks a whole payment
 * that is cancelled. It waits for the pay button, picks an amount on the seek bar, opens checkout
 * and hands the cancelled result back. It then leaves by Back and by the close button, and finally
 * by Back on a fresh screen with no payment attempt.
 */
package com.fc.euroscollection;

import static com.fc.euroscollection.Screens.follow;
import static com.fc.euroscollection.Screens.idle;
import static com.fc.euroscollection.Screens.startMain;
import static com.fc.euroscollection.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutDonationTest {

    @Test
    public void aboutShowsTheNameAndVersion() {
        MainActivity main = startMain();
        main.findViewById(R.id.tvAbout).performClick();
        About about = follow(main, About.class);
        assertEquals("Euros Collection 1.0", text(about, R.id.tvApplicationVersion));
    }

    @Test
    public void aDonationIsNeverPaidByTheStandIn() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.ivDonatePaypal).performClick();
        DonationPaypal donation = follow(main, DonationPaypal.class);
        // paypalButton starts null and is set later, so the loop polls for up to five seconds and
        // runs pending work with idle between checks.
        long end = System.currentTimeMillis() + 5000;
        while (donation.paypalButton == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(View.GONE, donation.statusView.getVisibility());
        assertEquals(View.VISIBLE, donation.paypalButton.getVisibility());
        // Child 3 of the donation layout is the seek bar, and progress 18 must show 20 € and set
        // amount to "20".
        SeekBar seek = (SeekBar) donation.donationLayout.getChildAt(3);
        seek.setProgress(18);
        assertEquals("20 €", donation.amountView.getText().toString());
        assertEquals("20", donation.amount);

        donation.paypalButton.performClick();
        // The checkout activity finishes at once with RESULT_CANCELED. Robolectric does not route
        // results back by itself, so the test delivers the cancellation to the donation screen by
        // hand.
        com.paypal.android.MEP.CheckoutActivity checkout = follow(donation, com.paypal.android.MEP.CheckoutActivity.class);
        assertTrue(checkout.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(checkout).getResultCode());
        shadowOf(donation).receiveResult(shadowOf(donation).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Child 2 of the layout's parent holds the result title.
        View result = ((android.view.ViewGroup) donation.donationLayout.getParent()).getChildAt(2);
        assertEquals("Annulation", ((android.widget.TextView) result).getText().toString());
        assertEquals("Le don n'a pas été effectué.", donation.statusView.getText().toString());

        // Back alone already sets the "unpaid" extra, and the close button then finishes with
        // result code 1 and keeps that extra.
        donation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("unpaid", shadowOf(donation).getResultIntent().getStringExtra("payment"));
        donation.closeButton.performClick();
        assertTrue(donation.isFinishing());
        assertEquals(1, shadowOf(donation).getResultCode());
        assertEquals("unpaid", shadowOf(donation).getResultIntent().getStringExtra("payment"));

        // A screen with no payment attempt still finishes on Back with result code 1.
        donation = Robolectric.buildActivity(DonationPaypal.class).setup().get();
        donation.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(donation.isFinishing());
        assertEquals(1, shadowOf(donation).getResultCode());
    }
}
