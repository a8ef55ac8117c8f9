/*
 * Hosts the native "game" library inside a Cocos2d-x activity and answers its requests through
 * AndroidNDKHelper, with this activity registered as the receiver. onCreate sets up the Analytics
 * tracker, the social manager and the receiver; tracciaAnalytics needs that tracker, so it only
 * works after onCreate has run. onResume takes a login token and username from the launch intent's
 * URI host, saves them in the "dyrAccessPrefs" preferences and pushes them to native code.
 * ritornaToken later reads the same two keys back. The other public methods take JSON parameters
 * from native code to record a screen view, open a URL, or reply with the app version.
 */
package com.quavivia.doyouringo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.easyndk.classes.AndroidNDKHelper;
import com.ezibyte.social.EziSocialManager;
import com.facebook.Settings;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class DYR extends Cocos2dxActivity {
  
	/**
	 * Assigned in onCreate and used by tracciaAnalytics.
	 */
	private Tracker mGaTracker;
	private GoogleAnalytics mGaInstance;
	
	static {
		// Runs once when the class is initialized, so the native library is loaded before any
		// instance is created.
		System.loadLibrary("game");
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Keeps the display awake for as long as this activity's window is shown.
    	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
    	mGaInstance = GoogleAnalytics.getInstance(this);
	    mGaTracker = mGaInstance.getTracker("YOUR_GA_TRACKING_ID");
	    
	    // Sets the App Id.
        EziSocialManager.setApplicationID(getApplicationContext().getString(R.string.app_id));

        // Set true or False depending on whether you want to display logs or not.
        EziSocialManager.setEnableDebugLogs(true);
        
        // Initialise com.easyndk.classes.AndroidNDKHelper with a receiver class that receives messages from native side
        AndroidNDKHelper.SetNDKReciever(this);
        
        // Auto logga l'installazione dell'applicazione su Facebook
        Settings.publishInstallAsync(Cocos2dxActivity.getContext(), "YOUR_FACEBOOK_APP_ID"); 
    }
    
    /**
     * Recupera i dati relativi al login mediante il token
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
        // If the intent carries no data URI, the null dereference below is caught by the outer
        // catch, and nothing is stored or sent.
        Uri data = this.getIntent().getData();
        data.getScheme();
        String host = data.getHost();
        // Example: host "t=abc&u=bob" gives pos 1 and ecomm 5, so token is "abc"; posu is 7, so
        // username is "bob". A host with no "&" makes substring throw, which the outer catch
        // handles.
        int pos = host.indexOf("=");
        int ecomm = host.indexOf("&");
        String token = host.substring(pos+1,ecomm);
        int posu = host.indexOf("=",ecomm);
        String username = host.substring(posu+1);
        System.out.println("Username: " + username);
        SharedPreferences sp = getSharedPreferences("dyrAccessPrefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userToken", token);
		editor.putString("userName", username);
		// commit writes synchronously, so a later ritornaToken reads these values.
		editor.commit();
		JSONObject jsonpar = new JSONObject();
        try {
        	jsonpar.put("userToken", token);
        	jsonpar.put("userName", username);
        	// Pushes the freshly parsed credentials to native code under the message name
        	// "settaToken".
        	AndroidNDKHelper.SendMessageWithParameters("settaToken", jsonpar);
        } catch (JSONException e) {
        	e.printStackTrace();
        }
        }catch(Exception ex)
        {
        	ex.printStackTrace();
        }
    }
    
    /**
     * Esegue il tracciamento con Google Analytics
     * @param passed_params
     */
	 public void tracciaAnalytics(JSONObject passed_params) {
	 Log.v("SampleSelector","purchase something called");
	 Log.v("SampleSelector","Passed params are : " + passed_params.toString());
	 
	 // Google Analytics Tracking
	 Map<String, String> hitParameters = new HashMap<String, String>();
     hitParameters.put(Fields.HIT_TYPE, "appview");     
     try {
		// If "viewTrack" is missing, the exception is only logged and the hit below is still sent
		// without a screen name.
		hitParameters.put(Fields.SCREEN_NAME, passed_params.getString("viewTrack"));
	} catch (JSONException e) {
		e.printStackTrace();
	}
     mGaTracker.send(hitParameters);
	}
	 
	 /**
	  * Ritorna il token utente
	  * @param jsonpar
	  */
	public void ritornaToken(JSONObject jsonpar)
	{
		SharedPreferences sp = getSharedPreferences("dyrAccessPrefs", MODE_PRIVATE);
		String token = sp.getString("userToken", "");
		String username = sp.getString("userName", "");
		JSONObject jsonToken = new JSONObject();
		 try {
			jsonToken.put("userToken", token);
			jsonToken.put("userName", username);
			// Replies to native code with the stored values under the message name "userToken".
			AndroidNDKHelper.SendMessageWithParameters("userToken", jsonToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Lancia il browser con un url
	 * @param passed_params
	 */
	 public void lanciaBrowser(JSONObject passed_params) {
	 Log.v("SampleSelector","purchase something called");
	 Log.v("SampleSelector","Passed params are : " + passed_params.toString());
	 
	 Uri uriUrl;
	try {
		// A missing "urlDaAprire" key skips the browser launch.
		uriUrl = Uri.parse(passed_params.getString("urlDaAprire"));
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		startActivity(launchBrowser);
	} catch (JSONException e) {
		e.printStackTrace();
	}
	}
	 
	/**
	 * Oggetto di ritorno al C++
	 */
	public void leggiBundle(JSONObject jsonpar)
	{
		PackageInfo pinfo;
        JSONObject jsonpackager = new JSONObject();
        String CPPFunctionToBeCalled = null;
		try {
			 // If the lookup fails, jsonpackager stays empty and is still sent.
			 pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			 Log.v("SampleSelector", "VER! : " + pinfo.versionName);
			 jsonpackager.put("versione",pinfo.versionName);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
        
        //Ho bisogno di inviare al C++ un fully qualified function name da chiamare
        try {
			// The caller chooses the reply's message name through "to_be_called"; if that key is
			// missing, the name stays null.
			CPPFunctionToBeCalled = jsonpar.getString("to_be_called");
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
        // Passo la versione e il nome della funzione recuperato sopra
        AndroidNDKHelper.SendMessageWithParameters(CPPFunctionToBeCalled, jsonpackager);
	}
}
