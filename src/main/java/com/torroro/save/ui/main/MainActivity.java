package com.torroro.save.ui.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tencent.mmkv.MMKV;
import com.torroro.save.R;
import com.torroro.save.model.bean.BeanEventLink;
import com.torroro.save.model.bean.HttpBeanBulletin;
import com.torroro.save.ui.clip.ClipFragment;
import com.torroro.save.ui.download.DownloadService;
import com.torroro.save.ui.home.HomePage;
import com.torroro.save.ui.mine.MineFragment;
import com.torroro.save.ui.save.SaveFragment;
import com.torroro.save.ui.welcome.ProtocolActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import api.ApiClient;
import api.ApiService;
import app.binding.ActivityMainBinding;
import app.glide.download.DownloadStatusReceiver;
import callback.CallbackWrapper;
import util.AppUtils2;
import viewmodel.AuthViewModel;
import viewmodel.HomeViewModel;

/**
 * The main screen: the four tabs (Home, Save, Clip, Mine) under a bottom navigation.
 */
public class MainActivity extends AppCompatActivity implements MainCallback {

    public ActivityMainBinding binding;
    public AuthViewModel viewModel;

    /** The last download handed to DownloadService (the exception dialog's "continue" runs it again). */
    public int downloadType;
    public String downloadData;
    public RewardVideoAD rewardVideoAD;
    /** Listens to the reward video ad (RechargeCallback). */
    public final MainAdListener adListener = new MainAdListener(this, 4);
    /** The download's progress, failure and result (DownloadStatusReceiver mode 2). */
    public final DownloadStatusReceiver downloadStatusReceiver = new DownloadStatusReceiver(this);
    /** The bulletins of /us/notice/page. */
    public final java.lang.reflect.Type carouselListType = new com.google.gson.reflect.TypeToken<java.util.List<HttpBeanBulletin>>() { }.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.bottomNavigation.setOnItemSelectedListener(this::showTab);
        // The waiting dialog, download replies, the home popup, parsed links (MainEventHandler 0-2, 9, 10).
        viewModel.loadingVisible.observe(this, new MainEventHandler(this, 0));
        viewModel.requestResult.observe(this, new MainEventHandler(this, 1));
        viewModel.popup.observe(this, new MainEventHandler(this, 2));
        viewModel.ossResult.observe(this, new MainEventHandler(this, 9));
        viewModel.linkResult.observe(this, new MainEventHandler(this, 10));
        // Login dialogs and their results (MainEventHandler types 3-8).
        viewModel.showLogin.observe(this, new MainEventHandler(this, 3));
        viewModel.showVerifyCodeLogin.observe(this, new MainEventHandler(this, 4));
        viewModel.showRegister.observe(this, new MainEventHandler(this, 5));
        viewModel.forgotPasswordRequested.observe(this, new MainEventHandler(this, 6));
        viewModel.loginResult.observe(this, new MainEventHandler(this, 7));
        viewModel.wechatLoginResult.observe(this, new MainEventHandler(this, 8));
        // With no reselect listener set, selecting the current item still calls showTab, which
        // adds the first tab. After recreation, the fragment manager restores the tab itself.
        if (savedInstanceState == null) binding.bottomNavigation.setSelectedItemId(binding.bottomNavigation.getSelectedItemId());
        // The Home tab asks for login through the main screen's login flag.
        new ViewModelProvider(this).get(HomeViewModel.class).loginRequired.observe(this, viewModel.showLogin::setValue);
        EventBus.getDefault().register(this);
        // The download's broadcasts reach the Save tab through the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadStatusReceiver, new IntentFilter("com.torroro.shadow.broadcastAction"));
        // Welcome screens: the agreement on first use, the update page when the server switches it on.
        if (savedInstanceState == null && MMKV.defaultMMKV().decodeBool("firstUsed", true)) {
            // Cleared before the agreement opens, so it shows only once even if the user leaves
            // it.
            MMKV.defaultMMKV().encode("firstUsed", false);
            startActivity(new Intent(this, ProtocolActivity.class));
        }
        // Only on first creation, so a configuration change does not repeat the start-up requests.
        if (savedInstanceState == null) {
            ApiClient.getInstance().subscribeMode1(ApiService.service.getAndroidVersionControl(), new CallbackWrapper(this, 14));
            // Start-up requests: the bulletins, the home popup and, when logged in, the user's info.
            ApiClient.getInstance().subscribeMode1(ApiService.service.getNoticePage(), new MainAdListener(this, 0));
            ApiClient.getInstance().subscribeMode1(ApiService.service.getHomePopup(), new MainAdListener(this, 3));
            if (AppUtils2.isLoggedIn()) {
                ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(), new CallbackWrapper(new MainAdListener(this, 2), 3));
            }
        }
    }

    /** A WeChat auth code handed on by wxapi.WXEntryActivity: log in with it. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String code = intent.getStringExtra("wechatCode");
        // Intents without the extra are ignored.
        if (code != null) {
            ApiClient.getInstance().subscribeMode1(ApiService.service.loginWithWeChat(code), new CallbackWrapper(this, 20));
        }
    }

    /** The fragment of a tab. */
    private Fragment tabFragment(int itemId) {
        if (itemId == R.id.tab_home) return new HomePage();
        if (itemId == R.id.tab_mine) return new MineFragment();
        if (itemId == R.id.tab_save) return new SaveFragment();
        if (itemId == R.id.tab_clip) return new ClipFragment();
        return null;
    }

    private boolean showTab(MenuItem item) {
        // replace keeps only the shown tab. Reselecting it reuses that instance, and switching
        // tabs creates a new fragment.
        String tag = String.valueOf(item.getItemId());
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // An unknown item returns false, so it stays unselected.
        if (fragment == null && (fragment = tabFragment(item.getItemId())) == null) return false;
        // commitNow attaches the fragment before returning, so onEventLink finds the Save tab
        // right after switching to it.
        getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), fragment, tag).commitNow();
        return true;
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate.
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadStatusReceiver);
        super.onDestroy();
    }

    /** Saves in the background: type 1 = a JSON list of HttpBeanDownloadOssData, 2 = of HttpBeanDownloadRealData. */
    public void startDownload(int type, String json) {
        // Kept so the exception dialog's "continue" can start the same download again.
        downloadType = type;
        downloadData = json;
        viewModel.progress.setValue(0);
        viewModel.progressText.setValue("");
        viewModel.progressVisibility.setValue(View.VISIBLE);
        // On Android 8 and later the service must call startForeground soon after start, or the
        // system stops it.
        ContextCompat.startForegroundService(this, new Intent(this, DownloadService.class)
                .putExtra("service_type", type).putExtra("service_data", json));
    }

    /** The results are in the gallery: the progress UI goes back to rest. */
    public void onSaveFinished() {
        viewModel.progress.setValue(0);
        viewModel.progressText.setValue("");
        // INVISIBLE rather than GONE, so the layout keeps the bar's space.
        viewModel.progressVisibility.setValue(View.INVISIBLE);
    }

    /** A wallpaper to save (WallpaperDetailsActivity), or "" when a download is done: shown on the Save tab. */
    @Subscribe
    public void onEventLink(BeanEventLink event) {
        // An empty link does not switch tabs, but the event still reaches the Save tab if it is
        // shown.
        if (!event.getLink().isEmpty()) binding.bottomNavigation.setSelectedItemId(R.id.tab_save);
        Fragment save = getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.tab_save));
        // When the Save tab is not current or has no view, the event is dropped.
        if (save instanceof SaveFragment && save.getView() != null) ((SaveFragment) save).onEventLink(event);
    }
}
