/*
 * Drives the login, SMS-login and register fragments, each added straight onto a running
 * MainActivity, against the test backend. Computation-scheduler work runs on a TestScheduler that
 * only moves when click advances it, so timers fire at known points.
 */
package com.torroro.save.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.torroro.save.AppTestBase;
import com.torroro.save.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import util.AppUtils2;

/** The login forms, added to the main screen: their buttons reach the server stand-in. */
public class LoginFragmentsTest extends AppTestBase {
    private final TestScheduler clock = new TestScheduler();
    private MainActivity main;

    /**
     * commitNow attaches the fragment synchronously, so its binding is usable as soon as this
     * returns.
     */
    private <T extends Fragment> T add(T fragment) {
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private void click(View v) {
        // Two virtual seconds pass before every click, so any computation-scheduler action due in
        // that span runs first.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // performClick returns true only when a click listener is set, so this also checks that
        // the button is wired.
        assertTrue(v.performClick());
        idle();
    }

    private void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void formsSendTheirRequests() throws Exception {
        // Set before launch so the activity's computation-scheduler work is created on the virtual
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        main = this.<MainActivity>launch().get();
        // Starts logged out, so the login flag checked at the end can only come from the register
        // form.
        AppUtils2.logout();

        LoginFragment login = add(new LoginFragment());
        login.binding.phoneInput.setText("13800000000");
        login.binding.passwordInput.setText("wrong1");
        click(login.binding.loginButton);
        // Read without waiting: with the agreement unchecked, the toast is already shown when
        // click returns.
        assertEquals("请阅读协议后并同意", ShadowToast.getTextOfLatestToast());
        login.binding.agreementCheckBox.setChecked(true);
        click(login.binding.loginButton);
        waitToast("账号或密码错误");
        // After the rejected login the button is enabled again for another attempt.
        assertTrue(login.binding.loginButton.isEnabled());
        click(login.binding.backButton);
        assertFalse(login.isAdded());

        SmsLoginFragment sms = add(new SmsLoginFragment());
        sms.binding.phoneInput.setText("13612349999");
        click(sms.binding.getSmsButton);
        waitToast("该手机号未注册");
        assertTrue(sms.binding.getSmsButton.isEnabled());

        RegisterFragment register = add(new RegisterFragment());
        register.binding.phoneInput.setText("13612340101");
        click(register.binding.smsButton);
        waitToast("验证码已发送");
        ((android.widget.EditText) register.binding.extraView).setText(backend.lastSmsCode("13612340101"));
        register.binding.passwordInput.setText("pass1234");
        register.binding.agreementCheckBox.setChecked(true);
        click(register.binding.registerButton);
        waitFor(AppUtils2::isLoggedIn);
        assertFalse(register.isAdded());
    }
}
