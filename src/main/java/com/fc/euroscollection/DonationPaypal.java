/*
 * Builds a donation screen in code and passes the chosen amount to the PayPal library. onCreate
 * lays out every view and starts StartupThread. initPaypalButton later puts the PayPal button into
 * donationLayout, so it depends on onCreate having run. Clicking that button turns amount into a
 * payment through buildPayment and starts the library's screen with request code 1.
 * onActivityResult then reads the static paymentStatus, paymentMessage and paymentDetails to
 * choose the result sent back and to fill the result views; Close and Back instead return "unpaid"
 * with result code 1.
 */
package com.fc.euroscollection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import java.math.BigDecimal;

public class DonationPaypal extends Activity implements OnClickListener {

	//Display fields
	TextView buildInfoView;
	Button closeButton;

	Handler handler = new PaymentHandler(this);
	/**
	 * Created hidden in onCreate together with preapprovalHint; nothing in this class makes either
	 * of them visible.
	 */
	EditText paKeyInput;

	/** The <code>TextView</code> displaying the selected amount. */
	TextView amountView;

	TextView preapprovalHint; 

	/** The <code>TextView</code> displaying the title. */
	TextView titleView;
	TextView subtitleView;

	/** The <code>TextView</code> for displaying the status. */
	TextView statusView;
	/**
	 * Kept as a field so initPaypalButton can append the PayPal button to it after onCreate has
	 * built it.
	 */
	LinearLayout donationLayout;

	/** The <code>TextView</code> for displaying the details. */

	TextView detailView;

	/** The PayPal button which handles Pay Button clicks. */
	com.paypal.android.MEP.a_2 paypalButton;


	private String productName;
	String amount;

	/**
	 * Static, so every instance shares it. onCreate assigns it from the application context, and
	 * configureLocale dereferences it, so configureLocale must not run before some onCreate has
	 * assigned it.
	 */
	private static Global globalApp;
	private TextView resultView;


	/**
	 * Nothing in this class assigns these three; onActivityResult only reads them, so they must be
	 * set before the payment screen returns.
	 */
	public static String paymentStatus;
	public static String paymentMessage;
	public static String paymentDetails;

	/**
	 * Reuses the library instance when one already exists. Only when none exists is one created,
	 * and the two follow-up calls run only on that first creation.
	 */
	final void configureLocale() {
		com.paypal.android.MEP.e paypalInstance = com.paypal.android.MEP.e.a();
		if (paypalInstance == null) {
			paypalInstance = com.paypal.android.MEP.e.a(this, "YOUR_PAYPAL_APP_ID", 1);
			paypalInstance.a( 0 );
			paypalInstance.b( false );
		}

		// language must be non-null, or equals throws. "gb" maps to en_GB and "pt" to pt_BR. Any
		// other language leaves the locale as it was.
		if(globalApp.language.equals("fr")){
			paypalInstance.a("fr_FR"); 
		}else if(globalApp.language.equals("gb")){
			paypalInstance.a("en_GB"); 
		}else if(globalApp.language.equals("de")){
			paypalInstance.a("de_DE"); 
		}else if(globalApp.language.equals("it")){
			paypalInstance.a("it_IT");
		}else if(globalApp.language.equals("es")){
			paypalInstance.a("es_ES"); 
		}
		else if(globalApp.language.equals("pt")){
			paypalInstance.a("pt_BR");
		}
	}

	/**
	 * amount goes through new BigDecimal, so it must hold a plain decimal string: "5" gives
	 * exactly 5, while text such as "5 €" throws NumberFormatException before any payment screen
	 * starts.
	 */
	private com.paypal.android.MEP.m buildPayment() {
		com.paypal.android.MEP.m payment = new com.paypal.android.MEP.m();
		payment.a("EUR");
		payment.b("donate@payments.example");
		payment.c("Euros Collection");
		payment.a( new BigDecimal(amount));
		
		return payment;
	}

	/**
	 * Needs onCreate's views. Each call appends another button to donationLayout, below the row of
	 * amount labels. It hides statusView and clears the "please wait" text that onCreate put
	 * there.
	 */
	public void initPaypalButton() {
		// get the paypal button

		paypalButton = com.paypal.android.MEP.e.a().a(this, 1, 0);

		paypalButton.setOnClickListener(this);
		final LinearLayout ll = donationLayout;
		ll.addView(paypalButton);
		titleView.setVisibility(View.VISIBLE);
		subtitleView.setVisibility(View.VISIBLE);
		statusView.setText( "" );
		statusView.setVisibility( View.GONE );
	}	



	/**
	 * Reuses the resultView and statusView built in onCreate and makes both visible over whatever
	 * they showed before.
	 */
	public void showFailure() {
		resultView.setText(getString(R.string.echec));
		statusView.setText( getString(R.string.echec_lib_paypal) );
		resultView.setVisibility( View.VISIBLE );
		statusView.setVisibility( View.VISIBLE );
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1 is the request code that onClick passes to startActivityForResult; results for any
		// other request code are ignored entirely.
		if (requestCode == 1) {

			// Each of the three branches sets result code 22, and only the SUCCESS branch records
			// "paid". A status that matches none of them leaves the activity result as it was.
			if (paymentStatus == "SUCCESS"){ //La transaction a réussi
				Intent intent = new Intent();
				intent.putExtra("payment", "paid");
				setResult(22, intent);
			}
			else if (paymentStatus == "FAILURE"){ //Une erreur est survenue
				Intent intent = new Intent();
				intent.putExtra("payment", "unpaid");
				setResult(22, intent);
			}
			else if (paymentStatus == "CANCELED"){ //Transaction annulée
				Intent intent = new Intent();
				intent.putExtra("payment", "unpaid");
				setResult(22, intent);
			}

			
			// This display step runs whichever branch matched, so the raw status, message and
			// details are always shown once request 1 returns.
			paypalButton.a();
			resultView.setText( paymentStatus );
			resultView.setVisibility( View.VISIBLE);
			statusView.setText(paymentMessage);
			statusView.setVisibility(View.VISIBLE);
			detailView.setText( paymentDetails );
			detailView.setVisibility( View.VISIBLE );
		}
	}

	@Override
	public void onClick(View v) {
		// Compares by reference. Both buttons share this listener: the PayPal button is registered
		// in initPaypalButton and closeButton in onCreate.
		if (v == paypalButton) {
			final com.paypal.android.MEP.m payment = buildPayment();
			startActivityForResult(com.paypal.android.MEP.e.a().a(payment,
					this, new PaypalCallback(getApplicationContext()) ), 1);
			
		}else if (v == closeButton){
			Intent intent = new Intent();
			intent.putExtra("payment", "unpaid");
			// Result code 1, the same code the Back key sends, which keeps it distinct from the 22
			// used after a payment.
			setResult(1, intent);
			this.finish();
		}
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, which happens only at the
		// end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Assigned first because the views built below read globalApp.accentColor.
		globalApp = ((Global) getApplicationContext());
		new StartupThread(this).start();		
		productName = "Euros Collection";		
		// Starts in step with amountView's "5 €" text and the seek bar's initial progress of 5.
		amount = "5";

		final LinearLayout registerLayout = new LinearLayout(this);
		registerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		registerLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		registerLayout.setOrientation(LinearLayout.VERTICAL);
		registerLayout.setPadding(10, 10, 10, 10);
		registerLayout.setBackgroundColor(Color.LTGRAY);

		donationLayout = new LinearLayout(this);
		donationLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		donationLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		donationLayout.setOrientation(LinearLayout.VERTICAL);
		donationLayout.setPadding(0, 5, 0, 5); 

		titleView = new TextView(this);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setText("Euros Collection");
		titleView.setTextColor(Color.BLACK);
		titleView.setPadding(0, 0, 0, 40);
		titleView.setTextSize(24);
		donationLayout.addView(titleView);

		subtitleView = new TextView(this);
		subtitleView.setGravity(Gravity.CENTER_HORIZONTAL);
		subtitleView.setText(getString(R.string.you_like));
		subtitleView.setTextColor(Color.BLACK);
		subtitleView.setPadding(0, 0, 0, 40);
		subtitleView.setTextSize(18);
		donationLayout.addView(subtitleView);

		amountView = new TextView(this);
		amountView.setGravity(Gravity.CENTER_HORIZONTAL);
		amountView.setText("5 €");
		amountView.setTextColor(Color.BLACK);
		amountView.setBackgroundColor(globalApp.accentColor);
		amountView.setPadding(0, 0, 0, 10);
		amountView.setTextSize(18);
		donationLayout.addView(amountView);
		
		SeekBar seekbar = new SeekBar(this);
		// Progress ranges from 0 to 18 and starts at 5; every change goes to DonationSeekListener.
		seekbar.setMax(18);
		seekbar.setProgress(5);
		seekbar.setMinimumHeight(3);		
		seekbar.setPadding(20, 0, 20, 0);
		seekbar.setOnSeekBarChangeListener(new DonationSeekListener(this));
		
		donationLayout.addView(seekbar);	
		
		registerLayout.addView(donationLayout);
		
		//2€ 10€ 20€
		
		LinearLayout seekbarLayout = new LinearLayout(this);
		// A horizontal row of three labels. Each has weight 0.1, so the leftover width is split
		// equally among them.
		seekbarLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		seekbarLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The cast holds because the params set just above are LinearLayout.LayoutParams, and
		// setMargins changes that same object.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) seekbarLayout.getLayoutParams();
		params.setMargins(0, 0, 0, 50);
		seekbarLayout.setLayoutParams(params); //causes layout update
				
		TextView item2 = new TextView(this);
		item2.setGravity(Gravity.CENTER_HORIZONTAL);
		item2.setText("2 €");
		item2.setTextColor(Color.BLACK);		
		item2.setTextSize(18);
		item2.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, (float) 0.1));		
		seekbarLayout.addView(item2);
		
		TextView item3 = new TextView(this);
		item3.setGravity(Gravity.CENTER_HORIZONTAL);
		item3.setText("10 €");
		item3.setTextColor(Color.BLACK);		
		item3.setTextSize(18);
		item3.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, (float) 0.1));		
		seekbarLayout.addView(item3);
		
		TextView item4 = new TextView(this);
		item4.setGravity(Gravity.CENTER_HORIZONTAL);
		item4.setText("20 €");
		item4.setTextColor(Color.BLACK);	
		item4.setPadding(0, 0, 0, 10);
		item4.setTextSize(18);
		item4.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT, (float) 0.1));		
		seekbarLayout.addView(item4);
		
		donationLayout.addView(seekbarLayout);
		//paKey
				LinearLayout paKeyLayout = new LinearLayout(this);
				paKeyLayout.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				paKeyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
				paKeyLayout.setOrientation(LinearLayout.VERTICAL);
				paKeyLayout.setPadding(0, 1, 0, 5); 

				paKeyInput = new EditText( this );
				// Fixed size of 200 by 45 pixels, independent of screen density.
				paKeyInput.setLayoutParams( new LayoutParams( 200, 45 ) );
				paKeyInput.setGravity( Gravity.CENTER );
				paKeyInput.setTextColor( Color.BLACK );
				paKeyInput.setSingleLine( true );
				paKeyInput.setHint( "Enter PA Key" );
				paKeyLayout.addView( paKeyInput );
				paKeyInput.setVisibility(View.GONE);
				
				preapprovalHint = new TextView( this );
				preapprovalHint.setGravity (Gravity.CENTER_HORIZONTAL);
				preapprovalHint.setPadding(0, -5, 0, 0);
				preapprovalHint.setTextColor(Color.BLACK);
				preapprovalHint.setText("(Required for Preapproval)");
				paKeyLayout.addView(preapprovalHint);
				preapprovalHint.setVisibility(View.GONE);
				
				registerLayout.addView(paKeyLayout);
				
		

		// The result

		resultView = new TextView( this );
		resultView.setLayoutParams( new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
		resultView.setPadding( 0, 5, 0, 5 );
		resultView.setGravity( Gravity.CENTER_HORIZONTAL );
		resultView.setTextColor( Color.BLACK );
		resultView.setTextSize( 30 );
		resultView.setVisibility( View.GONE);
		registerLayout.addView( resultView );

		// The Status field
		statusView = new TextView( this );
		statusView.setLayoutParams( new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
		statusView.setPadding( 0, 5, 0, 5 );
		statusView.setGravity( Gravity.CENTER_HORIZONTAL );
		statusView.setTextSize( 20 );	
		statusView.setVisibility(View.VISIBLE);
		// Stays visible with this text until initPaypalButton hides it or showFailure replaces it.
		statusView.setText(getString(R.string.please_wait));

		statusView.setTextColor( Color.BLACK );
		registerLayout.addView( statusView );

		// The Details field
		detailView = new TextView( this );
		detailView.setLayoutParams( new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
		detailView.setPadding( 0, 5, 0, 5 );
		detailView.setGravity( Gravity.CENTER_HORIZONTAL );
		detailView.setTextSize( 12 );
		detailView.setTextColor( Color.BLACK );
		detailView.setVisibility( View.GONE );
		registerLayout.addView( detailView );

		final LinearLayout closeButtonLayout = new LinearLayout( this );
		closeButtonLayout.setLayoutParams( new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
		closeButtonLayout.setGravity( Gravity.CENTER_HORIZONTAL );
		closeButtonLayout.setOrientation( LinearLayout.VERTICAL );
		closeButtonLayout.setPadding( 0, 15, 0, 5 );
		closeButton = new Button(this);
		// The width is a fixed 200 px.
		closeButton.setLayoutParams( new LinearLayout.LayoutParams( 200,LayoutParams.WRAP_CONTENT) );
		closeButton.setOnClickListener(this);

		closeButton.setText(getString(R.string.fermer));

		closeButtonLayout.addView(closeButton);
		registerLayout.addView(closeButtonLayout);

		buildInfoView = new TextView( this );
		buildInfoView.setGravity( Gravity.CENTER_HORIZONTAL );
		buildInfoView.setPadding( 0, -5, 0, 0 );
		// Appends the string returned by the library's build call; the view is hidden right after
		// being added.
		buildInfoView.setText( "\n\nSimple Demo Build 10.12.09.8053" +
				"\nMPL Library Build " + com.paypal.android.MEP.e.A() );

		buildInfoView.setTextColor( Color.BLACK );
		registerLayout.addView(buildInfoView);
		buildInfoView.setVisibility(View.GONE);

		setContentView(registerLayout);
	}

	
	/**
	 * Handle the work Android does when the user presses one of the physical buttons.
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event )
	{
		
		// Starts as true so that the Back branch reports the key as consumed.
		boolean b = true;

		// Back is consumed here by returning true, after recording "unpaid" with code 1 and
		// closing the screen. Every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK){ //Cancelled
			Intent intent = new Intent();
			intent.putExtra("payment", "unpaid");
			setResult(1, intent);
			finish();
		}
		else{
			b = super.onKeyDown( keyCode, event );
		}


		return b;
	}
}
