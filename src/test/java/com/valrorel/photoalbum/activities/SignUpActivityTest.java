/*
 * Walks a new user from the tour through sign-up, with and without the OTP step, to the
 * first-photobook screen. Each test checks field errors, what the server recorded and the
 * preference flags written. Whether the OTP step runs is set by the value under the OTP key in
 * Firebase Realtime Database before the tour opens. The helpers read back the consumer the server
 * stored by mobile, and submit PINs while expecting a toast for each refused one.
 */
package com.valrorel.photoalbum.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.host.Host;
import com.valrorel.photoalbum.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tour, signing up with the OTP step, and adding the first photobook by PIN. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /**
     * The preferences file the app writes its flags to; an unset key reads back as the empty
     * string.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pref_file_config", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        Host.resetServer();
    }

    /**
     * Finds the server's stored consumer with this mobile, or null if none, which shows nothing
     * was registered.
     */
    private static JsonObject consumer(String mobile) {
        for (JsonElement c : Host.server("GET", "/stub/state").getAsJsonObject().getAsJsonArray("consumers")) {
            if (c.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static SignUpActivity openSignUp() {
        // A fresh start lands on the tour, whose Sign Up button leads to the form.
        TourActivity tour = (TourActivity) Host.startApp();
        assertTrue(Host.shows(tour, "Sign Up"));
        Host.click(tour, R.id.sign_up);
        return (SignUpActivity) Host.follow(tour);
    }

    /**
     * Types all three fields and presses sign up, so each call re-checks the whole form.
     */
    private static void fillIn(SignUpActivity signUp, String mobile, String name, String email) {
        Host.type(signUp, R.id.edt_mobile, mobile);
        Host.type(signUp, R.id.edt_name, name);
        Host.type(signUp, R.id.edt_email, email);
        Host.click(signUp, R.id.btn_signup);
    }

    @Test
    public void signUpChecksTheFormThenVerifiesTheOtpTheServerSent() {
        FirebaseDatabase.getInstance().getReference("OTP").setValue("ENABLE");
        SignUpActivity signUp = openSignUp();

        // In turn the form refuses a number with a space, an empty name and an email without a
        // domain. None of them reaches the server.
        fillIn(signUp, "98765 4321", "Asha", "asha@example.com");
        assertEquals(signUp.getString(R.string.signup_mobile_number_invalid), ((EditText) signUp.findViewById(R.id.edt_mobile)).getError());
        fillIn(signUp, "9876543210", "", "asha@example.com");
        assertEquals(signUp.getString(R.string.signup_name_msg), ((EditText) signUp.findViewById(R.id.edt_name)).getError());
        fillIn(signUp, "9876543210", "Asha", "asha@");
        assertEquals(signUp.getString(R.string.signup_email_error_msg), ((EditText) signUp.findViewById(R.id.edt_email)).getError());
        assertNull(consumer("9876543210"));

        fillIn(signUp, "9876543210", "Asha", "asha@example.com");
        // With OTP enabled, registering adds the consumer and shows the OTP field.
        Host.waitFor(() -> signUp.findViewById(R.id.otp) != null);
        JsonObject registered = consumer("9876543210");
        assertEquals(registered.get("consumerId").getAsString(), UserModel.getInstance(signUp).getConsumerId());

        // Enters a code that can't match the server's: 111111 if that code is 000000, otherwise
        // 000000.
        Host.type(signUp, R.id.otp, "000000".equals(registered.get("otp").getAsString()) ? "111111" : "000000");
        Host.click(signUp, R.id.btn_verify);
        Host.waitFor(() -> "Wrong OTP. Please check and re-enter it.".equals(ShadowToast.getTextOfLatestToast()));

        // The correct code finishes sign-up, sets both flags to yes and opens the first-photobook
        // screen.
        Host.type(signUp, R.id.otp, registered.get("otp").getAsString());
        Host.click(signUp, R.id.btn_verify);
        Host.waitFor(signUp::isFinishing);
        assertEquals("yes", prefs.getString("is_user_registered", ""));
        assertEquals("yes", prefs.getString("is_assignment_posted", ""));
        assertTrue(Host.follow(signUp) instanceof AddNewPhotobookActivity);
    }

    private static AddNewPhotobookActivity signUpWithoutOtp(String mobile) {
        // With OTP disabled, a valid form goes straight to the first-photobook screen.
        FirebaseDatabase.getInstance().getReference("OTP").setValue("DISABLE");
        SignUpActivity signUp = openSignUp();
        fillIn(signUp, mobile, "Ravi", "ravi@example.com");
        Host.waitFor(signUp::isFinishing);
        return (AddNewPhotobookActivity) Host.follow(signUp);
    }

    private static void submitPin(Activity screen, String pin, String toast) {
        Host.type(screen, R.id.pin_number, pin);
        Host.click(screen, R.id.btn_submit);
        Host.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // Each refused PIN leaves Submit enabled for another try.
        assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void firstPhotobookRefusesBadPinsAndOpensHomeWithAKnownOne() {
        AddNewPhotobookActivity first = signUpWithoutOtp("9000000001");
        // Without the OTP step, is_assignment_posted stays no.
        assertEquals("no", prefs.getString("is_assignment_posted", ""));

        // A too-short PIN and a hyphenated one get the same message. An unknown PIN and an unknown
        // #-prefixed shared PIN each get their own.
        submitPin(first, "AB12", "Incorrect pin. Please check and try again.");
        submitPin(first, "ABC-1234", "Incorrect pin. Please check and try again.");
        submitPin(first, "NOPE9999", "Incorrect photobook pin. Please check and try Again");
        submitPin(first, "#NOPE99", "Incorrect shared pin. Please check and try Again");

        // A known PIN typed with a space is accepted. It sets has_pin and adds one book for this
        // consumer.
        Host.type(first, R.id.pin_number, "ASHA 2024");
        Host.click(first, R.id.btn_submit);
        Host.waitFor(first::isFinishing);
        assertEquals("yes", prefs.getString("has_pin", ""));
        assertNotNull(Host.follow(first));
        assertEquals(1, Host.server("POST", "/myPhotobooks?consumerId=" + UserModel.getInstance(first).getConsumerId()).getAsJsonArray().size());
    }

    @Test
    public void skippingTheFirstPhotobookOpensHome() {
        AddNewPhotobookActivity first = signUpWithoutOtp("9000000002");
        // Skip starts the home activity and records no PIN.
        Host.click(first, R.id.skip);
        assertEquals("no", prefs.getString("has_pin", ""));
        assertTrue(shadowOf(first).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
    }
}
