/*
 * Builds one of several wallet screens in a single fragment, chosen by the screen type passed to
 * the constructor: mode, VMN, transfer, request, complaint, home, balance or password change. Each
 * screen's actions fill a command template from DatabaseHandler and hand it to processing.
 * processing runs UploadData, whose constructor shows a bouncing-dot overlay on the calling
 * thread. Its background step sends the command over HTTP when web credentials are stored and mode
 * "2" is set, and by SMS otherwise. Its post step hides the overlay and routes the reply by type
 * to fields, lists or a toast. Transfer and request depend on the static wallet lists that
 * GetWallets fills from a server.
 */
package com.solvero.wallet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.aks.android_library._Function;
import com.aks.android_library._SpnAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belsadex.info.Info_op_type;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@SuppressLint({"NewApi", "ValidFragment"})
public class MainActivity1Fragment extends Fragment implements
		Animation.AnimationListener {

	// Wallets found by GetWallets, one inner list per ROW element, in parse order, holding
	// [WALLET_ID, WALLET_NAME, WALLET_CODE]; index 2 is read as the wallet code when filling the
	// #WALLETCODE# placeholder. Being static, the lists outlive any one fragment, so the server is
	// asked only while they are empty.
	public static List<List<String>> Wallets = new ArrayList<List<String>>();
	// Names appended in step with Wallets, so a wallet spinner's selected position is also the
	// index into Wallets.
	public static List<String> WalletName = new ArrayList<String>();


	// Stores the screen type; onCreateView reads it later to choose the layout and the setup
	// method.
	public MainActivity1Fragment(String screenType) {
		currentScreen = screenType;
		screen = screenType;
	}

	public static String currentScreen;
	// This fragment's own screen type; currentScreen holds the last one set
	final String screen;
	View rootView;

	LinearLayout liner_main;
	LinearLayout layout_recharge_processing;
	Dialog dconfirmation, dd, dmobile, transfer, request, complain,
			vmn, mode;
	Context c;
	DatabaseHandler db;
	// Reset to 0 by processing; UploadData declares its own chk, and that field is the one its
	// result handling reads.
	static int chk;
	GridView list_first;
	String url, type, data;
	AdapTest firs;
	int pos = 0;
	String optype = "0";
	String rr_opcode = "", rr_opname = "", rr_amount = "", rr_mobile = "";
	// Holds the text of the most recent toast shown by alert.
	String alertstring = null;
	TextView lbl_type;
	private TextView hangoutTvOne;
	private TextView hangoutTvTwo;
	private TextView hangoutTvThree;
	private AnimatorSet animatorSet1;
	private ObjectAnimator waveOneAnimator;
	private ObjectAnimator waveTwoAnimator;
	private ObjectAnimator waveThreeAnimator;
	TextView txt_view, txt_processing;
	EditText txt_mobile;

	String[] color = { "#71cafd", "#fd71d4", "#fd7171", "#effda2",
			"#fddea2", "#a2fdac" };

	private Random random = new Random();
	// Tile colours for operators without a logo, filled by home and drawn from by getRandomList.
	// Each home call appends the same six entries again, so the random pick keeps equal odds for
	// each colour.
	List<String> list = new ArrayList<String>();

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A new DatabaseHandler is opened for each view creation; every screen method and both
		// AsyncTasks read settings and templates through db.
		db = new DatabaseHandler(getActivity());
		currentScreen = screen;

		// Each branch inflates a layout and then calls its setup method, which finds views inside
		// rootView, so the inflate must come first. "orders" reuses the balance layout and setup.
		// An unmatched type leaves rootView null.
		if (currentScreen.equals("mode")) {
			rootView = inflater.inflate(R.layout.fragment_mode, container,
					false);
			mode(null);
		} else if (currentScreen.equals("vmn")) {
			rootView = inflater
					.inflate(R.layout.fragment_vmn, container, false);
			vmn(null);
		} else if (currentScreen.equals("transfer")) {
			rootView = inflater.inflate(R.layout.fragment_transfer, container,
					false);
			// With no wallets cached, GetWallets is started and builds the transfer or request
			// screen itself once the list arrives; otherwise the screen is built at once.
			if (Wallets.size() < 1) {
				new GetWallets().execute();
			} else {
				transfer(null);
			}
		} else if (currentScreen.equals("request")) {
			rootView = inflater
					.inflate(R.layout.fragment_request, container, false);
			if (Wallets.size() < 1) {
				new GetWallets().execute();
			} else {
				request(null);
			}
		} else if (currentScreen.equals("complain")) {
			rootView = inflater.inflate(R.layout.fragment_complain, container,
					false);
			complain(null);
		} else if (currentScreen.equals("home")) {
			rootView = inflater
					.inflate(R.layout.fragment_home, container, false);
			home(null);
		} else if (currentScreen.equals("balance")) {
			rootView = inflater.inflate(R.layout.fragment_balance, container,
					false);
			balance(null);
		} else if (currentScreen.equals("orders")) {
			rootView = inflater.inflate(R.layout.fragment_balance, container,
					false);
			balance(null);
		} else if (currentScreen.equals("changePassword")) {
			rootView = inflater.inflate(R.layout.fragment_chngpasswd, container,
					false);
			changePassword(null);
		}
		return rootView;
	}

	// The sms button starts checked unless the stored mode is "2", in which case gprs is checked.
	// The button then saves the choice.
	public void mode(View v) {

		Button btn_set = (Button) rootView.findViewById(R.id.btn_set);
		ImageView window_back = (ImageView) rootView
				.findViewById(R.id.window_back);
		TextView window_name = (TextView) rootView
				.findViewById(R.id.window_name);
		ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);

		window_back.setBackgroundResource(R.drawable.window_mode);
		window_icon.setBackgroundResource(R.drawable.mode);
		window_name.setText("Set Mode");

		RadioButton radioGroup2 = (RadioButton) rootView
				.findViewById(R.id.sms);
		if (db.getMode().equals("2")) {
			radioGroup2 = (RadioButton) rootView
					.findViewById(R.id.gprs);
		}
		radioGroup2.setChecked(true);
		btn_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RadioGroup radioGroup = (RadioGroup) rootView
						.findViewById(R.id.radiogroup);
				int id = 0;
				try {
					id = radioGroup.getCheckedRadioButtonId();
				} catch (Exception e) {

				}
				// The sms button stores mode "1". The gprs button stores mode "2" only when a web
				// id is stored. Without one it opens the Webpin activity and finishes the host
				// activity, so the id and password are set before GPRS is used.
				switch (id) {
				case R.id.sms:
					db.setMode("1");
					alert("SMS mode");
					break;
				case R.id.gprs:

					String[] web = db.getWeb_pin();
					if (web[0].equals("")) {
						alert("Web Id & Password not set");
						Intent in = new Intent(getActivity(), Webpin.class);
						startActivity(in);
						getActivity().overridePendingTransition(
								R.anim.slide_in_left, R.anim.slide_out_right);
						getActivity().finish();
					} else {
						db.setMode("2");
						alert("GPRS mode");
					}
					break;

				default:
					break;
				}

			}
		});
	}

	// Builds one radio button per stored VMN, then checks the one whose id equals db.getVmnId();
	// the click handler saves the checked button's id as the chosen VMN.
	public void vmn(View v) {
		final RadioGroup radioGroup = (RadioGroup) rootView
				.findViewById(R.id.vmnradiogroup);
		ImageView window_back = (ImageView) rootView
				.findViewById(R.id.window_back);
		TextView window_name = (TextView) rootView
				.findViewById(R.id.window_name);
		ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);

		window_back.setBackgroundResource(R.drawable.window_vmn);
		window_icon.setBackgroundResource(R.drawable.vmn);
		window_name.setText("Set VMN");

		String[] str = db.getVmns();
		radioGroup.removeAllViews();

		// Ids run from 1 to the number of VMNs, so a stored id of 3 selects the third VMN. A null
		// array from getVmns leaves the group empty.
		for (int i = 0; str != null && i < str.length; i++) {
			RadioButton rb = new RadioButton(rootView.getContext());
			rb.setId(i + 1);
			rb.setText(str[i]);
			rb.setTextColor(Color.parseColor("#000000"));
			radioGroup.addView(rb);
		}

		((RadioButton) rootView.findViewById(db.getVmnId())).setChecked(true);

		Button btn_set = (Button) rootView.findViewById(R.id.btn_set);
		btn_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RadioButton btn;
				int checkedRadioButton = 0;
				// Walks the buttons to find the checked one and saves its id as a string, for
				// example "2" for the second VMN, then returns.
				for (int i = 0; i < radioGroup.getChildCount(); i++) {
					checkedRadioButton = radioGroup.getCheckedRadioButtonId();
					btn = (RadioButton) radioGroup.getChildAt(i);

					if (btn.getId() == checkedRadioButton) {
						String vmn = btn.getText().toString(); // text of the selected button
						alert("Vmn changed...");
						db.setVmn("" + checkedRadioButton);
						return;
					}
				}
				// Reached when no child matches; the checked id is read again and saved anyway.
				// RadioGroup reports -1 when nothing is checked.
				try {
					checkedRadioButton = radioGroup.getCheckedRadioButtonId();
				} catch (Exception e) {
					alert("Please retry...");
				}
				alert("Vmn changed...");
				db.setVmn("" + checkedRadioButton);
			}
		});
	}

	// Sets up the transfer screen. The recipient is looked up by mobile number and account id
	// through "details" requests started on focus changes. The button then walks through three
	// steps keyed on its own label.
	public void transfer(View v) {

		final EditText fundtranferamt = (EditText) rootView
				.findViewById(R.id.fundtranferamt);
		Button btn_set = (Button) rootView.findViewById(R.id.btn_set);
		final Spinner selectwallet = (Spinner) rootView
				.findViewById(R.id.selectwallet);
		// The spinner is backed by the shared WalletName list, so its positions match the entries
		// in Wallets.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				rootView.getContext(), android.R.layout.simple_spinner_item,
				WalletName);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectwallet.setAdapter(adapter);

		ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);
		TextView window_name = (TextView) rootView
				.findViewById(R.id.window_name);
		window_icon.setImageResource(R.drawable.fund_transfer);
		window_name.setText("Fund Transfer");
		// When the amount field gains focus while the mobile or the id field is still empty, a
		// lookup is sent with whatever has been typed. When any of the three fields loses focus,
		// its parent is painted white.
		fundtranferamt
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if ((((EditText) rootView
									.findViewById(R.id.mobilenumber))
									.getText().toString().equals("") && ((EditText) rootView
									.findViewById(R.id.mobilenumber))
									.getText().toString().length() < 1)
									|| (((EditText) rootView
											.findViewById(R.id.fundtranfer))
											.getText().toString().equals("") && ((EditText) rootView
											.findViewById(R.id.fundtranfer))
											.getText().toString().length() < 1)
									) {
								url = db.getUrlCode()
										+ "/get_accountid_by_mobile.php?un="
										+ db.getWeb(DatabaseHandler.LONGCODE)
										+ "&mobile="
										+ ((EditText) rootView
												.findViewById(R.id.mobilenumber))
												.getText().toString()
										+ "&account_id="
										+ ((EditText) rootView
												.findViewById(R.id.fundtranfer))
												.getText().toString();
								processing("details", url);
								// Both inputs are disabled while the lookup runs, so they cannot
								// change under it. The result handler enables them again only when
								// the reply is rejected.
								rootView.findViewById(R.id.mobilenumber).setEnabled(false);
								rootView.findViewById(R.id.fundtranfer).setEnabled(false);
							}

						} else {
							((View) v.getParent()).setBackgroundColor(Color.rgb(
									255, 255, 255));
						}
					}
				});

		// When the id field gains focus and a mobile number is present, the recipient is looked up
		// by both values.
		rootView.findViewById(R.id.fundtranfer)
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if (!((EditText) rootView
									.findViewById(R.id.mobilenumber))
									.getText().toString().equals("") && ((EditText) rootView
									.findViewById(R.id.mobilenumber))
									.getText().toString().length() > 0) {
								url = db.getUrlCode()
										+ "/get_accountid_by_mobile.php?un="
										+ db.getWeb(DatabaseHandler.LONGCODE)
										+ "&mobile="
										+ ((EditText) rootView
												.findViewById(R.id.mobilenumber))
												.getText().toString()
										+ "&account_id="
										+ ((EditText) rootView
												.findViewById(R.id.fundtranfer))
												.getText().toString();
								processing("details", url);
								rootView.findViewById(R.id.mobilenumber).setEnabled(false);
								rootView.findViewById(R.id.fundtranfer).setEnabled(false);
							}

						} else {
							((View) v.getParent()).setBackgroundColor(Color.rgb(
									255, 255, 255));
						}
					}
				});

		// The mirror case: when the mobile field gains focus and an id is present, the same lookup
		// is sent.
		rootView.findViewById(R.id.mobilenumber)
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							if (!((EditText) rootView
									.findViewById(R.id.fundtranfer))
									.getText().toString().equals("") && ((EditText) rootView
									.findViewById(R.id.fundtranfer))
									.getText().toString().length() > 0) {
								url = db.getUrlCode()
										+ "/get_accountid_by_mobile.php?un="
										+ db.getWeb(DatabaseHandler.LONGCODE)
										+ "&mobile="
										+ ((EditText) rootView
												.findViewById(R.id.mobilenumber))
												.getText().toString()
										+ "&account_id="
										+ ((EditText) rootView
												.findViewById(R.id.fundtranfer))
												.getText().toString();

								processing("details", url);
								rootView.findViewById(R.id.mobilenumber).setEnabled(false);
								rootView.findViewById(R.id.fundtranfer).setEnabled(false);
							}

						} else {
							((View) v.getParent()).setBackgroundColor(Color.rgb(
									255, 255, 255));
						}
					}
				});

		// The button label selects the step. "Transfer to Id" shows a confirmation line and
		// relabels the button. "Confirm Transfer" sends the transfer. "Back to Home" opens the
		// home screen.
		btn_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The id field, the amount field and a wallet selection are all required. A
				// Spinner with no items reports position -1, which fails this check.
				if (((EditText) rootView.findViewById(R.id.fundtranfer))
						.getText().toString().length() > 0 && ((EditText) rootView.findViewById(R.id.fundtranferamt))
						.getText().toString().length() > 0 && selectwallet.getSelectedItemPosition() >= 0) {
					if (btn_set.getText().equals("Transfer to Id")) {
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(
										Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(btn_set
								.getApplicationWindowToken(), 0);
						rootView.findViewById(R.id.Liner_mobilerow)
								.setVisibility(View.GONE);
						rootView.findViewById(R.id.Liner_confirm)
								.setVisibility(View.VISIBLE);
						btn_set.setText("Confirm Transfer");
						((TextView) rootView.findViewById(R.id.textconfirm))
								.setText("Amount: "
										+ ((EditText) rootView
												.findViewById(R.id.fundtranferamt))
												.getText().toString()
										+ " INR Transfer to Id: "
										+ ((EditText) rootView
												.findViewById(R.id.fundtranfer))
												.getText().toString());
					} else if (btn_set.getText().equals("Confirm Transfer")) {

						// In the FUND_TRANSFER template, #MOBILE# takes the account id field,
						// #AMOUNT# the amount and #WALLETCODE# the selected wallet's code. In GPRS
						// mode the server reply replaces the confirmation text.
						processing(
								"Fund Transfer",
								db.getWeb(DatabaseHandler.FUND_TRANSFER)
										.replace(
												"#MOBILE#",
												((EditText) rootView
														.findViewById(R.id.fundtranfer))
														.getText()
														.toString())
										.replace(
												"#AMOUNT#",
												((EditText) rootView
														.findViewById(R.id.fundtranferamt))
														.getText().toString())
										.replace(
												"#WALLETCODE#",
												Wallets.get(
														selectwallet
																.getSelectedItemPosition())
														.get(2)));
						btn_set.setText("Back to Home");

					} else if (btn_set.getText().equals("Back to Home")) {
						// Home is pushed onto the back stack, so Back returns to the finished
						// transfer screen.
						Fragment fragment = new MainActivity1Fragment("home");
						FragmentManager fragmentManager = getActivity()
								.getFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager
								.beginTransaction();
						fragmentTransaction.replace(R.id.frame_container,
								fragment);
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();
					}
				} else {
					alert("Please Fill All fields");
				}
			}
		});

	}

	// Sets up the fund request screen: a spinner of bank names from db.getFundRequest(), a wallet
	// spinner backed by WalletName, and a button that sends the request.
	public void request(View v) {
		ImageView window_back = (ImageView) rootView
				.findViewById(R.id.window_back);

		window_back.setBackgroundResource(R.drawable.window_back3);
		TextView window_name = (TextView) rootView
				.findViewById(R.id.window_name);
		ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);

		window_icon.setBackgroundResource(R.drawable.fund_request);
		window_name.setText("Fund Request");

		Spinner spinner = (Spinner) rootView.findViewById(R.id.requestspinner);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				rootView.getContext(), android.R.layout.simple_spinner_item,
				db.getFundRequest());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		Spinner selectwallet = (Spinner) rootView
				.findViewById(R.id.selectwallet);
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
				rootView.getContext(), android.R.layout.simple_spinner_item,
				WalletName);

		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectwallet.setAdapter(adapter1);

		// With no bank entries, the form is hidden and a message is shown in its place. The bank
		// spinner then has no adapter.
		if (db.getFundRequest().length > 0) {
			spinner.setAdapter(adapter);
		} else {
			rootView.findViewById(R.id.scroll_containt)
					.setVisibility(View.GONE);
			TextView errortext = (TextView) rootView
					.findViewById(R.id.errortext);
			errortext.setVisibility(View.VISIBLE);
			errortext.setText("Admin not provide any bank details.");
		}
		Button btn_set = (Button) rootView.findViewById(R.id.btn_set);
		btn_set.setText("Request");
		btn_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A wallet must be selected and an amount entered. The bank code is found from the
				// selected bank's display name.
				if (selectwallet.getSelectedItemPosition() < 0) {
					alert("Please Fill All fields");
				} else if (((EditText) rootView
						.findViewById(R.id.requestamt))
						.getText().toString().length() > 0) {
					Spinner mySpinner = (Spinner) rootView
							.findViewById(R.id.requestspinner);
					String bankcode = db.getBankCodeByName(mySpinner
							.getSelectedItem().toString());

					// The FUND_REQUEST template takes the bank code, the amount and the wallet
					// code at #BANKCODE#, #AMOUNT# and #WALLETCODE#. The keyboard is hidden after
					// the request starts.
					processing(
							"Fund Request",
							db.getWeb(DatabaseHandler.FUND_REQUEST).replace("#BANKCODE#", bankcode)
									.replace(
											"#AMOUNT#",
											((EditText) rootView
													.findViewById(R.id.requestamt))
													.getText().toString())
									.replace(
											"#WALLETCODE#",
											Wallets.get(
													selectwallet
															.getSelectedItemPosition())
													.get(2)));
					InputMethodManager imm = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(btn_set
							.getApplicationWindowToken(), 0);
				} else {
					alert("Please Enter Amount");
				}

			}
		});

	}

	// Sets up the refund request screen: a transaction id is required and is put into the
	// COMPLAINT template at #TXNID#.
	public void complain(View v) {
		ImageView window_back = (ImageView) rootView
				.findViewById(R.id.window_back);
		TextView window_name = (TextView) rootView
				.findViewById(R.id.window_name);
		ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);

		window_back.setBackgroundResource(R.drawable.window_compliant);
		window_icon.setBackgroundResource(R.drawable.complaint);
		window_name.setText("Recharge Refund Request");

		Button btn_set = (Button) rootView.findViewById(R.id.btn_set);
		btn_set.setText("Send");
		btn_set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((EditText) rootView
						.findViewById(R.id.transactionid)).getText().toString().length() > 0) {

					processing(
							"Recharge Help",
							db.getWeb(DatabaseHandler.COMPLAINT).replace(
									"#TXNID#",
									((EditText) rootView
											.findViewById(R.id.transactionid))
											.getText().toString()));

					InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(btn_set
							.getApplicationWindowToken(), 0);
				} else {
					alert("Please Enter Transaction Id");
				}

			}
		});

	}

	// Builds the home screen. A spinner lists operator types. Choosing one fills a grid with that
	// type's operators, and tapping an operator opens RechargeActivityFragment for it.
	public void home(View v) {

		list.add("#71cafd");
		list.add("#fb8fdb");
		list.add("#fd7171");
		list.add("#9e5e2e");
		list.add("#d89d2b");
		list.add("#58c463");

		// Any failure while showing ads is logged and ignored, so home still builds.
		try {
			SaveData.showads(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		lbl_type = (TextView) rootView.findViewById(R.id.lbl_type);
		// The label shows the name of the type whose id equals optype, which starts as "0". The
		// spinner lists every type's name in database order.
		final ArrayList<Info_op_type> opTypes = new ArrayList<Info_op_type>(db
				.getOptypearr());
		ArrayList<CharSequence> arropType = new ArrayList<CharSequence>();
		for (Info_op_type opType : opTypes) {
			arropType.add(opType.op_val);
			if (optype.equalsIgnoreCase(opType.op_id + "")) {
				lbl_type.setText(opType.op_val + "");
			}
		}
		_SpnAdapter spnAdapter = new _SpnAdapter(getActivity(), arropType);
		final Spinner spn_optype = (Spinner) rootView
				.findViewById(R.id.spn_operatortype);
		spn_optype.setAdapter(spnAdapter);
		// The Spinner reports its first selection on its own once laid out, so the grid is filled
		// without user action.
		spn_optype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// The grid gets a new AdapTest on each selection, so operators from the previous
				// type are not carried over.
				optype = opTypes.get(pos).op_id + "";

				list_first = (GridView) rootView.findViewById(R.id.grid_op);
				firs = new AdapTest(getActivity(), R.id.list_first);
				list_first.setAdapter(firs);
				for (int k = 0; k < db.getOperator("" + optype).length; k++) {
					firs.add("" + db.getOperator("" + optype)[k]);
				}
				list_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int pos, long arg3) {
						// Passes the tapped position, the operator name, its logo URL and the
						// selected type label to the recharge screen.
						Bundle mBundle = new Bundle();
						mBundle.putInt("pos", pos);

						mBundle.putString("otpname", "" + firs.groups.get(pos));
						mBundle.putString("otpurl",
								"" + db.getOpLogo("" + firs.groups.get(pos)));
						mBundle.putString("otptype", spn_optype
								.getSelectedItem().toString());
						RechargeActivityFragment fragment = new RechargeActivityFragment();
						fragment.setArguments(mBundle);
						FragmentManager fragmentManager = getActivity()
								.getFragmentManager();
						// The recharge screen replaces this one with card-flip animations and goes
						// on the back stack, so Back returns to home.
						FragmentTransaction fragmentTransaction = fragmentManager
								.beginTransaction()
								.setCustomAnimations(
										R.anim.card_flip_right_in,
										R.anim.card_flip_right_out,
										R.anim.card_flip_left_in,
										R.anim.card_flip_left_out);
						fragmentTransaction.replace(R.id.frame_container,
								fragment);
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();

					}
				});
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	// Grid adapter that keeps its own copy of the added operator names. Count and item lookups
	// read that copy, and each cell shows a logo or a coloured code tile.
	public class AdapTest extends ArrayAdapter<String> {
		private TextView lbl_name;
		private ImageView img_child;
		int pos;
		ImageLoader imgloader;
		/**
		 * Filled only through add, which appends to the base adapter and to this list alike.
		 */
		private List<String> groups = new ArrayList<String>();

		public AdapTest(Context context, int textViewResourceId) {
			super(context, textViewResourceId);
		}

		@Override
		public void add(String object) {
			super.add(object);
			groups.add(object);
		}

		/**
		 * Count and item come from groups, so entries added by other means would not be shown.
		 */
		@Override
		public int getCount() {
			return this.groups.size();
		}

		@Override
		public String getItem(int index) {
			return this.groups.get(index);
		}

		/**
		 * Reuses a recycled cell when one is given, and inflates cell_option1 only when there is
		 * none.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			imgloader = ImageLoader.getInstance();

			View row = convertView;
			pos = position;
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) this.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.cell_option1, parent, false);

			}
			String group = getItem(position);
			lbl_name = (TextView) row.findViewById(R.id.lbl_name);

			img_child = (ImageView) row.findViewById(R.id.img_child);

			// txt_view is the fragment's field and is reassigned for each cell drawn.
			txt_view = (TextView) row.findViewById(R.id.myImageViewText);

			// Names longer than seven characters are cut to seven and followed by "..."; for
			// example "Vodafone Idea" becomes "Vodafon...".
			if (group.length() > 7) {
				lbl_name.setText(group.substring(0, 7) + "...");
			} else {
				lbl_name.setText(group);
			}
			// Operators without a logo show their code on a coloured tile
			if (db.getOpLogo(group) == "N/A") {
				txt_view.setVisibility(View.VISIBLE);
				img_child.setVisibility(View.GONE);
				txt_view.setText(db.getCode(group));

				txt_view.setBackgroundResource(R.drawable.shape);
				GradientDrawable gd = (GradientDrawable) txt_view
						.getBackground().getCurrent();
				gd.setColor(Color.parseColor(getRandomList(list)));
				// Eight zero radii give the tile square corners; the fill colour is picked at
				// random for each drawn cell, so a tile's colour can change when it is redrawn.
				gd.setCornerRadii(new float[] { 0, 0, 0, 0, 0, 0, 0, 0 });

			} else {
				txt_view.setVisibility(View.GONE);
				img_child.setVisibility(View.VISIBLE);
				// Picasso loads the stored logo URL and fits it to the view; the background behind
				// it is white with square corners.
				Picasso.with(getActivity()).load(db.getOpLogo(group)).fit()
						.into(img_child);

				img_child.setBackgroundResource(R.drawable.shape);
				GradientDrawable gd = (GradientDrawable) img_child
						.getBackground().getCurrent();
				gd.setColor(Color.parseColor("#ffffff"));
				gd.setCornerRadii(new float[] { 0, 0, 0, 0, 0, 0, 0, 0 });
			}

			return row;
		}
	}

	// Returns a uniformly random entry; the list must not be empty, since nextInt rejects a bound
	// of zero. home fills the list before any cell is drawn.
	public String getRandomList(List<String> list) {

		int index = random.nextInt(list.size());

		return list.get(index);
	}

	// Checks the password change locally, then sends it through the PASS template. A success reply
	// in GPRS mode sends the user to set up the web pin again.
	public void changePassword(View v) {
		final EditText oldpasswd = (EditText) rootView
				.findViewById(R.id.txt_oldpasswd);

		final EditText newpin = (EditText) rootView
				.findViewById(R.id.txt_newpasswd);

		final EditText retypepin = (EditText) rootView
				.findViewById(R.id.txt_confirmpasswd);

		final Button btn_proceed = (Button) rootView
				.findViewById(R.id.btn_proceed);
		ImageView window_back = (ImageView) rootView
				.findViewById(R.id.window_back);
		TextView window_name = (TextView) rootView
				.findViewById(R.id.window_name);
		ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);

		window_back.setBackgroundResource(R.drawable.window_changepassword);
		window_icon.setBackgroundResource(R.drawable.changepassword);
		window_name.setText("Change Password");

		btn_proceed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String[] webpin = db.getWeb_pin();

				// The new password must be non-empty and typed the same twice.
				if (!newpin.getText().toString()
						.equals(retypepin.getText().toString())
						|| newpin.getText().toString().equals("")) {
					alert("Retype same password");
					return;
				}

				// The old password must equal the stored web password, element 1 of getWeb_pin().
				if (oldpasswd.getText() == null
						|| !oldpasswd.getText().toString().equals(webpin[1])) {
					alert("Please Enter Correct Old Password");
					return;
				}
				if (oldpasswd.getText() == null
						|| !oldpasswd.getText().toString().equals(webpin[1])
						|| !newpin.getText().toString()
								.equals(retypepin.getText().toString()))
					return;

				// #OLDP# and #NEWP# are filled with the typed passwords.
				url = db.getWeb(DatabaseHandler.PASS).replace("#OLDP#", "" + oldpasswd.getText())
						.replace("#NEWP#", "" + newpin.getText());

				type = "ChangePassword";

				processing("ChangePassword", url);

				InputMethodManager imm = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(btn_proceed
						.getApplicationWindowToken(), 0);

				btn_proceed.setTag("Please Wait...");

			}

		});

	}

	// Starts the balance request as soon as the screen is built. When the balance arrives, the
	// result handler requests the last orders. The two buttons swap this fragment for request or
	// transfer without adding it to the back stack.
	public void balance(View v) {

		processing("Balance", db.getWeb(DatabaseHandler.BALANCE));

		ImageView window_back = (ImageView) rootView
				.findViewById(R.id.window_back);
		window_back.setBackgroundResource(R.drawable.window_back3);

		final ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);
		final ImageView window_icon2 = (ImageView) rootView
				.findViewById(R.id.window_icon2);

		window_icon.setBackgroundResource(R.drawable.e_wallet);
		window_icon2.setBackgroundResource(R.drawable.e_wallet);
		rootView.findViewById(R.id.btn_request)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						Fragment fragment = new MainActivity1Fragment(
								"request");
						getFragmentManager().beginTransaction()
								.replace(R.id.frame_container, fragment)
								.commit();
					}
				});

		rootView.findViewById(R.id.btn_transfer)
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						Fragment fragment = new MainActivity1Fragment(
								"transfer");
						getFragmentManager().beginTransaction()
								.replace(R.id.frame_container, fragment)
								.commit();
					}
				});

	}

	// Stores the request's type and URL in the fragment's fields, then starts an UploadData with
	// them. The task's constructor touches views, so this must be called on the UI thread.
	public void processing(String temp_type, String temp_url) {
		chk = 0;
		this.type = temp_type;
		this.url = temp_url;
		UploadData task = new UploadData(type, url);
		task.execute("");

	}

	// One request round trip, keyed on the type string. The constructor prepares the waiting
	// overlay, doInBackground picks HTTP or SMS, and onPostExecute applies the reply to the screen
	// the type belongs to.
	private class UploadData extends AsyncTask<String, Void, String> {
		String[] s, s1;
		Context context;
		TextView txt_head;
		TextView txt_Result;
		TextView wallet_1;
		TextView wallet_2;

		ProgressBar progressbar;
		ListView last_orders;
		ArrayAdapter<String> adapter;
		String res, type, url, data;
		/**
		 * Set in doInBackground: 1 after an HTTP reply other than the connection-failure message,
		 * 0 after that message or an SMS send. onPostExecute reads it to choose the handling.
		 */
		int chk;

		public UploadData(String type, String url) {
			this.type = type;
			this.url = url;

			// Every type except "refund" shows the processing overlay and starts the dot
			// animation. waveAnimation needs the three hangout fields set just above.
			if (!type.equals("refund")) {
				layout_recharge_processing = (LinearLayout) rootView
						.findViewById(R.id.layout_recharge_processing);

				layout_recharge_processing.setVisibility(View.VISIBLE);

				hangoutTvOne = (TextView) rootView
						.findViewById(R.id.hangoutTvOne);

				hangoutTvTwo = (TextView) rootView
						.findViewById(R.id.hangoutTvTwo);
				hangoutTvThree = (TextView) rootView
						.findViewById(R.id.hangoutTvThree);

				// These form screens hide their main layout while waiting; onPostExecute shows it
				// again for the same types.
				if (type.equals("Recharge Help") || type.equals("Fund Request")
						|| type.equals("Fund Transfer")
						|| type.equals("ChangePassword")) {
					liner_main = (LinearLayout) rootView
							.findViewById(R.id.liner_main);
					liner_main.setVisibility(View.GONE);
				}

				// Recipient lookups tint the overlay with a translucent colour.
				if (type.equals("details")) {
					layout_recharge_processing
							.setBackgroundColor(Color.parseColor("#26000000"));
				}

				waveAnimation();
			}
		}

		@Override
		protected String doInBackground(String... urls) {

			context = c;
			// Element 0 of getWeb_pin() is the web id and element 1 the password. HTTP is used
			// only when an id is stored and the mode is "2".
			String[] pins = db.getWeb_pin();
			// With web credentials in GPRS mode the request goes over HTTP, otherwise by SMS
			if (!pins[0].equals("") && db.getMode().equals("2")) {
				if (!type.equals("details")) {
					// The command text is wrapped as a parameter of the gateway URL: a command C
					// becomes gateway?<msg var>=C&Password=<password>&<mobile var>=<id>&mode=GPRS,
					// each value URI-encoded. "details" lookups already hold a full URL and are
					// fetched as they are.
					url = db.getWeb("5") + "?"
							+ db.getWeb(DatabaseHandler.MSGVAR) + "="
							+ Uri.encode(url) + "&Password="
							+ Uri.encode(pins[1]) + "&"
							+ db.getWeb(DatabaseHandler.MOBVAR) + "="
							+ Uri.encode(pins[0]) + "&mode=GPRS";

					data = InternetText.getText(url);
					if (data == "Check Internet Connection...") {
						data = type
								+ ": Check Internet Connection or Set sms mode...";
						chk = 0;

					} else {
						chk = 1;
					}
				} else {
					data = InternetText.getText(url);
					if (data == "Check Internet Connection...") {
						data = type
								+ ": Check Internet Connection or Set sms mode...";
						chk = 0;

					} else {
						chk = 1;
					}
				}
				return data;
			} else {
				// In SMS mode the command text is sent to the stored VMN with every "MTU "
				// removed, and a fixed success message is returned without waiting for any reply.
				DatabaseHandler.sendSMS(db.getVmn(),
						url.replaceAll("MTU ", ""));
				chk = 0;
				return type + ": successfull...";
			}

		}

		@SuppressLint("ShowToast")
		@Override
		protected void onPostExecute(String result) {
			// An exception anywhere in this handler ends it silently and leaves the screen as the
			// earlier steps set it.
			try {
				if (type.equals("details")) {
					String KEY_ACCOUNTID = "ACCOUNTID", KEY_MOBILE = "MOBILE", KEY_NAME = "NAME", KEY_RANK = "RANK", ACC = "", MOB = "", NAME = "", RANK = "";
					List<String> temp;
					XMLParser parser = new XMLParser();
					Document doc = parser.getDomElement(result);
					temp = new ArrayList<String>();
					// Reads ACCOUNTID, MOBILE, NAME and RANK from each XMLDATA element. With
					// several elements, the last one's values are the ones kept.
					NodeList nl = doc.getElementsByTagName("XMLDATA");
					for (int i = 0; i < nl.getLength(); i++) {

						Element e = (Element) nl.item(i);

						ACC = parser.getValue(e, KEY_ACCOUNTID);
						MOB = parser.getValue(e, KEY_MOBILE);
						NAME = parser.getValue(e, KEY_NAME);
						RANK = parser.getValue(e, KEY_RANK);

					}
					// The recipient is accepted only when all four values are non-empty, and the
					// trimmed values are written back into the form. Otherwise the form is cleared
					// and both inputs are enabled again for a new try.
					if (ACC.length() > 0 && MOB.length() > 0
							&& NAME.length() > 0 && RANK.length() > 0) {
						((EditText) rootView.findViewById(R.id.mobilenumber))
								.setText(MOB.trim());
						((EditText) rootView.findViewById(R.id.fundtranfer))
								.setText(ACC.trim());
						((TextView) rootView.findViewById(R.id.txt_name))
								.setText(NAME.trim());
						((TextView) rootView.findViewById(R.id.txt_rank))
								.setText(RANK.trim());
					} else {
						alert("Invalid Details Are Entered");
						((EditText) rootView.findViewById(R.id.mobilenumber))
								.setText("");
						((EditText) rootView.findViewById(R.id.fundtranfer))
								.setText("");
						((TextView) rootView.findViewById(R.id.txt_name))
								.setText("");
						((TextView) rootView.findViewById(R.id.txt_rank))
								.setText("");
						rootView.findViewById(R.id.mobilenumber).setEnabled(true);
						rootView.findViewById(R.id.fundtranfer).setEnabled(true);
					}
					layout_recharge_processing.setVisibility(View.GONE);
				}

				res = result;
				// Stops the three bouncing dots and drops their listeners before the overlay is
				// hidden.
				if (waveOneAnimator != null && waveTwoAnimator != null
						&& waveThreeAnimator != null) {
					waveOneAnimator.cancel();
					waveOneAnimator.removeAllListeners();
					waveTwoAnimator.cancel();
					waveTwoAnimator.removeAllListeners();
					waveThreeAnimator.cancel();
					waveThreeAnimator.removeAllListeners();

				}
				// The overlay is hidden for every type, and the main layout returns for the types
				// that hid it.
				layout_recharge_processing.setVisibility(View.GONE);
				if (type.equals("Recharge Help")
						|| type.equals("Fund Request")
						|| type.equals("Fund Transfer")
						|| type.equals("ChangePassword")) {
					liner_main.setVisibility(View.VISIBLE);
				}


				// A failure or SMS result is only toasted. HTTP replies are handled by type below.
				if (chk == 0) {
					alert(result.trim());
				} else {
					// Balance and Orders both use the balance layout. The exact trimmed reply
					// "Invalid UserId or passwords." shows the error panel and stops here.
					if (type.equals("Orders") || type.equals("Balance")) {

						wallet_1 = (TextView) rootView
								.findViewById(R.id.window_name);
						TextView lbl_prepaid = (TextView) rootView
								.findViewById(R.id.lbl_prepaid);
						lbl_prepaid.setVisibility(View.VISIBLE);

						LinearLayout invalid = (LinearLayout) rootView
								.findViewById(R.id.invalid);
						LinearLayout valid = (LinearLayout) rootView
								.findViewById(R.id.valid);

						TextView invalidtext = (TextView) rootView
								.findViewById(R.id.invalidtext);
						txt_head = (TextView) rootView
								.findViewById(R.id.txt_head);
						last_orders = (ListView) rootView
								.findViewById(R.id.last_orders);

						Log.d("type", type);
						Log.d("Result", result);
						res = result;
						if (res.trim().equals("Invalid UserId or passwords.")) {
							alert(result.trim());
							invalid.setVisibility(View.VISIBLE);
							valid.setVisibility(View.GONE);
							invalidtext.setText(result.trim());
							return;
						}

						if (type.equalsIgnoreCase("Orders")) {
							invalid.setVisibility(View.GONE);
							valid.setVisibility(View.VISIBLE);
							last_orders.setVisibility(View.VISIBLE);
							txt_head.setVisibility(View.VISIBLE);
							// The reply splits at its first hyphen into a heading and a comma
							// list; for example "Recent-A 10,B 20" gives the heading "Recent" and
							// the rows "A 10" and "B 20". Later hyphens stay in the rows, and with
							// no hyphen the list is empty.
							s = res.trim().split("-", 2);
							txt_head.setText(s[0]);
							s1 = s.length > 1 ? s[1].trim().split(",") : new String[0];

							CoustomListAdaptor adapter = new CoustomListAdaptor(
									getActivity(), s1);
							last_orders.setAdapter(adapter);

						} else {
							// The balance reply is split on single spaces; each word is logged
							// with its index, and the eleventh and twelfth words become the title.
							String[] words = res.trim().split(" ");
							for (int i = 0; i < words.length; i++) {
								Log.d(i + "", words[i]);
							}

							wallet_1.setText(words[10] + " " + words[11]);

							// The last-orders request starts only after the balance has been
							// shown, so the two overlays do not run at the same time.
							processing("Orders", db.getWeb(DatabaseHandler.LAST5));

						}

					} else {
						// A password change reply containing "success" opens Webpin and closes the
						// activity. A Fund Transfer reply replaces the confirmation text. Other
						// replies are toasted, except details, which were already applied above.
						if (type.equalsIgnoreCase("ChangePassword")
								&& res.contains("success")) {
							alert("Please Configure Your New Web Pin...");
							_Function.intentcall(getActivity(), Webpin.class, 1);
							getActivity().finish();
						} else if (res.trim().equals("Invalid UserId or passwords.")) {
							alert(result.trim());
						}else if(type.equals("Fund Transfer")){
							((TextView) rootView.findViewById(R.id.textconfirm)).setText(result);
						}else {
							if(!type.equals("details")){
							alert(result.trim());
							}
						}

					}
				}
			} catch (Exception e) {

			}

		}
	}

	// Bounces the three dots 40 pixels up and back, each leg taking 300 ms, reversing without end.
	// Start delays of 0, 100 and 200 ms offset the dots into a wave. The fields are replaced on
	// each call, and onPostExecute cancels the ones it finds.
	public void waveAnimation() {
		PropertyValuesHolder tvOne_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40);
		PropertyValuesHolder tvOne_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0);
		waveOneAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvOne,
				tvOne_X, tvOne_Y);
		waveOneAnimator.setRepeatCount(ValueAnimator.INFINITE);
		waveOneAnimator.setRepeatMode(ValueAnimator.REVERSE);
		waveOneAnimator.setDuration(300);
		waveOneAnimator.start();

		PropertyValuesHolder tvTwo_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40);
		PropertyValuesHolder tvTwo_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0);
		waveTwoAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvTwo,
				tvTwo_X, tvTwo_Y);
		waveTwoAnimator.setRepeatCount(ValueAnimator.INFINITE);
		waveTwoAnimator.setRepeatMode(ValueAnimator.REVERSE);
		waveTwoAnimator.setDuration(300);
		waveTwoAnimator.setStartDelay(100);
		waveTwoAnimator.start();

		PropertyValuesHolder tvThree_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40);
		PropertyValuesHolder tvThree_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0);
		waveThreeAnimator = ObjectAnimator.ofPropertyValuesHolder(
				hangoutTvThree, tvThree_X, tvThree_Y);
		waveThreeAnimator.setRepeatCount(ValueAnimator.INFINITE);
		waveThreeAnimator.setRepeatMode(ValueAnimator.REVERSE);
		waveThreeAnimator.setDuration(300);
		waveThreeAnimator.setStartDelay(200);
		waveThreeAnimator.start();
	}

	public String query(String type, String url) {

		return "";

	}

	// Shows a short toast near the top centre, 100 pixels down, with the background colour set by
	// DatabaseHandler.TOAST_COLOR.
	public void alert(String str) {
		alertstring = str;
		Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);

		View view = toast.getView();
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
		toast.show();
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	// Fetches the wallet list and appends each ROW to Wallets and WalletName, then builds the
	// screen this fragment was made for.
	public class GetWallets extends AsyncTask<Void, String, String> {
		@Override
		protected String doInBackground(Void... params) {

			// The reply is kept in the fragment's data field, which onPostExecute reads rather
			// than its result parameter.
			data = InternetText.getText("http://service.example/get_wallets.php");
			return data;

		}

		@Override
		protected void onPostExecute(String result) {

			if (data != "Check Internet Connection...") {
				String WALLET_ID = "WALLET_ID";
				String WALLET_NAME = "WALLET_NAME";

				String WALLET_CODE = "WALLET_CODE";
				XMLParser parser = new XMLParser();
				Document doc = parser.getDomElement(data);
				NodeList nl = doc.getElementsByTagName("ROW");
				Log.d("", nl.getLength() + "");
				for (int i = 0; i < nl.getLength(); i++) {
					// Element order matters: index 2 must be the wallet code, since transfer and
					// request read it there.
					List<String> temp = new ArrayList<String>();
					Element e = (Element) nl.item(i);

					temp.add(parser.getValue(e, WALLET_ID));
					temp.add(parser.getValue(e, WALLET_NAME));

					temp.add(parser.getValue(e, WALLET_CODE));
					Wallets.add(temp);
					WalletName.add(parser.getValue(e, WALLET_NAME));
				}
			}

			// The screen is built whether or not the fetch succeeded; a failed fetch leaves the
			// wallet spinner empty, and the form checks then reject a send. Any type other than
			// "transfer" gets the request screen.
			if (screen.equals("transfer")) {
				transfer(null);
			} else {
				request(null);
			}
		}
	}

}
