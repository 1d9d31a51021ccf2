/*
 * Entry screen offering two paths: registering a new app user or continuing as an existing one.
 * Startup shows a banner and a logo decoded from Base64 text in the local database. Registration
 * checks the mobile fields and sends name, email, mobile and a long code as a GET to
 * register_app_user.php through _CommonBackground. The server status then chooses between an error
 * alert and a success alert whose OK opens Webpin. The existing-user button opens Webpin when no
 * web id is stored, otherwise Mobisuite.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aks.android_library._CommonBackground;
import com.aks.android_library._Function;

import java.util.ArrayList;

public class UserRegistrationActivity extends Activity {
    DatabaseHandler db;

    @Override
    public void onResume() {
        super.onResume();

        // exit sets the shared quit flag before finishing; any activity that checks it in
        // onResume, as this one does, then closes too.
        if (MainActivity1.quit == 1)
            finish();
    }

    public void exit(View v) {
        MainActivity1.quit = 1;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);
        db = new DatabaseHandler(this);
        try {
            // The call is wrapped here too, so an ad failure cannot stop the screen from building.
            SaveData.showads(this);
        } catch (Exception e) {
            Log.i("", "error in ads" + e);
            e.printStackTrace();
        }

        // The stored logo is Base64 text without line breaks; if the bytes are not an image,
        // decodeByteArray returns null and the ImageView is left empty.
        byte[] data = Base64.decode(db.getLogo(), Base64.NO_WRAP);
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        ImageView image = (ImageView) findViewById(R.id.logoimageview);
        image.setImageBitmap(bmp);

        // The title text is blanked whenever web setting "1" is non-empty.
        if (!db.getWeb("1").equals("")) {
            ((TextView) findViewById(R.id.text_title)).setText("");
        }

        Button btn_regme, btn_existinguser;
        btn_regme = (Button) findViewById(R.id.btn_regme);
        btn_existinguser = (Button) findViewById(R.id.btn_existinguser);

        btn_regme.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                registernewuser();
            }
        });

        btn_existinguser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String str[] = db.getWeb_pin();

                // An empty element 0 means no web id is stored, so the user is sent to set one
                // first.
                if (str[0].equals("")) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "Web Id & Password not set", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 100);

                    View view = toast.getView();
                    view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
                    toast.show();
                    _Function.intentcall(UserRegistrationActivity.this,
                            Webpin.class, 1);
                    // Finishing after each intentcall keeps Back from returning to this screen.
                    finish();

                } else {
                    _Function.intentcall(UserRegistrationActivity.this,
                            Mobisuite.class, 1);
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_mobisuite, menu);
        // Returning false keeps the options menu from being shown even though it was inflated.
        return false;
    }

    public void registernewuser() {
        EditText txt_name, txt_email, txt_mobile, txt_confmobile;
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_mobile = (EditText) findViewById(R.id.txt_mobile);
        txt_confmobile = (EditText) findViewById(R.id.txt_confmobile);
        txt_email = (EditText) findViewById(R.id.txt_email);

        // The mobile number must be longer than 8 characters and the confirmation must match it
        // exactly; for example, "98765432" (8 characters) is rejected. Name and email are not
        // checked.
        if (txt_mobile.getText() != null && txt_confmobile != null
                && txt_mobile.getText().length() > 8
                && txt_confmobile.getText().toString()
                .equals(txt_mobile.getText().toString())) {
            String url = db.getUrlCode() + "/register_app_user.php";
            Bundle b = new Bundle();
            b.putString("name", txt_name.getText() + "");
            b.putString("email", txt_email.getText() + "");
            b.putString("mobile", txt_mobile.getText() + "");
            // "un" carries the LONGCODE web setting; appending "" turns a null into the text
            // "null".
            b.putString("un", db.getWeb(DatabaseHandler.LONGCODE) + "");

            Log.i("", "Reg ME is clicked.." + b.getString("name") + "--"
                    + b.getString("email") + "--" + b.getString("mobile"));

            // onPostExecute reads the status list and json that the base class filled from the
            // response.
            new _CommonBackground(this) {

                @Override
                public void onPostExecute(Object json1) {
                    try {

                        ArrayList<String> getstatusarray = getstatusarraylist();

                        try

                        {

                            Log.i("" + getstatusarray.get(0),
                                    "getstatusarray===" + getstatusarray.size());

                        } catch (Exception e) {
                            Log.e("", "error in get status==" + e);
                            e.printStackTrace();
                        }

                        // An empty status list throws here and is caught by the outer catch, so no
                        // alert appears but the dialog is still dismissed.
                        if (getstatusarray.get(0).equalsIgnoreCase("false")) {

                            Log.i("", "login false");

                            _Function.showAlert(
                                    UserRegistrationActivity.this,
                                    UserRegistrationActivity.this.getResources()
                                            .getString(R.string.app_name),
                                    getstatusarray.get(1));

                        } else {

                            try

                            {
                                // Each key is read in its own try, so a missing userid or password
                                // is only logged.
                                json.getJSONObject(0)
                                        .getString("userid");

                            } catch (Exception e) {
                                Log.i("", "check error in user==" + e);
                                e.printStackTrace();
                            }
                            try

                            {
                                json.getJSONObject(0)
                                        .getString("password");

                            } catch (Exception e) {
                                Log.i("", "check error in pass==" + e);
                                e.printStackTrace();
                            }

                            _Function
                                    .showAlert(
                                            UserRegistrationActivity.this,
                                            UserRegistrationActivity.this
                                                    .getResources()
                                                    .getString(
                                                            R.string.app_name),
                                            "Please check your email & Configuration your web-pin..!!");

                            try

                            {

                                // btn_ok is the static button of the alert just shown, so its
                                // listener can only be set after showAlert. OK then opens Webpin
                                // with code 2 and closes this screen.
                                _Function.btn_ok
                                        .setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {
                                                Log.i("", "ok is clicked....");
                                                _Function
                                                        .intentcall(
                                                                UserRegistrationActivity.this,
                                                                Webpin.class, 2);
                                                UserRegistrationActivity.this.finish();

                                            }
                                        });

                            } catch (Exception e) {
                                Log.i("", "error in btn==" + e);
                                e.printStackTrace();
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // Placed after the outer try, so the progress dialog closes whether or not the
                    // handling above threw.
                    dialog.dismiss();

                }
            }.execute(url, "GET",b);

            return;
        }
        // Reached only when validation fails, because the success branch returns; a too-short
        // number also gets this message.
        _Function.showAlert(this, getResources().getString(R.string.app_name),
                "Retype same confirm mobile number");
    }
}
