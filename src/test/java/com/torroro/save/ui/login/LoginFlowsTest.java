/*
 * Robolectric tests of the login flows that start from the main screen with the user logged out:
 * password login, code login, registration, password reset, switching between dialogs, the
 * area-code picker, the agreement page, the WeChat auth reply and token expiry. RxJava's
 * computation scheduler is replaced by a TestScheduler before launch, so click throttles and code
 * countdowns only move when the test advances the clock. `click` moves the clock 2 seconds, clicks
 * and then idles the main looper. `dialog` looks a fragment up by tag after idling. `code`
 * remembers the backend's last code for a phone so it can wait for a new one.
 */
package com.torroro.save.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;
import com.torroro.save.AppTestBase;
import com.torroro.save.ui.main.MainActivity;
import com.torroro.save.ui.welcome.WebActivity;
import com.torroro.save.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import api.ApiClient;
import api.ApiService;
import api.HttpCallback;
import config.AppConstants;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import util.AppUtils2;

/** Logging in as a user does it from the main screen, against the backend stand-in. */
public class LoginFlowsTest extends AppTestBase {
    /** Drives click throttles and code countdowns. */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Reassigned in the WeChat test after the activity is recreated.
     */
    private MainActivity main;
    /**
     * Kept so tests can deliver new intents to the main activity and recreate it.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;

    @Before
    public void openMain() throws Exception {
        // Installed before launch so computation-scheduled timers created from then on run on the
        // test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        controller = launch();
        main = controller.get();
        // Logging out after launch means every test starts logged out, whatever earlier tests
        // stored.
        AppUtils2.logout();
    }

    @After
    public void resetRx() {
        // Restores the real schedulers so other test classes are unaffected.
        RxJavaPlugins.reset();
    }

    private <T extends Fragment> T dialog(String tag) {
        // Dialogs are shown through fragment transactions that only commit once the looper runs.
        idle();
        @SuppressWarnings("unchecked") T f = (T) main.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " shown", f);
        return f;
    }

    private void click(View v) {
        // Moving the clock first means a throttle window left by the previous click cannot swallow
        // this one.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // `performClick` returns false when no click listener is set, so an unwired button fails
        // here.
        assertTrue(v.performClick());
        idle();
    }

    private LoginDialog openLogin() {
        // Setting this flag is what makes the main screen show the login dialog.
        main.viewModel.showLogin.setValue(true);
        return dialog("LoginDialog");
    }

    private void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code with the given button and answers the phone's code from the stand-in's SMS log. */
    private String code(View button, String phone) {
        // The earlier code (null if none) is saved so the wait accepts only a newly sent code;
        // this matters when one phone asks twice, as in the password reset test.
        backendCodeClear = backend.lastSmsCode(phone);
        click(button);
        // The button disables itself right away while the request and countdown run.
        assertFalse(button.isEnabled());
        // The null check comes first because a phone with no code yet returns null.
        waitFor(() -> backend.lastSmsCode(phone) != null && !backend.lastSmsCode(phone).equals(backendCodeClear));
        waitToast("验证码已发送");
        return backend.lastSmsCode(phone);
    }

    /**
     * Holds the code seen before a request; the wait lambda in `code` reads it from here.
     */
    private String backendCodeClear;

    @Test
    public void passwordLogin_needsAgreementAndRightPassword() {
        LoginDialog login = openLogin();
        login.binding.phoneEdit.setText("13800000000");
        login.binding.passwordEdit.setText("wrong1");
        click(login.binding.loginNowButton);
        // Without the agreement checked, the dialog refuses with a toast before sending anything.
        assertEquals("请阅读协议后并同意", ShadowToast.getTextOfLatestToast());
        login.binding.agreementCheckBox.setChecked(true);
        click(login.binding.loginNowButton);
        waitToast("账号或密码错误");
        // After a wrong password the button is enabled again for another try.
        assertTrue(login.binding.loginNowButton.isEnabled());
        login.binding.passwordEdit.setText("123456");
        click(login.binding.loginNowButton);
        waitFor(AppUtils2::isLoggedIn);
        assertEquals("10001", AppUtils2.getUserId());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("LoginDialog"));
    }

    @Test
    public void codeLogin_countdownAndWrongCode() {
        click(openLogin().binding.verifyCodeLoginButton);
        VerifyCodeLoginDialog d = dialog("VerifyCodeLoginDialog");
        // An empty phone number is rejected locally and leaves the button enabled.
        click(d.binding.btGetVerifyCode);
        waitToast("请输入正确的手机号");
        assertTrue(d.binding.btGetVerifyCode.isEnabled());
        d.binding.etPhone.setText("13900000000");
        String code = code(d.binding.btGetVerifyCode, "13900000000");
        // One second into the countdown the button shows a seconds label.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertTrue(d.binding.btGetVerifyCode.getText().toString().endsWith("s"));
        // After 60 more seconds the countdown has ended and the button is back to its normal
        // label.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        assertTrue(d.binding.btGetVerifyCode.isEnabled());
        assertEquals("获取验证码", d.binding.btGetVerifyCode.getText().toString());
        d.binding.cbAgreement.setChecked(true);
        // A wrong code that can never equal the real one: "111111" if the real code happens to be
        // "000000", otherwise "000000".
        d.binding.etVerifyCode.setText("000000".equals(code) ? "111111" : "000000");
        click(d.binding.btLogin);
        waitToast("验证码错误或已过期");
        d.binding.etVerifyCode.setText(code);
        click(d.binding.btLogin);
        waitFor(AppUtils2::isLoggedIn);
        // The code-login phone maps to user 10002, the password-login phone to 10001.
        assertEquals("10002", AppUtils2.getUserId());
    }

    @Test
    public void register_thenLoggedIn() {
        click(openLogin().binding.registerButton);
        RegisterDialog r = dialog("RegisterDialog");
        r.binding.registerEtPhone.setText("13612340001");
        String code = code(r.binding.registerBtGetVerifyCode, "13612340001");
        r.binding.registerEtVerifyCode.setText(code);
        r.binding.registerEtPassword.setText("pass1234");
        r.binding.registerCbAgreement.setChecked(true);
        click(r.binding.registerBtRegisterAndLogin);
        waitFor(AppUtils2::isLoggedIn);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RegisterDialog"));
    }

    @Test
    public void forgotPassword_thenLoginWithNewPassword() {
        click(openLogin().binding.registerButton);
        RegisterDialog r = dialog("RegisterDialog");
        r.binding.registerEtPhone.setText("13612340002");
        // Registering first gives the phone an account whose password can then be reset.
        r.binding.registerEtVerifyCode.setText(code(r.binding.registerBtGetVerifyCode, "13612340002"));
        r.binding.registerEtPassword.setText("oldpass1");
        r.binding.registerCbAgreement.setChecked(true);
        click(r.binding.registerBtRegisterAndLogin);
        waitFor(AppUtils2::isLoggedIn);
        AppUtils2.logout();

        click(openLogin().binding.forgotPasswordButton);
        ForgotPasswordDialog f = dialog("ForgotPasswordDialog");
        f.binding.phoneEdit.setText("13612340002");
        // The second request for the same phone works because `code` waits for a code different
        // from the one sent at registration.
        f.binding.verifyCodeEdit.setText(code(f.binding.verifyCodeButton, "13612340002"));
        f.binding.passwordEdit.setText("newpass1");
        click(f.binding.resetPasswordButton);
        waitToast("密码重置成功，请使用新密码登录");
        // A successful reset leads back to the password login dialog.
        LoginDialog login = dialog("LoginDialog");
        login.binding.phoneEdit.setText("13612340002");
        login.binding.passwordEdit.setText("newpass1");
        login.binding.agreementCheckBox.setChecked(true);
        click(login.binding.loginNowButton);
        waitFor(AppUtils2::isLoggedIn);
    }

    /** A dialog closed while its code request runs: the reply still lands, and nothing reads its views. */
    @Test
    public void codeRepliesReachDialogsClosedMeanwhile() {
        click(openLogin().binding.verifyCodeLoginButton);
        VerifyCodeLoginDialog v = dialog("VerifyCodeLoginDialog");
        v.binding.etPhone.setText("13900000000");
        sendThenClose(v, v.binding.btGetVerifyCode);
        click(openLogin().binding.registerButton);
        RegisterDialog r = dialog("RegisterDialog");
        r.binding.registerEtPhone.setText("13612340004");
        sendThenClose(r, r.binding.registerBtGetVerifyCode);
        click(openLogin().binding.forgotPasswordButton);
        ForgotPasswordDialog f = dialog("ForgotPasswordDialog");
        f.binding.phoneEdit.setText("13800000000");
        sendThenClose(f, f.binding.verifyCodeButton);
    }

    /**
     * Toasts are cleared so the wait below sees only this request's reply.
     */
    private void sendThenClose(DialogFragment d, View button) {
        ShadowToast.reset();
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertTrue(button.performClick());
        // The dialog is dismissed at once without idling, so it is gone while its request is still
        // running.
        d.dismissNow();
        waitToast("验证码已发送");
    }

    @Test
    public void switchesBetweenTheDialogs() {
        click(openLogin().binding.verifyCodeLoginButton);
        click(this.<VerifyCodeLoginDialog>dialog("VerifyCodeLoginDialog").binding.btRegister);
        click(this.<RegisterDialog>dialog("RegisterDialog").binding.registerBtVerifyCodeLogin);
        click(this.<VerifyCodeLoginDialog>dialog("VerifyCodeLoginDialog").binding.btPasswordLogin);
        click(this.<LoginDialog>dialog("LoginDialog").binding.registerButton);
        click(this.<RegisterDialog>dialog("RegisterDialog").binding.registerBtLogin);
        click(this.<LoginDialog>dialog("LoginDialog").binding.forgotPasswordButton);
        // After the chain of switches only the last dialog is left, so each switch closes the
        // dialog it came from.
        dialog("ForgotPasswordDialog");
        assertNull(main.getSupportFragmentManager().findFragmentByTag("LoginDialog"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RegisterDialog"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("VerifyCodeLoginDialog"));
    }

    @Test
    public void areaCodePicker_searchAndReturn() {
        LoginDialog login = openLogin();
        click(login.binding.areaCodeButton);
        // The area-code button starts the picker for a result; Robolectric does not pass the
        // result back on its own, which is why it is delivered by hand below.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        AreaCodeActivity picker = Robolectric.buildActivity(AreaCodeActivity.class, request).setup().get();
        picker.binding.searchEdit.setText("japan");
        RecyclerView list = picker.binding.list;
        // A measure with spec 0 is UNSPECIFIED, followed by a layout, so the filtered row exists
        // as a child.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Searching "japan" leaves a single entry.
        assertEquals(1, list.getAdapter().getItemCount());
        click(list.getChildAt(0).findViewById(com.torroro.save.R.id.item_area_code_cl));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        idle();
        // The chosen entry's code appears on the area-code button.
        assertEquals("+81", login.binding.areaCodeButton.getText().toString());
    }

    @Test
    public void agreementOpensWebPage_andWechatNotInstalled() {
        LoginDialog login = openLogin();
        click(login.binding.userAgreementView);
        Intent web = shadowOf(main).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        assertEquals("用户协议", page.binding.titleText.getText().toString());
        assertEquals("https://www.legal.example/#/UserAgreement", shadowOf(page.binding.webView).getLastLoadedUrl());
        click(page.binding.backButton);
        assertTrue(page.isFinishing());
        login.binding.agreementCheckBox.setChecked(true);
        click(login.binding.wechatLoginView);
        // With the agreement accepted, WeChat login shows this toast because no WeChat app is
        // installed in the test environment.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatAuthCode_bindsPhoneThenLoggedIn() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "oWx_new_0002";
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        // The auth reply makes the WeChat entry activity start the main screen.
        wx.onResp(resp);
        Intent toMain = shadowOf(wx).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The intent goes to the existing main activity, which then opens the phone-binding
        // dialog.
        controller.newIntent(toMain);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("BindPhoneDialog") != null);
        main = controller.recreate().get(); // the bind dialog comes back with the WeChat ids
        BindPhoneDialog bind = dialog("BindPhoneDialog");
        bind.binding.nameInput.setText("13612340003");
        // `saveButton` requests the code and `emailInput` receives it, while `nameInput` holds the
        // phone number; `secondaryButton` submits the form.
        bind.binding.emailInput.setText(code(bind.binding.saveButton, "13612340003"));
        click(bind.binding.secondaryButton);
        waitFor(AppUtils2::isLoggedIn);
    }

    @Test
    public void expiredToken_opensReloginOnce() {
        // A stale token is written straight into storage so the next request is rejected as
        // expired.
        MMKV.defaultMMKV().encode("token", "stale");
        // A one-element array lets the anonymous callback count failures.
        int[] replies = {0};
        HttpCallback none = new HttpCallback() {
            public void onSuccess(com.torroro.save.model.bean.HttpBean b) { }
            public void onFailure(com.torroro.save.model.bean.HttpBean b) { replies[0]++; }
        };
        ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(), none);
        // The flag is set once the expired-login screen has been started.
        waitFor(() -> AppConstants.loginExpiredShowing);
        Intent expired = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginExpiredActivity.class.getName(), expired.getComponent().getClassName());
        // A second expired reply also fails, but `replies` reaches 2 while no second screen
        // starts, so re-login opens only once.
        ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(), none);
        waitFor(() -> replies[0] == 2);
        assertNull(shadowOf(main).getNextStartedActivity());

        LoginExpiredActivity again = Robolectric.buildActivity(LoginExpiredActivity.class, expired).setup().get();
        again.binding.phoneEdit.setText("13800000000");
        again.binding.passwordEdit.setText("123456");
        click(again.binding.loginButton);
        waitFor(again::isFinishing);
        // Logging in again clears the flag and replaces the stale token.
        assertFalse(AppConstants.loginExpiredShowing);
        assertEquals("10001", AppUtils2.getUserId());
        assertFalse("stale".equals(MMKV.defaultMMKV().decodeString("token")));
    }
}
