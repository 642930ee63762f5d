/*
 * Runs the settings screen of a fresh account and its entries: cache clearing, the about and
 * privacy pages, sign-out, and the dialogs for unbinding WeChat, changing the password and
 * cancelling the account. Each result is checked against what the backend then reports. Every test
 * puts the computation scheduler on one TestScheduler and resets RxJavaPlugins afterwards, so the
 * verification-code countdowns move only when the test advances the clock. askCode drives the
 * shared request-a-code step and returns the code the backend issued for the phone.
 */
package com.torroro.save.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.torroro.save.ui.mine.set.AboutUsActivity;
import com.torroro.save.ui.mine.set.AboutUsFragment;
import com.torroro.save.ui.mine.set.ChangePasswordFragment;
import com.torroro.save.ui.mine.set.UnbindWechatFragment;
import com.torroro.save.ui.mine.set.SetUpActivity;
import com.torroro.save.ui.mine.set.SetUpFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import account.settings.CancelAccountDialog;
import account.settings.ChangePasswordDialog;
import account.settings.UnbindWechatDialog;
import config.AppConstants;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import util.AppUtils2;

public class SettingsTest extends MineTestBase {
    /**
     * A new TestScheduler per test, since JUnit builds a fresh instance for each test method.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Set by settings(), so a test that uses activity must call settings() first.
     */
    private SetUpActivity activity;

    @Before
    public void virtualClock() {
        // Installed before each test so that any computation scheduler obtained afterwards is the
        // virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void realClock() {
        // Restores the default schedulers so the virtual clock does not leak into later test
        // classes.
        RxJavaPlugins.reset();
    }

    private SetUpFragment settings() {
        activity = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        SetUpFragment settings = (SetUpFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The phone number appears once the user info has loaded, and only then is the screen
        // ready to use.
        waitFor(() -> phone.equals(settings.binding.phoneNumberText.getText().toString()));
        return settings;
    }

    private void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String askCode(TextView phoneEdit, TextView codeButton) {
        phoneEdit.setText(phone);
        codeButton.performClick();
        waitForToast("验证码已发送");
        // Runs only the actions due at virtual time zero, so the countdown shows its first value
        // and nothing more.
        clock.triggerActions();
        idle();
        // With no time advanced, the button reads 59s and stays disabled.
        assertEquals("59s", codeButton.getText().toString());
        assertFalse(codeButton.isEnabled());
        // Returns the code the backend reports for this phone, so callers can enter it.
        return backend.lastSmsCode(phone);
    }

    @Test
    public void settingsShowTheUserAndRunTheirEntries() throws Exception {
        newUser();
        SetUpFragment settings = settings();
        // The default user name is the prefix plus the phone's last four digits, e.g. 15600001234
        // gives 1234.
        assertEquals("用户" + phone.substring(7), settings.binding.userNameText.getText().toString());

        File junk = new File(context().getExternalCacheDir(), "junk.bin");
        // A 4096-byte file makes the cache non-empty, so the clear has something to delete.
        Files.write(junk.toPath(), new byte[4096]);
        settings.binding.clearCacheLayout.performClick();
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());
        // After clearing, the shown size equals FileUtils.getSize of the same directory.
        assertEquals(FileUtils.getSize(context().getExternalCacheDir()), settings.binding.cacheSizeText.getText().toString());

        settings.binding.aboutUsText.performClick();
        AboutUsActivity about = startedFrom(activity, AboutUsActivity.class);
        AboutUsFragment aboutUs = (AboutUsFragment) about.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(AppConstants.versionName, aboutUs.binding.versionText.getText().toString());
        aboutUs.binding.backButton.performClick();
        assertTrue(about.isFinishing());

        settings.binding.privacyAgreementText.performClick();
        // Only the intent's title extra is checked; the started activity is not built.
        assertEquals("隐私协议", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));

        settings.binding.signOutButton.performClick();
        assertFalse(AppUtils2.isLoggedIn());
        // Sign-out clears the login and finishes the activity in the same click.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unbindWechatWithTheCodeThenNothingIsBound() throws Exception {
        newUser();
        post("/us/sms/code/bind/mobile", "{\"mobilePhone\":\"" + phone + "\"}");
        // Binds a WeChat openId to the account first, so the unbind has a binding to remove.
        post("/us/bind/mobile", "{\"openId\":\"oWx_" + phone + "\",\"mobilePhone\":\"" + phone + "\",\"verifyCode\":\"" + backend.lastSmsCode(phone) + "\"}");
        settings().binding.unbindWechatText.performClick();
        idle();
        UnbindWechatDialog dialog = (UnbindWechatDialog) activity.getSupportFragmentManager().findFragmentByTag("UnbindWechatDialog");
        String code = askCode((TextView) dialog.binding.phoneEdit, (TextView) dialog.binding.getVerifyCodeButton);

        ((EditText) dialog.binding.verifyCodeEdit).setText(code.equals("000000") ? "111111" : "000000");
        ((TextView) dialog.binding.unbindButton).performClick();
        // The wrong code is picked to differ from the real one: 111111 when the real code is
        // 000000, and 000000 otherwise.
        waitForToast("验证码错误或已过期");
        ((EditText) dialog.binding.verifyCodeEdit).setText(code);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        ((TextView) dialog.binding.unbindButton).performClick();
        waitForToast("解绑成功");
        // A successful unbind closes the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("UnbindWechatDialog"));

        // With one second already passed, this puts 61 virtual seconds past the 59s reading,
        // enough for the countdown to end.
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        idle();
        // Read from the dialog's view model after the dialog was closed, so the countdown is shown
        // to finish after dismissal.
        assertEquals("获取验证码", dialog.viewModel.unbindCodeText.getValue());
        assertEquals(Boolean.TRUE, dialog.viewModel.unbindCodeEnabled.getValue());

        // The server now reports no WeChat binding for the account.
        assertEquals("当前账号未绑定微信", post("/us/we_chat/unbundle", "{\"mobilePhone\":\"" + phone + "\"}").get("message").getAsString());
    }

    /** A dialog closed while its code request runs: the reply is still told, and nothing reads its views. */
    @Test
    public void codeRepliesReachDialogsClosedMeanwhile() throws Exception {
        newUser();
        post("/us/sms/code/bind/mobile", "{\"mobilePhone\":\"" + phone + "\"}");
        post("/us/bind/mobile", "{\"openId\":\"oWx_" + phone + "\",\"mobilePhone\":\"" + phone + "\",\"verifyCode\":\"" + backend.lastSmsCode(phone) + "\"}");
        SetUpFragment settings = settings();
        settings.binding.unbindWechatText.performClick();
        idle();
        UnbindWechatDialog unbind = (UnbindWechatDialog) activity.getSupportFragmentManager().findFragmentByTag("UnbindWechatDialog");
        ((TextView) unbind.binding.phoneEdit).setText(phone);
        ((TextView) unbind.binding.getVerifyCodeButton).performClick();
        // dismissNow closes the dialog while its code request is still pending.
        unbind.dismissNow();
        waitForToast("验证码已发送");
        // Clears the latest toast so the next wait cannot match the first dialog's toast.
        ShadowToast.reset();
        settings.binding.changePasswordText.performClick();
        idle();
        ChangePasswordDialog change = (ChangePasswordDialog) activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialog");
        change.binding.phoneEdit.setText(phone);
        change.binding.getVerifyCodeButton.performClick();
        // The second dialog is also closed right after its request is sent.
        change.dismissNow();
        waitForToast("验证码已发送");
    }

    @Test
    public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        newUser();
        settings().binding.changePasswordText.performClick();
        idle();
        ChangePasswordDialog dialog = (ChangePasswordDialog) activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialog");
        String code = askCode(dialog.binding.phoneEdit, dialog.binding.getVerifyCodeButton);
        dialog.binding.verifyCodeEdit.setText(code);
        dialog.binding.passwordEdit.setText("newpass1");
        dialog.binding.changeButton.performClick();
        waitForToast("密码修改成功");
        // Success also closes the dialog.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("ChangePasswordDialog"));
        // Login body template; %s takes the password to try.
        String login = "{\"mobilePhone\":\"" + phone + "\",\"password\":\"%s\"}";
        // The old password 123456 from newUser now gets code 1102 instead of 0.
        assertEquals("1102", post("/us/password/login", String.format(login, "123456")).get("code").getAsString());
        assertEquals("0", post("/us/password/login", String.format(login, "newpass1")).get("code").getAsString());
    }

    @Test
    public void cancelAccountSignsOutAndTheAccountIsGone() throws Exception {
        newUser();
        settings().binding.cancelAccountText.performClick();
        idle();
        CancelAccountDialog dialog = (CancelAccountDialog) activity.getSupportFragmentManager().findFragmentByTag("CancelAccountDialog");
        String code = askCode(dialog.binding.phoneEditText, dialog.binding.getSmsButton);
        dialog.binding.smsCodeEditText.setText(code);
        dialog.binding.submitButton.performClick();
        waitForToast("账号已注销");
        assertFalse(AppUtils2.isLoggedIn());
        assertTrue(activity.isFinishing());
        // After cancellation, a login with the original password gets code 1101.
        assertEquals("1101", post("/us/password/login", "{\"mobilePhone\":\"" + phone + "\",\"password\":\"123456\"}").get("code").getAsString());
    }

    @Test
    public void theOtherVersionsFragmentsRunTheSameRequests() throws Exception {
        newUser();
        SetUpFragment settings = settings();
        UnbindWechatFragment unbind = new UnbindWechatFragment();
        // commitNow adds the fragment to the settings activity's content at once, so its binding
        // is ready.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, unbind).commitNow();
        unbind.binding.unbindWechatEtPhone.setText(phone);
        // Any code works here: the account has no WeChat binding, so the server's not-bound
        // message is the expected reply.
        unbind.binding.unbindWechatEtSmsCode.setText("123456");
        unbind.binding.unbindWechatBtUnbind.performClick();
        waitForToast("当前账号未绑定微信");

        ChangePasswordFragment change = new ChangePasswordFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, change).commitNow();
        change.binding.phoneEditText.setText(phone);
        change.binding.getSmsButton.performClick();
        waitForToast("验证码已发送");
        change.binding.smsCodeEditText.setText(backend.lastSmsCode(phone));
        change.binding.passwordEditText.setText("newpass2");
        // The change button is enabled once the phone, the code and the new password are all
        // filled.
        assertTrue(change.binding.changeButton.isEnabled());
        change.binding.changeButton.performClick();
        waitForToast("密码修改成功");
        // Logging in with newpass2 gives code 0, so the fragment really changed the password on
        // the server.
        assertEquals("0", post("/us/password/login", "{\"mobilePhone\":\"" + phone + "\",\"password\":\"newpass2\"}").get("code").getAsString());
    }
}
