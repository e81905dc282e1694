/*
 * Keeps the login session in a private preferences file. createLoginSession writes a logged-in
 * flag plus name, email, mobile number and shop name. getUserDetails reads the four strings back,
 * isLoggedIn and checkLogin read the flag, and logoutUser wipes everything. One editor, created in
 * the constructor, is shared by all writes.
 */
package net.dordaren.expenderclient;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

public class UserSessionManager {
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Shared Preferences file name
	private static final String PREF_NAME = "AndroidExamplePref";

	// All Shared Preferences Keys
	private static final String IS_USER_LOGIN = "IsUserLoggedIn";

	// User name (make variable public to access from outside)
	public static final String KEY_NAME = "name";

	// User Email id (make variable public to access from outside)
	public static final String EMAIL = "email";

	// User mobile number (make variable public to access from outside)
	public static final String User = "User";

	// Shop name (make variable public to access from outside)
	public static final String ShopName = "ShopName";

	// Constructor
	@SuppressLint("Instantiatable")
	public UserSessionManager(Context context) {
		this._context = context;
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		editor = pref.edit();
	}

	/**
	 * Create login session
	 * */
	public void createLoginSession(String name, String email, String User1,String Shopname1) {
		// Storing login value as TRUE
		editor.putBoolean(IS_USER_LOGIN, true);

		// Storing name in pref
		editor.putString(KEY_NAME, name);

		// Storing email in pref
		editor.putString(EMAIL, email);

		// Storing mobileno in pref
		editor.putString(User, User1);
		
		// Storing Shopname in pref
		editor.putString(ShopName, Shopname1);

		// commit changes
		editor.commit();
	}

	/**
	 * When the flag is not set, it starts LoginActivity and returns true. NEW_TASK is needed
	 * because the stored context may be the application context, and CLEAR_TOP drops activities
	 * above an existing LoginActivity. When logged in, it does nothing and returns false.
	 */
	public boolean checkLogin() {
		// Check login status
		boolean redirect = false;
		if (!this.isLoggedIn()) {
			Intent i = new Intent(_context, LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			_context.startActivity(i);
			redirect = true;
		}
		return redirect;
	}

	/**
	 * Get stored session data
	 * */
	public HashMap<String, String> getUserDetails() {
		// Always returns all four keys; any that were never stored map to null rather than being
		// absent.
		HashMap<String, String> user = new HashMap<String, String>();
		// user name
		user.put(KEY_NAME, pref.getString(KEY_NAME, null));

		// user email id
		user.put(EMAIL, pref.getString(EMAIL, null));

		// user mobile number
		user.put(User, pref.getString(User, null));

		// shop name
		user.put(ShopName, pref.getString(ShopName, null));

		// return user
		return user;
	}

	/**
	 * Clear session details
	 * */
	public void logoutUser() {
		// Clearing all user data from Shared Preferences
		editor.clear();
		// Clearing removes the login flag too, so isLoggedIn returns false afterwards.
		editor.commit();
	}

	/**
	 * Quick check for login
	 * **/
	// Get Login State
	public boolean isLoggedIn() {
		return pref.getBoolean(IS_USER_LOGIN, false);
	}
}
