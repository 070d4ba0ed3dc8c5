/*
 * Walks the login activity through refused logins. The steps are: reveal the form, submit empty
 * fields, submit credentials that come back refused, dismiss the message, then be refused again.
 * After each step it checks which of the check panel, the form and the finish panel are visible.
 * At the end it checks that no other activity was started.
 */
package com.normeria.smartfinance.sf_it2017;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void refusedLicenceShowsFormThenInvalidUserAndNeverOpensMain() {
        login activity = Robolectric.buildActivity(login.class).setup().visible().get();
        LinearLayout checkLogin = activity.findViewById(R.id.Check_Login);
        // Clicking the first child of the check panel hides the panel and shows the form.
        checkLogin.getChildAt(0).performClick();
        assertEquals(View.GONE, checkLogin.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginForm).getVisibility());

        // an empty field sends nothing
        Button loginButton = activity.findViewById(R.id.login);
        loginButton.performClick();
        // getData keeps the last message. With empty fields it holds the prompt, and the finish
        // panel staying hidden shows no request went out.
        assertEquals("Please provide username and password", login.getData);
        assertEquals(View.GONE, activity.findViewById(R.id.btnToFinish).getVisibility());

        ((EditText) activity.findViewById(R.id.userId)).setText("trader");
        ((EditText) activity.findViewById(R.id.password)).setText("secret");
        // The assertions follow straight after the click, so the refusal must already be shown
        // when performClick returns.
        loginButton.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.loginForm).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnToFinish).getVisibility());
        assertEquals("Your Userid or password is invalid",
                ((TextView) activity.findViewById(R.id.textToFinish)).getText().toString());

        // Finish hides the message panel and brings the form back for another attempt.
        activity.findViewById(R.id.btnFinish).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginForm).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnToFinish).getVisibility());

        // a second refusal shows its message again
        ((EditText) activity.findViewById(R.id.userId)).setText("trader2");
        // Only the user id changes; the password from the first attempt stays in its field.
        loginButton.performClick();
        TextView message = activity.findViewById(R.id.textToFinish);
        assertTrue(message.isShown());
        assertEquals("Your Userid or password is invalid", message.getText().toString());
        // A null intent means nothing was started, so a refused login never opens another
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
