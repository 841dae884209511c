/*
 * Lets the user past this screen to SplashActivity only with a network connection and a saved age.
 * onCreate sets AppLovin MAX as the mediation provider and the consent flags, then calls checkAge,
 * which the fabLoad button also reruns. Offline, checkAge only shows a toast; with an age stored
 * in the "shh" preferences it creates the shared ads if absent, opens SplashActivity and finishes;
 * otherwise a birth-year picker saves the age first.
 */
package com.zensabex.minemodsstone;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;

import java.util.Calendar;

public class InternetActivity extends AppCompatActivity {
    private NumberPicker numberPicker;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        sharedPreferences = getSharedPreferences("shh", MODE_PRIVATE);
        AppLovinSdk.getInstance( InternetActivity.this ).setMediationProvider( "max" );
        AppLovinPrivacySettings.setHasUserConsent( true, this );
        AppLovinPrivacySettings.setDoNotSell( false, this );
        findViewById(R.id.fabLoad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAge();
            }
        });
        checkAge();
    }

    private boolean hasInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    private void checkAge(){
        if (hasInternet()){
            // 99 is the default meaning no age was saved; a stored age of exactly 99 is read the
            // same way and reopens the picker.
            if (sharedPreferences.getInt("yo", 99) != 99){
                if(ADInter.interstitialAd == null){new ADInter(this, true);}
                if(ADRewa.rewardedAd == null){new ADRewa(this, true);}
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            } else {
                final Dialog dialog = new Dialog(this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.alert_internet);
                // The later call wins, so back press or an outside touch cannot dismiss the picker
                // and the user must choose a year.
                dialog.setCancelable(false);
                numberPicker = dialog.findViewById(R.id.numberPicker1);
                numberPicker.setMinValue(1900);
                numberPicker.setMaxValue(Calendar.getInstance().get(Calendar.YEAR));
                numberPicker.setValue(1990);
                dialog.findViewById(R.id.button2).setOnClickListener(view -> {
                    sharedPreferences.edit().putInt("yo", (Calendar.getInstance().get(Calendar.YEAR)) - numberPicker.getValue()).apply();
                    // Age is the current year minus the chosen year, ignoring month and day: a
                    // year 20 back gives 20 and clears the age-restricted flag, a year 10 back
                    // gives 10 and sets it, with 16 as the cutoff.
                    if ((Calendar.getInstance().get(Calendar.YEAR)) - numberPicker.getValue() >= 16){AppLovinPrivacySettings.setIsAgeRestrictedUser( false, this );} else {AppLovinPrivacySettings.setIsAgeRestrictedUser( true, this );}
                    if(ADInter.interstitialAd == null){new ADInter(this, true);}
                    if(ADRewa.rewardedAd == null){new ADRewa(this, true);}
                    startActivity(new Intent(this, SplashActivity.class));
                    finish();
                });
                dialog.show();
                Window window = dialog.getWindow();
                // The dialog takes 80 percent of the screen width, e.g. 864 pixels on a 1080-pixel
                // screen, with its height fitting the content.
                int width  = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
                window.setLayout(width,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            Toast.makeText(this,"No internet connection",Toast.LENGTH_LONG).show();
        }
    }
}
