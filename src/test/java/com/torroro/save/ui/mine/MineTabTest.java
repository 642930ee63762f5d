/*
 * Opens the Mine tab of MainActivity, first logged out and then with a fresh account. Logged out,
 * the entries that need a login raise showLogin. With an account, the tab shows the account
 * figures and the default nickname, the personal centre saves a nickname that the server then
 * reports, and signing out in settings resets the tab on the next resume. A nickname the server
 * rejects keeps the personal centre open.
 */
package com.torroro.save.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torroro.save.R;
import com.torroro.save.ui.main.MainActivity;
import com.torroro.save.ui.mine.set.SetUpActivity;
import com.torroro.save.ui.mine.set.SetUpFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import util.AppUtils2;

public class MineTabTest extends MineTestBase {

    /**
     * Selecting the tab swaps MineFragment into main_container, which is read back after idle().
     */
    private MineFragment openMineTab(MainActivity activity) {
        activity.binding.bottomNavigation.setSelectedItemId(R.id.tab_mine);
        idle();
        return (MineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void loggedOutTheEntriesAskForLoginExceptCustomerService() throws Exception {
        AppUtils2.logout();
        MineFragment mine = openMineTab((MainActivity) launch().get());
        assertEquals("点击登录", mine.binding.nicknameText.getText().toString());
        mine.binding.recordsText.performClick();
        assertEquals(Boolean.TRUE, mine.viewModel.showLogin.getValue());
        // Reset so that the next assertion proves the set-up entry sets the flag itself, rather
        // than passing on the earlier value.
        mine.viewModel.showLogin.setValue(Boolean.FALSE);
        mine.binding.setUpText.performClick();
        assertEquals(Boolean.TRUE, mine.viewModel.showLogin.getValue());
        mine.binding.serviceText.performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheAccountAndTheNewNicknameFromThePersonalCentre() throws Exception {
        newUser();
        ActivityController<MainActivity> main = launch();
        MineFragment mine = openMineTab(main.get());
        // A new account's nickname is the prefix followed by the last four digits: phone
        // 15600001234 gives substring(7) = "1234".
        waitFor(() -> mine.binding.nicknameText.getText().toString().equals("用户" + phone.substring(7)));
        assertEquals("暂未开通会员", mine.binding.memberStatusText.getText().toString());
        assertEquals("0 MB", mine.binding.flowText.getText().toString());
        assertEquals("5", mine.binding.downloadCountText.getText().toString());

        mine.binding.nicknameText.performClick();
        // startedFrom checks the intent that the click produced and builds that activity from it.
        PersonalCenterActivity personal = startedFrom(main.get(), PersonalCenterActivity.class);
        waitFor(() -> phone.equals(personal.binding.phoneText.getText().toString()));
        personal.binding.nicknameInput.setText("新昵称");
        personal.binding.saveButton.performClick();
        waitFor(personal::isFinishing);
        // Asks the server directly, so the nickname was really saved and not only shown locally.
        assertEquals("新昵称", post("/us/member/info", "{}").getAsJsonObject("data").get("nickname").getAsString());

        // Pausing and resuming the main activity is what lets the tab pick up the new nickname
        // checked below.
        main.pause().resume();
        waitFor(() -> mine.binding.nicknameText.getText().toString().equals("新昵称"));

        // Settings -> sign out: back on the Mine tab, the user is logged out.
        mine.binding.setUpText.performClick();
        SetUpActivity settings = startedFrom(main.get(), SetUpActivity.class);
        ((SetUpFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content)).binding.signOutButton.performClick();
        // Sign-out finishes the settings activity at once, without waiting.
        assertTrue(settings.isFinishing());
        main.pause().resume();
        assertEquals("点击登录", mine.binding.nicknameText.getText().toString());
        assertEquals("暂未开通会员", mine.binding.memberStatusText.getText().toString());
    }

    @Test
    public void aTooLongNicknameKeepsThePersonalCentreOpenWithTheServersMessage() throws Exception {
        newUser();
        PersonalCenterActivity personal = org.robolectric.Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        waitFor(() -> phone.equals(personal.binding.phoneText.getText().toString()));
        // Twenty-one characters, which the server refuses; its message is shown as a toast.
        personal.binding.nicknameInput.setText("一二三四五六七八九十一二三四五六七八九十一");
        personal.binding.saveButton.performClick();
        waitFor(() -> "昵称长度需为1-20个字符".equals(ShadowToast.getTextOfLatestToast()));
        // On rejection the activity stays open and the save button is enabled again.
        assertTrue(!personal.isFinishing() && personal.binding.saveButton.isEnabled());
    }
}
