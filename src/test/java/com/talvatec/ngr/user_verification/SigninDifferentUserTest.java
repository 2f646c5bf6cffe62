/*
 * Tests the screen where someone asks to use a device a member already signed in on, reached
 * through the login screen's link. A complete request is stored by the test server with kind
 * "device" and sends the user back to a login screen pre-filled with the new name. The second test
 * checks that both name and message are required.
 */
package com.talvatec.ngr.user_verification;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import com.talvatec.ngr.AppTest;
import com.talvatec.ngr.utils.MyFunctions;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SigninDifferentUserTest extends AppTest {

    /** A device where "demo" signed in before: the name is pre-filled and the link offered. */
    private SigninDifferentUser fromLogin() {
        // A saved Prefname makes the login screen pre-fill the name and show the link.
        MyFunctions.setSharedPrefs(app, "Prefname", "demo");
        LoginScreen login = start(LoginScreen.class, new Intent());
        assertEquals("demo", login.etUserName.getText().toString());
        assertEquals(View.VISIBLE, login.tvDifferentUser.getVisibility());
        login.tvDifferentUser.performClick();
        return start(SigninDifferentUser.class, nextStarted());
    }

    @Test
    public void anotherMemberAsksForTheDeviceAndIsPreFilledOnLogin() throws Exception {
        SigninDifferentUser s = fromLogin();
        s.etUserName.setText("instant");
        s.etMessage.setText("Ivy will use this phone from now on");
        s.btnSubmit.performClick();
        Intent[] next = new Intent[1];
        waitFor("the login screen", () -> (next[0] = nextStarted()) != null);
        assertEquals(LoginScreen.class.getName(), next[0].getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertEquals("Thank you, your request has been received. We will contact you soon.", ShadowToast.getTextOfLatestToast());
        // The newest entry in the server's request list is the one this submit made.
        Map<String, String> request = server.accounts.requests.get(server.accounts.requests.size() - 1);
        assertEquals("device", request.get("kind"));
        assertEquals("Ivy will use this phone from now on", request.get("message"));

        LoginScreen login = start(LoginScreen.class, next[0]);
        assertEquals("instant", login.etUserName.getText().toString());
        // Reached this way, the login screen hides the different-user link as INVISIBLE, which
        // still takes its space, and removes the register link as GONE.
        assertEquals(View.INVISIBLE, login.tvDifferentUser.getVisibility());
        assertEquals(View.GONE, login.tvRegister.getVisibility());
    }

    @Test
    public void nameAndMessageAreRequired() {
        SigninDifferentUser s = fromLogin();
        s.btnSubmit.performClick();
        assertEquals("Enter User Name", s.etUserName.getError().toString());
        s.etUserName.setText("instant");
        s.btnSubmit.performClick();
        assertEquals("Enter Message", s.etMessage.getError().toString());
        assertTrue(server.accounts.requests.isEmpty());
        // Diffname is still empty, so the refused form saved nothing under that key.
        assertEquals("", MyFunctions.getSharedPrefs(app, "Diffname", ""));
    }
}
