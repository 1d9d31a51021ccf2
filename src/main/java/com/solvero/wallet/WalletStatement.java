/*
 * Shows a wallet statement: the user filters transactions by date range, by text in the narration
 * and by wallet type, then the fragment downloads pages of XML rows from a web service and lists
 * them, loading the next page when the list is scrolled to its end. onCreateView fills the wallet
 * spinner from the static lists in MainActivity1Fragment, or fetches them with GetWallets, and
 * then starts DownloadWalletStatements for the first page. DownloadWalletStatements fills
 * walletstatement from offset pageCount and installs a scroll listener. That listener starts
 * LoadMoreDataTask, which advances pageCount by 20 and appends to the same list. The flag chk and
 * the static pageCount are written by these tasks and by the click handlers and decide what is
 * shown. Three text views bounce in a staggered endless animation that is cancelled when the view
 * is destroyed.
 */
package com.solvero.wallet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WalletStatement extends Fragment implements Animation.AnimationListener {

    WalletStatementAdapter adapter;
    ListView list_wallet_statement;
    ProgressDialog mProgressDialog;
    /**
     * Each inner list holds eight strings in a fixed order: TYPE, CONSIDERAS, OPENINGBAL,
     * CLOSINGBAL, AMOUNT, NARRATION, CREATED, REQUESTID. Every adapter built here gets this same
     * list object.
     */
    ArrayList<ArrayList<String>> walletstatement;
    Calendar dateCalendar;
    DatabaseHandler db;
    DatePickerDialog datePickerDialog;
    /**
     * Formats a picked day as a four-digit year, then a two-digit month and day. This is the text
     * sent as from_date and to_date.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat(
            "yyyy-MM-dd", Locale.ENGLISH);
    View rootView;
    Button btMobile, bt_refrash, btFromDate, btToDate;
    LinearLayout layout_recharge_processing;
    TextView etFromDate, etToDate;
    TextView nodata_text;
    /**
     * 0 means the last download produced rows to show. 1 means the no-data text is shown instead.
     * It is written in doInBackground and read in onPostExecute.
     */
    int chk = 0;
    /**
     * The start offset sent to the service. It is reset to 0 for a new search, a refresh and in
     * onDestroy, and grows by 20 for each load-more. Being static, it is shared by every instance
     * of this fragment.
     */
    public static int pageCount = 0;
    EditText etMobile;
    Spinner selectwallet;
    /**
     * The scroll listener starts a new task only when this is null or FINISHED, so only one extra
     * page loads at a time.
     */
    LoadMoreDataTask loadMore;

    public WalletStatement() {
        // Records this screen's name in shared static state as soon as the fragment is
        // constructed.
        MainActivity1Fragment.currentScreen = "WalletStatement";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_wallet_statement,
                container, false);

        db = new DatabaseHandler(getActivity());

        etFromDate = (TextView) rootView.findViewById(R.id.etFromDate);

        etToDate = (TextView) rootView.findViewById(R.id.etToDate);

        etMobile = (EditText) rootView.findViewById(R.id.etMobile);
        selectwallet = (Spinner) rootView.findViewById(R.id.selectwallet);
        list_wallet_statement = (ListView) rootView
                .findViewById(R.id.list_wallet_statement);
        layout_recharge_processing = (LinearLayout) rootView
                .findViewById(R.id.layout_recharge_processing);
        nodata_text = (TextView) rootView.findViewById(R.id.nodata_text);
        // With no cached wallets the spinner is filled later, by GetWallets. In both paths the
        // prompt sits at position 0, so spinner position n matches index n - 1 in
        // MainActivity1Fragment.Wallets.
        if (MainActivity1Fragment.Wallets.size() < 1) {
            new GetWallets().execute();
        } else {

            List<String> WalletName = new ArrayList<String>();
            WalletName.add("Select Rechage Type");
            WalletName.addAll(MainActivity1Fragment.WalletName);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    rootView.getContext(),
                    android.R.layout.simple_spinner_item, WalletName);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            selectwallet.setAdapter(adapter);
        }

        // Created before any download starts, because every task adds rows to this list.
        walletstatement = new ArrayList<ArrayList<String>>();

        etFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked date reaches the field through the dialog's listener. The value
                // passed to setText here is the field's text as it was when the dialog opened.
                etFromDate.setText(openCalander(etFromDate));
            }
        });
        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etToDate.setText(openCalander(etToDate));
            }
        });

        btMobile = (Button) rootView.findViewById(R.id.btMobile);
        btMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // && binds tighter than ||. A search therefore runs when both dates are set, when
                // the mobile field has text, or when a wallet other than the prompt is chosen.
                // With only a from date and nothing else set, the click does nothing.
                if (etToDate.getText().length() >= 1 && etFromDate.getText().length() >= 1 || etMobile.getText().length() > 0 || selectwallet.getSelectedItemPosition() > 0) {
                    // Resets the offset and the rows and binds a fresh adapter, so old rows vanish
                    // before the new first page arrives.
                    pageCount = 0;
                    walletstatement.clear();
                    adapter = new WalletStatementAdapter(getActivity(), walletstatement);
                    list_wallet_statement.setAdapter(adapter);
                    new DownloadWalletStatements().execute();
                }
            }
        });
        bt_refrash = (Button) rootView.findViewById(R.id.bt_refrash);
        bt_refrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Clears the dates and the mobile text but not the spinner, so a chosen wallet
                // still filters the reload. The list is rebound only if the download sets chk to
                // 0.
                pageCount = 0;
                etFromDate.setText("");
                etToDate.setText("");
                etMobile.setText("");
                walletstatement.clear();
                new DownloadWalletStatements().execute();
            }
        });

        // The first load runs with empty filters. If the spinner has no wallet selected, or only
        // the prompt, the request carries an empty wid.
        new DownloadWalletStatements().execute();

        // These views must be found before waveAnimation, which binds its animators to them.
        hangoutTvOne = (TextView) rootView.findViewById(R.id.hangoutTvOne);
        hangoutTvTwo = (TextView) rootView.findViewById(R.id.hangoutTvTwo);
        hangoutTvThree = (TextView) rootView.findViewById(R.id.hangoutTvThree);
        waveAnimation();
        return rootView;
    }

    private TextView hangoutTvOne, hangoutTvTwo, hangoutTvThree;
    private ObjectAnimator waveOneAnimator, waveTwoAnimator, waveThreeAnimator;
    private AnimatorSet animatorSet1;

    /**
     * The dialog opens on today's date and show() does not block. The returned string is the
     * text's current content, and the picked date is written later by the listener.
     */
    public String openCalander(final TextView text) {
        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // getInstance keeps the current time of day, and set changes only the date
                        // fields. monthOfYear from the picker is 0-based, as Calendar.set expects,
                        // and the formatter drops the time.
                        dateCalendar = Calendar.getInstance();
                        dateCalendar.set(year, monthOfYear, dayOfMonth);
                        text.setText(formatter.format(dateCalendar.getTime()));
                    }

                }, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        return text.getText().toString();

    }

    /**
     * Each view moves to translationY -40 px and back, 300 ms per leg, repeating forever because
     * the repeat mode is REVERSE. Start delays of 0, 100 and 200 ms stagger them. For example, the
     * second view starts at 100 ms, is highest at 400 ms and is back at 700 ms. The TRANSLATION_X
     * target of 0 pins the horizontal offset.
     */
    public void waveAnimation() {

        PropertyValuesHolder tvOne_Y = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y, -40);
        PropertyValuesHolder tvOne_X = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, 0);
        waveOneAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvOne,
                tvOne_X, tvOne_Y);
        waveOneAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        waveOneAnimator.setRepeatMode(ValueAnimator.REVERSE);
        waveOneAnimator.setDuration(300);

        waveOneAnimator.start();

        PropertyValuesHolder tvTwo_Y = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_Y, -40);
        PropertyValuesHolder tvTwo_X = PropertyValuesHolder.ofFloat(
                View.TRANSLATION_X, 0);
        waveTwoAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvTwo,
                tvTwo_X, tvTwo_Y);
        waveTwoAnimator.setRepeatCount(ObjectAnimator.INFINITE);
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
        waveThreeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        waveThreeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        waveThreeAnimator.setDuration(300);
        waveThreeAnimator.setStartDelay(200);
        waveThreeAnimator.start();

    }

    /**
     * Fetches the wallet list off the UI thread, then parses it and rebuilds the spinner in
     * onPostExecute on the UI thread.
     */
    public class GetWallets extends AsyncTask<Void, Void, String> {
        String data;

        @Override
        protected String doInBackground(final Void... params) {
            data = InternetText
                    .getText("http://wallet-service.example/get_wallets.php");
            return data;
        }

        @Override
        protected void onPostExecute(final String result) {

            selectwallet = (Spinner) rootView.findViewById(R.id.selectwallet);
            // The shared Wallets list is replaced on each run. Each name is also appended to the
            // shared WalletName list and to a local list that begins with the prompt.
            MainActivity1Fragment.Wallets = new ArrayList<List<String>>();
            List<String> WalletName = new ArrayList<String>();
            WalletName.add("Select Rechage Type");
            if (data != "Check Internet Connection...") {
                final String WALLET_ID = "WALLET_ID";
                final String WALLET_NAME = "WALLET_NAME";
                final String WALLET_CODE = "WALLET_CODE";
                final XMLParser parser = new XMLParser();
                final Document doc = parser.getDomElement(data); // getting DOM
                // element
                final NodeList nl = doc.getElementsByTagName("ROW");
                Log.d("", nl.getLength() + "");
                for (int i = 0; i < nl.getLength(); i++) {
                    final List<String> temp = new ArrayList<String>();

                    final Element e = (Element) nl.item(i);

                    // Order matters: index 0 holds the wallet id, which the statement tasks send
                    // as wid.
                    temp.add(parser.getValue(e, WALLET_ID));
                    temp.add(parser.getValue(e, WALLET_NAME));
                    temp.add(parser.getValue(e, WALLET_CODE));
                    MainActivity1Fragment.Wallets.add(temp);

                    MainActivity1Fragment.WalletName.add(parser.getValue(e,
                            WALLET_NAME));

                    WalletName.add(parser.getValue(e, WALLET_NAME));
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    rootView.getContext(),
                    android.R.layout.simple_spinner_item, WalletName);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            selectwallet.setAdapter(adapter);

        }
    }

    /**
     * Loads one page of up to 20 rows at offset pageCount into walletstatement. The caller clears
     * the list first, and onPostExecute then shows either the list or the no-data text.
     */
    public class DownloadWalletStatements extends AsyncTask<String, Void, Void> {
        String data;

        String walletType = "";

        @Override
        protected void onPreExecute() {
            // The dialog is kept in the shared field so onPostExecute can dismiss it.
            // layout_recharge_processing is the view this step makes visible.
            mProgressDialog = new ProgressDialog(getActivity());
            // Set progressdialog title
            mProgressDialog.setTitle("Get Wallet Statement.");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading more...");
            mProgressDialog.setIndeterminate(false);

            layout_recharge_processing.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {

            // Subtracts one for the prompt entry. For example, spinner position 2 gives
            // Wallets.get(1).get(0), the id of the second wallet.
            if (selectwallet.getSelectedItemPosition() > 0) {
                walletType = MainActivity1Fragment.Wallets.get(
                        selectwallet.getSelectedItemPosition() - 1).get(0);
            } else {
                walletType = "";
            }

            // Stays 1, showing no data, unless this page is read
            chk = 1;
            // If fetching or parsing throws, the catch leaves chk at the 1 set above.
            try {
                // The un and account_id values come from DatabaseHandler. The dates are the
                // fields' text, empty when unset, and start and limit select a window of 20 rows
                // from pageCount.
                data = InternetText
                        .getText("http://wallet-service.example/get_wallet_statement.php?un="
                                + db.getWeb(DatabaseHandler.LONGCODE)
                                + "&account_id="
                                + db.getWeb_pin()[0]
                                + "&from_date="
                                + etFromDate.getText().toString()
                                + "&to_date="
                                + etToDate.getText().toString()
                                + "&start="
                                + pageCount + "&limit=20" + "&wid=" + walletType);
                if (data != "Check Internet Connection...") {

                    ArrayList<String> temp;
                    temp = new ArrayList<String>();

                    String TYPE = "TYPE";
                    String CONSIDERAS = "CONSIDERAS";
                    String OPENINGBAL = "OPENINGBAL";
                    String CLOSINGBAL = "CLOSINGBAL";
                    String AMOUNT = "AMOUNT";
                    String NARRATION = "NARRATION";
                    String CREATED = "CREATED";
                    String REQUESTID = "REQUESTID";

                    XMLParser parser = new XMLParser();
                    Document doc = parser.getDomElement(data); // getting DOM
                    // element
                    NodeList nl = doc.getElementsByTagName("ROW");
                    Log.d("XMLLength", nl.getLength() + "");

                    Log.d("XMLLength", nl.getLength() + "");

                    // A reply with no ROW elements keeps chk at 1.
                    if (nl.getLength() == 0) {
                        chk = 1;
                    } else {
                        for (int i = 0; i < nl.getLength(); i++) {
                            temp = new ArrayList<String>();

                            Element e = (Element) nl.item(i);

                            temp.add(parser.getValue(e, TYPE));
                            temp.add(parser.getValue(e, CONSIDERAS));
                            temp.add(parser.getValue(e, OPENINGBAL));
                            temp.add(parser.getValue(e, CLOSINGBAL));
                            temp.add(parser.getValue(e, AMOUNT));
                            temp.add(parser.getValue(e, NARRATION));
                            temp.add(parser.getValue(e, CREATED));
                            temp.add(parser.getValue(e, REQUESTID));
                            // A row is kept only if its NARRATION contains the mobile text.
                            // String.contains("") is true, so an empty field keeps every row.
                            // Filtering happens after the fetch, so a page can add fewer than 20
                            // rows.
                            if (etMobile.getText().length() >= 0) {
                                if (parser.getValue(e, NARRATION)
                                        .contains(etMobile.getText().toString())) {
                                    walletstatement.add(temp);
                                }
                            } else {
                                walletstatement.add(temp);
                            }
                        }
                        // chk becomes 0 even when the filter dropped every row, which shows an
                        // empty list instead of the no-data text.
                        chk = 0;

                    }
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                layout_recharge_processing.setVisibility(View.GONE);
                // Rebinds the whole list and attaches a new scroll listener, replacing any earlier
                // one.
                if (chk == 0) {
                    Log.d("chk", "" + chk);
                    adapter = new WalletStatementAdapter(getActivity(),
                            walletstatement);
                    list_wallet_statement.setAdapter(adapter);
                    nodata_text.setVisibility(View.GONE);
                    mProgressDialog.dismiss();
                    list_wallet_statement.setVisibility(View.VISIBLE);
                    // Load the next page once the list is scrolled to its end
                    list_wallet_statement
                            .setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                    // With a threshold of 1, a load starts when scrolling stops
                                    // with the last row visible, more than 3 rows present and no
                                    // load running. For example, with 20 rows and position 19
                                    // visible, 19 >= 20 - 1, so pageCount goes from 0 to 20 and
                                    // the next request asks for start=20.
                                    int threshold = 1;
                                    int count = list_wallet_statement.getCount();

                                    if (scrollState == SCROLL_STATE_IDLE) {
                                        if (list_wallet_statement.getLastVisiblePosition() >= count
                                                - threshold && list_wallet_statement.getAdapter().getCount() > 3
                                                && (loadMore == null || loadMore.getStatus() == AsyncTask.Status.FINISHED)) {
                                            // The offset is raised before the task starts, so its
                                            // doInBackground reads the new value.
                                            pageCount += 20;
                                            // Execute LoadMoreDataTask AsyncTask
                                            loadMore = new LoadMoreDataTask();
                                            loadMore.execute();
                                        }
                                    }
                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem,
                                                     int visibleItemCount, int totalItemCount) {

                                }
                            });
                } else {
                    // For chk 1, the list is hidden and the no-data text is shown in its place.
                    list_wallet_statement.setVisibility(View.GONE);
                    mProgressDialog.dismiss();
                    nodata_text.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows a short toast near the top centre, 100 px down. Its background comes from
     * DatabaseHandler.TOAST_COLOR through Color.parseColor, which throws IllegalArgumentException
     * on text it cannot parse.
     */
    public void alert(String message) {
        Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
        View view = toast.getView();
        view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
        toast.show();
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Sends the same request and parses it the same way as DownloadWalletStatements, but does not
     * clear walletstatement, so new rows are appended after the earlier pages. onPostExecute
     * changes the list only when chk is 0.
     */
    private class LoadMoreDataTask extends AsyncTask<String, Void, Void> {
        String data, walletType = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            mProgressDialog = new ProgressDialog(getActivity());
            // Set progressdialog title
            mProgressDialog.setTitle("Get Wallet Statement.");
            // Set progressdialog message
            mProgressDialog.setMessage("Loading more...");
            mProgressDialog.setIndeterminate(false);
            layout_recharge_processing.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(String... params) {

            // Reads the spinner again, so a wallet change made since the first page affects this
            // request.
            if (selectwallet.getSelectedItemPosition() > 0) {
                walletType = MainActivity1Fragment.Wallets.get(
                        selectwallet.getSelectedItemPosition() - 1).get(0);
            } else {
                walletType = "";
            }

            try {
                data = InternetText
                        .getText("http://wallet-service.example/get_wallet_statement.php?un="
                                + db.getWeb(DatabaseHandler.LONGCODE)
                                + "&account_id="
                                + db.getWeb_pin()[0]
                                + "&from_date="
                                + etFromDate.getText().toString()
                                + "&to_date="
                                + etToDate.getText().toString()
                                + "&start="
                                + pageCount + "&limit=20" + "&wid=" + walletType);
                if (data != "Check Internet Connection...") {

                    ArrayList<String> temp;
                    temp = new ArrayList<String>();

                    String TYPE = "TYPE";
                    String CONSIDERAS = "CONSIDERAS";
                    String OPENINGBAL = "OPENINGBAL";
                    String CLOSINGBAL = "CLOSINGBAL";
                    String AMOUNT = "AMOUNT";
                    String NARRATION = "NARRATION";
                    String CREATED = "CREATED";
                    String REQUESTID = "REQUESTID";

                    XMLParser parser = new XMLParser();
                    Document doc = parser.getDomElement(data); // getting DOM
                    // element
                    NodeList nl = doc.getElementsByTagName("ROW");
                    Log.d("", nl.getLength() + "");
                    // When the reply is parsed, chk ends at 0.
                    if (nl.getLength() >= 0) {
                        for (int i = 0; i < nl.getLength(); i++) {
                            temp = new ArrayList<String>();

                            Element e = (Element) nl.item(i);

                            temp.add(parser.getValue(e, TYPE));
                            temp.add(parser.getValue(e, CONSIDERAS));
                            temp.add(parser.getValue(e, OPENINGBAL));
                            temp.add(parser.getValue(e, CLOSINGBAL));
                            temp.add(parser.getValue(e, AMOUNT));
                            temp.add(parser.getValue(e, NARRATION));
                            temp.add(parser.getValue(e, CREATED));
                            temp.add(parser.getValue(e, REQUESTID));
                            // Same narration filter as in DownloadWalletStatements: an empty
                            // mobile field keeps every row.
                            if (etMobile.getText().length() >= 0) {
                                if (parser.getValue(e, NARRATION)
                                        .contains(etMobile.getText().toString())) {
                                    walletstatement.add(temp);
                                }
                            } else {
                                walletstatement.add(temp);
                            }

                        }
                        chk = 0;
                    } else {
                        chk = 1;
                    }
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {

                layout_recharge_processing.setVisibility(View.GONE);
                if (chk == 0) {
                    // Locate position of last visible item
                    int position = list_wallet_statement.getLastVisiblePosition();
                    adapter = new WalletStatementAdapter(getActivity(),
                            walletstatement);
                    list_wallet_statement.setAdapter(adapter);
                    // Restore the scroll position after resetting the adapter
                    list_wallet_statement.setSelectionFromTop(position, 0);

                    // Close the ProgressDialog
                    mProgressDialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The animators repeat forever, so they are cancelled together with the views they move.
        // onCreateView always creates them before this can run.
        waveOneAnimator.cancel();
        waveTwoAnimator.cancel();
        waveThreeAnimator.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Resets the shared offset so the next instance of this screen starts from the first page.
        pageCount = 0;
        super.onDestroy();
    }

}
