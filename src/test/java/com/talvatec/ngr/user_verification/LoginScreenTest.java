package com.talvatec.ngr.user_verification;

import static org.junit.Assert.*;

import android.content.Intent;
import com.talvatec.ngr.gcm.Main2Activity;
import com.talvatec.ngr.AppTest;
import org.junit.Test;

public class LoginScreenTest extends AppTest {

    @Test
    public void opensWithItsViewsBound() {
        LoginScreen a = start(LoginScreen.class, new Intent());
        assertNotNull(a.etUserName);
        assertNotNull(a.btnSubmit);
        assertEquals("Login", a.btnSubmit.getText().toString());
    }

    @Test
    public void seededMemberLogsInToTheDashboard() throws Exception {
        LoginScreen a = start(LoginScreen.class, new Intent());
        a.etUserName.setText("demo");
        a.etPassword.setText("demo123");
        a.btnSubmit.performClick();
        Intent[] next = new Intent[1];
        waitFor("the dashboard", () -> (next[0] = nextStarted()) != null);
        assertEquals(Main2Activity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
        Main2Activity dashboard = start(Main2Activity.class, next[0]);
        waitFor("the member's points", () -> "1500".equals(Main2Activity.points.getText().toString()));
    }
}
