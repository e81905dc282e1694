/*
 * Robolectric tests that drive the account screens by typing into fields and clicking buttons,
 * then check the latest toast, the next started activity, and rows in the MariaDB tables. Each
 * test begins with Fixture.reset, which empties the tables and makes AsyncTasks run inside
 * execute, so a click's database work is finished when click returns. next follows a started
 * intent into the real next activity, so the registration and forgot-password flows run screen by
 * screen.
 */
package net.dordaren.expenderclient;

import static net.dordaren.expenderclient.Fixture.click;
import static net.dordaren.expenderclient.Fixture.one;
import static net.dordaren.expenderclient.Fixture.run;
import static net.dordaren.expenderclient.Fixture.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login, registration with its OTP, and password reset, through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Used as both the user id and the mobile number in every row these tests insert.
	 */
	static final String MOBILE = "9000000002";

	@Before
	public void setUp() throws Exception {
		Fixture.reset();
	}

	/**
	 * Fails unless the next started activity is of the expected class, then builds that activity
	 * from the same intent so its extras are present.
	 */
	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/**
	 * Builds a fresh login screen on each call, so every attempt starts with empty fields.
	 */
	static LoginActivity login(String mobile, String password, String expected) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(activity, R.id.txtmobile, mobile);
		type(activity, R.id.txtpassword, password);
		assertEquals(expected, click(activity, R.id.btnlogin));
		return activity;
	}

	@Test
	public void login() throws Exception {
		// Walks through the refusals in turn: empty password, then a registration still marked
		// 'NO', then a wrong password once the row is verified.
		login(MOBILE, "", "Please enter User Id and Password");
		run("insert into CusRegistration (userid, password1, mobilenum, otpverify) values (?, 'secret', ?, 'NO')", MOBILE, MOBILE);
		login(MOBILE, "secret", "Please Complite Your Registration");
		// No where clause is needed, because the table holds only the row inserted above.
		run("update CusRegistration set otpverify = 'Yes'");
		login(MOBILE, "wrong", "Invalid User Name Password");

		LoginActivity activity = login(MOBILE, "secret", "");
		assertTrue(activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals(MOBILE, activity.session.getUserDetails().get("User"));
		assertEquals("Login", one("select Type1 from LoginLogs where userid = ?", MOBILE));
		// The local SQLite copy is read through the activity's own database field; column 0 holds
		// the user id.
		Cursor kept = activity.database.rawQuery("select * from User where password = 'secret'", null);
		assertTrue(kept.moveToFirst());
		assertEquals(MOBILE, kept.getString(0));
	}

	@Test
	public void register() throws Exception {
		LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
		start.findViewById(R.id.btnregister).performClick();
		RegisterActivity register = next(start, RegisterActivity.class);
		// Case i fills only the first i fields, so the toast names the first empty one. For i = 2,
		// mobile and owner are filled and pincode is empty, which gives the pincode message. Case
		// 5 fills all five fields and then changes the repeat password.
		String[][] cases = { { "", "Please Enter Mobile NO" }, { "owner", "Please enter Owner Name" },
				{ "pincode", "Please enter Your Area Pincode" }, { "password", "Please enter Password" },
				{ "repeat", "Please enter Repeat Password" }, { "mismatch", "Password and Repeat Password Not Match" } };
		int[] fields = { R.id.txtmobilenumber, R.id.txtownername, R.id.txtpincode, R.id.txtpassword2, R.id.txtrepassword };
		String[] values = { MOBILE, "Ravi", "411001", "secret", "secret" };
		for (int i = 0; i < cases.length; i++) {
			for (int f = 0; f < fields.length; f++)
				type(register, fields[f], f < i ? values[f] : "");
			if (i == 5)
				type(register, R.id.txtrepassword, "other");
			assertEquals(cases[i][1], click(register, R.id.btnnext));
		}
		for (int f = 0; f < fields.length; f++)
			type(register, fields[f], values[f]);
		// With every field valid, the row is inserted as unverified and the OTP screen opens with
		// the code and mobile as extras.
		click(register, R.id.btnnext);
		assertEquals("NO", one("select otpverify from CusRegistration where mobilenum = ?", MOBILE));
		OtpVerifyActivity verify = next(register, OtpVerifyActivity.class);
		String otp = verify.getIntent().getStringExtra("Otp12");
		// The code is five digits starting with 4, such as 41234.
		assertTrue(otp, otp.matches("4\\d{4}"));
		assertEquals(MOBILE, verify.getIntent().getStringExtra("Mobileno12"));

		// A new activity with the same details is refused, because the mobile number is already in
		// CusRegistration.
		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		for (int f = 0; f < fields.length; f++)
			type(again, fields[f], values[f]);
		assertEquals(" Mobile Number already Register, Please Log In", click(again, R.id.btnnext));
	}

	@Test
	public void verifyRegistrationOtpThenLogin() throws Exception {
		run("insert into CusRegistration (userid, password1, mobilenum, otpverify) values (?, 'secret', ?, 'NO')", MOBILE, MOBILE);
		// The code and mobile are handed in through the intent, just as RegisterActivity passes
		// them, so no registration screen is needed.
		String otp = "41234";
		Intent handedOn = new Intent().putExtra("Otp12", otp).putExtra("Mobileno12", MOBILE);
		OtpVerifyActivity verify = Robolectric.buildActivity(OtpVerifyActivity.class, handedOn).setup().get();
		type(verify, R.id.txtotp, "40000");
		assertEquals("Invalid OTP", click(verify, R.id.btnotp));
		type(verify, R.id.txtotp, otp);
		// The matching code marks the row verified and goes straight to MainActivity; login then
		// succeeds with the original password.
		click(verify, R.id.btnotp);
		assertEquals("Yes", one("select otpverify from CusRegistration where mobilenum = ?", MOBILE));
		Intent main = shadowOf(verify).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(login(MOBILE, "secret", "").isFinishing());
	}

	@Test
	public void forgotPassword() throws Exception {
		Fixture.login(MOBILE);
		LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
		start.findViewById(R.id.btnforgot).performClick();
		PassResMobActivity mobile = next(start, PassResMobActivity.class);
		type(mobile, R.id.txtpassword2, MOBILE);
		// The reset flow looks in Registration, not CusRegistration, so the mobile number is
		// unknown until a Registration row exists.
		assertEquals(" Mobile Number Not  Register", click(mobile, R.id.btnnext));

		run("insert into Registration (shopmobileno, UserID, password1) values (?, ?, 'old')", MOBILE, MOBILE);
		// The same screen, clicked again after the insert, now moves on to the OTP step.
		click(mobile, R.id.btnnext);
		OtpVerifyPassActivity otp = next(mobile, OtpVerifyPassActivity.class);
		// Types the code carried in the intent's Otp12 extra.
		type(otp, R.id.txtotp, otp.getIntent().getStringExtra("Otp12"));
		click(otp, R.id.btnotp);
		PasswordResetActivity reset = next(otp, PasswordResetActivity.class);
		type(reset, R.id.txtpassword2, "new");
		type(reset, R.id.txtrepassword, "other");
		assertEquals("Password and Repeat Password Not Match", click(reset, R.id.btnnext));
		// A mismatch must leave the stored password untouched.
		assertEquals("old", one("select password1 from Registration"));
		type(reset, R.id.txtrepassword, "new");
		assertEquals("Password Reset Successfully", click(reset, R.id.btnnext));
		assertEquals("new", one("select password1 from Registration where UserID = ?", MOBILE));
	}
}
