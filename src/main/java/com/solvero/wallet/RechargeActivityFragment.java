/*
 * Runs a recharge or bill-payment form for one operator, chosen by the fragment's arguments, as a
 * three-stage flow keyed on the button's caption: enter the number and amount, confirm, then go
 * back home. On confirm it fills the DatabaseHandler.RECHARGE template with the operator code,
 * number and amount. It then runs UploadData off the main thread while three text views bounce in
 * a staggered wave. UploadData sends the request over HTTP or as an SMS, depending on the stored
 * pin and mode, then stops the wave and shows the result in lbl_mobile. The rr_ fields and url are
 * the state shared between the click handler and the task.
 */
package com.solvero.wallet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.aks.android_library._ImageLoader;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Registered as listener on the slide and fade animations, but all three callbacks are empty, so
 * the animations only play visually.
 */
@SuppressLint("NewApi") public class RechargeActivityFragment extends Fragment implements Animation.AnimationListener{

	public static int quit = 0;

	EditText amount, mobile;
	Button btn_rechage_proceed;
	TextView lbl_mobile, lbl_start_recharge, lbl_type, lbl_otheramount;
	LinearLayout layout_recharge_processing;
	EditText txt_mobile;
	GridView list_first;
	RelativeLayout recharge_details;
	ScrollView scroll_containt;
	int pos = 0;

	String otpname, otpurl, otptype, confirm, continue_next, proceed;

	String optype = "0";
	/**
	 * The rr_ values are captured in the proceed stage and read later by the confirm stage and by
	 * UploadData on its background thread.
	 */
	String rr_opcode = "";
	String rr_opname="";
	String rr_amount="";
	String rr_mobile="";
	/**
	 * Set by the confirm stage before the task starts; the SMS path of UploadData sends it, while
	 * the HTTP path overwrites it with the full request URL.
	 */
	String url;

	private ObjectAnimator waveOneAnimator;
	private ObjectAnimator waveTwoAnimator;
	private ObjectAnimator waveThreeAnimator;
	private TextView hangoutTvOne;
	private TextView hangoutTvTwo;
	private TextView hangoutTvThree;
	Animation animSlideUp,animSlideDown;
	Animation animFadein,animFadeout;
	Animation animRotate;

	View rootView;
	private DatabaseHandler db;
	Dialog dd,dmobile,dconfirmation;

	private AnimatorSet animatorSet1;
	String[] color = new String[]{
			"#71cafd","#fd71d4","#fd7171","#effda2","#fddea2","#a2fdac" };
	private Random random=new Random();  	List<String> list=new ArrayList<String>();

	/**
	 * Writes the shared static screen marker when the fragment object is built, before any view
	 * exists.
	 */
	public RechargeActivityFragment() {
		MainActivity1Fragment.currentScreen = "rechageFragment";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
		db = new DatabaseHandler(getActivity());
		new _ImageLoader(getActivity());

		list.add("#71cafd"); list.add("#fb8fdb");list.add("#fd7171");
		list.add("#9e5e2e");list.add("#d89d2b");list.add("#58c463");
		hangoutTvOne = (TextView) rootView.findViewById(R.id.hangoutTvOne);
		hangoutTvTwo = (TextView) rootView.findViewById(R.id.hangoutTvTwo);
		hangoutTvThree = (TextView) rootView.findViewById(R.id.hangoutTvThree);

		lbl_mobile = (TextView) rootView.findViewById(R.id.lbl_mobile);

		mobile = (EditText) rootView.findViewById(R.id.txt_mobile);mobile.setText("");
		amount = (EditText) rootView.findViewById(R.id.txt_amount);amount.setText("");
		lbl_otheramount = (TextView) rootView.findViewById(R.id.lbl_otheramount);

		recharge_details=(RelativeLayout) rootView.findViewById(R.id.recharge_details);
		scroll_containt=(ScrollView) rootView.findViewById(R.id.scroll_containt);
		layout_recharge_processing=(LinearLayout) rootView.findViewById(R.id.layout_recharge_processing);

		animSlideUp=AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);	    animSlideUp.setAnimationListener(this);
		animSlideDown=AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);  animSlideDown.setAnimationListener(this);
		animFadein=AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);   	 animFadein.setAnimationListener(this);
		animFadeout=AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);    animFadeout.setAnimationListener(this);

		try {SaveData.showads(getActivity());}catch (Exception e) {e.printStackTrace();}

		// Arguments must supply otptype: without them it stays null and the type checks below
		// throw a NullPointerException. The operator code is looked up from the operator name.
		Bundle mIntent = getArguments();
		if (mIntent != null) {
			pos = mIntent.getInt("pos",0); otpname=mIntent.getString("otpname"); otpurl=mIntent.getString("otpurl");otptype=mIntent.getString("otptype");
			rr_opname=otpname; 
			rr_opcode=db.getCode(""+rr_opname);
		}

		ImageView img_logo_back = (ImageView) rootView.findViewById(R.id.window_back);
		img_logo_back.setBackgroundResource(R.drawable.window_back4);

		TextView txt_view_code = (TextView) rootView.findViewById(R.id.window_text);
		ImageView img_logo_recharge=(ImageView) rootView.findViewById(R.id.window_icon); 

		// An operator with a stored logo that is neither "N/A" nor empty shows the image loaded
		// from otpurl; otherwise the operator code is shown as text.
		if (db.getOpLogo(""+rr_opname)!="N/A" && !db.getOpLogo(""+rr_opname).equals("") ){
			txt_view_code.setVisibility(View.GONE);
			img_logo_recharge.setVisibility(View.VISIBLE);
			Picasso.with(getActivity()).load(otpurl).fit().into(img_logo_recharge);
		}
		else{
			txt_view_code.setVisibility(View.VISIBLE);
			img_logo_recharge.setVisibility(View.GONE);
			txt_view_code.setText(db.getCode(rr_opname));
		}
		img_logo_recharge.setBackgroundResource(R.drawable.shape);

		TextView lbl_start_recharge = (TextView) rootView.findViewById(R.id.window_name);
		lbl_start_recharge.setText(otptype+"-"+otpname);


		// Each type sets the label, the hint and the three captions. The captions also act as
		// stage markers for the click handler. For a type outside these six they stay null, so no
		// click branch matches.
		if (otptype.equals("PREPAIDMOBILE") ){
			lbl_mobile.setText(otptype+" Number");
			proceed="Proceed to Recharge";confirm="Confirm Recharge";continue_next="Continue Recharge";

		}
		else if (otptype.equals("DTH") ){
			lbl_mobile.setText("Recharge a "+otptype+" Connection"); mobile.setHint("Subscriber ID");
			proceed="Proceed to Recharge";confirm="Confirm Recharge";continue_next="Continue Recharge";
		}
		else if (otptype.equals("DATACARD") ){
			lbl_mobile.setText("Recharge Your "+otptype); mobile.setHint("Data Card Number");
			proceed="Proceed to Recharge";confirm="Confirm Recharge";continue_next="Continue Recharge";
		}
		else if (otptype.equals("BILLPAY") ){
			lbl_mobile.setText("Pay Your Bill");mobile.setHint("Enter Payee Mobile Number");
			proceed="Proceed to Pay Bill";confirm="Confirm Pay Bill";continue_next="Pay Another Bill";
		}
		else if (otptype.equals("UTILITY") ){
			lbl_mobile.setText("Pay Bill for "+otpname);mobile.setHint("Coustomer Account Number");
			proceed="Proceed to Pay Bill";confirm="Confirm Pay Bill";continue_next="Pay Another Bill";
		}
		else if (otptype.equals("INSURENCE") ){
			lbl_mobile.setText(otpname);mobile.setHint("Enter ID");
			proceed="Proceed to Pay Bill";confirm="Confirm Pay Bill";continue_next="Pay Another Bill";
		}

		btn_rechage_proceed = (Button) rootView.findViewById(R.id.btn_recharge_proceed);btn_rechage_proceed.setText(proceed);
		btn_rechage_proceed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Stage one: the current caption tells the stage, so changing a caption string
				// changes which branch runs.
				if (btn_rechage_proceed.getText().equals(proceed)){
					rr_amount=""+amount.getText();  rr_mobile=""+mobile.getText();
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(btn_rechage_proceed.getApplicationWindowToken(), 0);

					// The mobile field is checked first, so with both fields empty only the mobile
					// error is shown.
					if (!rr_mobile.equalsIgnoreCase("") && rr_mobile!=null){
						if (!rr_amount.equalsIgnoreCase("") && rr_amount!=null){

							btn_rechage_proceed.setText(confirm);
							recharge_details.startAnimation(animSlideDown); 
							mobile.setVisibility(View.GONE);
							amount.setVisibility(View.GONE);
							lbl_otheramount.setVisibility(View.GONE);

							// For example, PREPAIDMOBILE with operator X, number 12345 and amount
							// 100 gives "PREPAIDMOBILE X--Mo.12345--Rs.100".
							lbl_mobile.setText(otptype+" "+rr_opname+"--Mo."+rr_mobile+"--Rs."+rr_amount);
						}
						else{amount.setError("Please Enter Amount");}
					}
					else{mobile.setError("Please Enter Mobile no.");}
				}
				else if (btn_rechage_proceed.getText().equals(confirm)){
					// Stage two: the caption moves on before the request starts, so a second tap
					// reaches the continue branch, not a second submit.
					btn_rechage_proceed.setText(continue_next);
					scroll_containt.setVisibility(View.GONE);
					recharge_details.startAnimation(animSlideUp);

					if (optype.equalsIgnoreCase("2")){
						rr_amount="";
						Toast.makeText(getActivity(), "if condition true"+rr_opcode+rr_mobile+rr_amount , Toast.LENGTH_LONG).show();
					}
					else{

						// Each placeholder in the stored template is replaced literally, with no
						// encoding here; UploadData encodes its own copy for HTTP.
						url=db.getWeb(DatabaseHandler.RECHARGE).replace("#OPCODE#", rr_opcode).replace("#MOBILE#", ""+rr_mobile).replace("#AMOUNT#", ""+rr_amount);

						// The wave starts after execute returns, but onPostExecute runs later on
						// the main thread, after this handler finishes, so the animators exist by
						// then.
						UploadData task = new UploadData();
						task.execute("");

						layout_recharge_processing.setVisibility(View.VISIBLE); 
						waveAnimation();
					}
				}
				else if (btn_rechage_proceed.getText().equals(continue_next)){


					// Stage three: swaps in the home fragment with card-flip animations and adds
					// the swap to the back stack, so Back returns here.
					MainActivity1Fragment fragment=new MainActivity1Fragment("home");
					FragmentManager fragmentManager = getActivity().getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction().setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out, R.anim.card_flip_left_in, R.anim.card_flip_left_out);
					fragmentTransaction.replace(R.id.frame_container, fragment);
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
				}
			}
		});

		return rootView;
	}

	/**
	 * Picks a uniform index in 0..size-1; with six entries that is 0 to 5. An empty list makes
	 * nextInt throw IllegalArgumentException.
	 */
	public String getRandomList(List<String> list){
		int index= random.nextInt(list.size());
		return list.get(index);
	}

	/**
	 * Each view moves 40 px up in 300 ms and back, repeating without end. Start delays of 0, 100
	 * and 200 ms make the three views rise one after another as a wave. They stop only when
	 * onPostExecute cancels them.
	 */
	public void waveAnimation(){
		PropertyValuesHolder pvhY,pvhX;
		float DY = -40, DX = 0;

		pvhY = PropertyValuesHolder.ofFloat(TextView.TRANSLATION_Y, DY);pvhX = PropertyValuesHolder.ofFloat(TextView.TRANSLATION_X, DX);
		waveOneAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvOne, pvhX,pvhY); waveOneAnimator.setRepeatCount(ObjectAnimator.INFINITE);waveOneAnimator.setRepeatMode(ObjectAnimator.REVERSE);waveOneAnimator.setDuration(300);
		waveOneAnimator.start();

		pvhY = PropertyValuesHolder.ofFloat(TextView.TRANSLATION_Y, DY);pvhX = PropertyValuesHolder.ofFloat(TextView.TRANSLATION_X, DX);
		waveTwoAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvTwo,pvhX, pvhY);waveTwoAnimator.setRepeatCount(ObjectAnimator.INFINITE);waveTwoAnimator.setRepeatMode(ObjectAnimator.REVERSE);waveTwoAnimator.setDuration(300);waveTwoAnimator.setStartDelay(100);
		waveTwoAnimator.start();

		pvhY = PropertyValuesHolder.ofFloat(TextView.TRANSLATION_Y, DY);pvhX = PropertyValuesHolder.ofFloat(TextView.TRANSLATION_X, DX);
		waveThreeAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvThree, pvhX,pvhY);waveThreeAnimator.setRepeatCount(ObjectAnimator.INFINITE);waveThreeAnimator.setRepeatMode(ObjectAnimator.REVERSE);waveThreeAnimator.setDuration(300);waveThreeAnimator.setStartDelay(200);
		waveThreeAnimator.start();
	}

	@Override
	public void onAnimationStart(Animation animation) {	}

	@Override
	public void onAnimationEnd(Animation animation) {	}

	@Override
	public void onAnimationRepeat(Animation animation) {	}

	/**
	 * Sends the prepared recharge on a background thread and returns a status text for
	 * onPostExecute to display.
	 */
	private class UploadData extends AsyncTask<String, Void, String> {
		String data;
		Context context;
		int chk = 0;


		@Override
		protected String doInBackground(String... arg0){
			context = getActivity();

			String[] pins = db.getWeb_pin();
			// HTTP is used only when a first pin is stored and the mode is "2"; any other case
			// falls back to SMS.
			if (!pins[0].equals("") && db.getMode().equals("2")) {
				// The number and amount are URL-encoded, but the operator code is not. Any
				// remaining spaces in the message become %20 before it is embedded as a query
				// value.
				String message=db.getWeb(DatabaseHandler.RECHARGE).replace("#OPCODE#", rr_opcode).replace("#MOBILE#", encodeParam(""+rr_mobile)).replace("#AMOUNT#", encodeParam(""+rr_amount));
				// pins[1] is sent as Password, and pins[0] goes under the key named by
				// getWeb(DatabaseHandler.MOBVAR).
				url=db.getWeb("5")+"?"+db.getWeb(DatabaseHandler.MSGVAR)+"="+message.replace(" ", "%20")+"&Password="+encodeParam(pins[1])+"&"+db.getWeb(DatabaseHandler.MOBVAR)+"="+encodeParam(pins[0])+"&mode=GPRS";
				// chk is 1 unless the fetch returns the connection-failure text, which is replaced
				// by a longer hint to use SMS mode.
				data  = InternetText.getText(url); 

				if (data=="Check Internet Connection...") {
					data="Check Internet Connection or Set sms mode...";
					chk=0;
				} else {chk = 1;}

			}
			else {

				// Uses the url built in the click handler, with every "MTU " removed, and texts it
				// to the number from getVmn. The reported success text is fixed and does not
				// depend on the send.
				String txtphoneNumber=db.getVmn(); String txtMessage=url.replaceAll("MTU ", ""); 
				DatabaseHandler.sendSMS(txtphoneNumber, txtMessage);

				data=": successfull...";chk = 0;
			}

			return data;

		}

		/**
		 * URLEncoder turns spaces into '+', and a literal '+' is already %2B, so the replace only
		 * affects spaces: "98 76" becomes "98%2076". UTF-8 is a charset Java must support, so the
		 * raw-value fallback is not expected to run.
		 */
		private String encodeParam(String value) {
			try {
				return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
			} catch (UnsupportedEncodingException e) {
				return value;
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(String result) {	

			// Cancels the three animators and drops their listeners, so the text views stop
			// bouncing before the form returns.
			if(waveOneAnimator!=null && waveTwoAnimator!=null && waveThreeAnimator!=null){
				waveOneAnimator.cancel();waveOneAnimator.removeAllListeners();
				waveTwoAnimator.cancel();waveTwoAnimator.removeAllListeners();
				waveThreeAnimator.cancel();waveThreeAnimator.removeAllListeners();
			}

			// Hides the progress area and brings back the form, then shows the trimmed result
			// where the summary was.
			layout_recharge_processing.setVisibility(View.GONE);
			scroll_containt.setVisibility(View.VISIBLE);
			recharge_details.startAnimation(animSlideDown);
			lbl_mobile.setText(result.trim());
		}}
}
