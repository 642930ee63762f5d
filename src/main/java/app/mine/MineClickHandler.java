/*
 * Handles click events from the Mine screen, with one action per kind given at construction. Every
 * kind except 1 first checks login. A logged-in user is sent to a screen or a request, and anyone
 * else gets showLogin set to true on the fragment's view model. Kind 1 opens WeChat customer
 * service chat instead, and shows toasts when WeChat is missing or too old.
 */
package app.mine;

import android.content.Intent;

import api.ApiClient;
import api.ApiService;

import callback.CallbackWrapper;

import com.torroro.save.ui.mine.MineFragment;
import com.torroro.save.ui.mine.PersonalCenterActivity;
import com.torroro.save.ui.mine.member.MemberActivity;
import com.torroro.save.ui.mine.record.DownloadRecordActivity;
import com.torroro.save.ui.mine.set.SetUpActivity;
import com.torroro.save.ui.welcome.WebActivity;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import config.AppConstants;

import io.reactivex.rxjava3.functions.Consumer;

import util.AppUtils2;

/**
 * Used as an RxJava Consumer; the emitted value is ignored and only kind decides what happens.
 */
public final class MineClickHandler implements Consumer {
    /**
     * 0 download records, 1 customer service, 2 share page, 3 member info request, 4 settings, 5
     * to 8 member screen, any other value the personal center.
     */
    public final int kind;
    public final MineFragment fragment;

    public MineClickHandler(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                MineFragment mineFragment = this.fragment;
                // isLoggedIn is read on every click, so a login between clicks takes effect on the
                // next one.
                if (AppUtils2.isLoggedIn()) {
                    mineFragment.startActivity(new Intent(mineFragment.binding.root.getContext(), DownloadRecordActivity.class));
                    return;
                } else {
                    // Signed-out users stay on this screen; only the showLogin LiveData is
                    // changed.
                    mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                    return;
                }
            }
            case 1: {
                // Unlike the other kinds, this path needs no login.
                IWXAPI api = WXAPIFactory.createWXAPI(this.fragment.binding.root.getContext(), "WECHAT_APP_ID");
                if (api.isWXAppInstalled()) {
                    // If WeChat is installed but its supported API level is below the
                    // open-customer-service level, the user gets a version toast instead of a
                    // request.
                    if (api.getWXAppSupportAPI() >= Build.SUPPORT_OPEN_CUSTOMER_SERVICE_CHAT) {
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        req.corpId = "WECOM_CORP_ID";
                        req.url = "https://work.weixin.qq.com/kfid/WECOM_KF_ID";
                        api.sendReq(req);
                        return;
                    }
                    AppUtils2.showToast(this.fragment.binding.root.getContext(), "当前微信版本不支持此功能");
                    return;
                }
                AppUtils2.showToast(this.fragment.binding.root.getContext(), "请安装微信");
                return;
            }
            case 2: {
                MineFragment mineFragment = this.fragment;
                if (AppUtils2.isLoggedIn()) {
                    // userId is appended as returned, without the null check applied to the token.
                    String userId = AppUtils2.getUserId();
                    String token = MMKV.defaultMMKV().decodeString("token");
                    // A missing token becomes an empty string, so the link never carries the text
                    // null. For token abc and userId 42 the query starts ?token=abc&userId=42,
                    // followed by the app version code and AppName=0.
                    mineFragment.startActivity(new Intent(mineFragment.binding.root.getContext(), WebActivity.class).putExtra("title", "分享").putExtra("link", "https://app.example/share/index.html#/?token=" + (token == null ? "" : token) + "&userId=" + userId + "&versionCode=" + AppConstants.versionCode + "&AppName=0"));
                    return;
                }
                mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                return;
            }
            case 3: {
                MineFragment mineFragment = this.fragment;
                if (AppUtils2.isLoggedIn()) {
                    // The member info response goes to a CallbackWrapper of kind 3 that wraps
                    // another of kind 8 bound to this fragment.
                    ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(), new CallbackWrapper(new CallbackWrapper(mineFragment, 8), 3));
                    return;
                } else {
                    mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                    return;
                }
            }
            case 4: {
                MineFragment mineFragment = this.fragment;
                if (AppUtils2.isLoggedIn()) {
                    mineFragment.startActivity(new Intent(mineFragment.binding.root.getContext(), SetUpActivity.class));
                    return;
                } else {
                    mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                    return;
                }
            }
            // Kinds 5 and 8 open the member screen in the same way; 6 and 7 add CurrentItem 1 and
            // 2 to the intent.
            case 5: {
                MineFragment mineFragment = this.fragment;
                if (AppUtils2.isLoggedIn()) {
                    mineFragment.startActivity(new Intent(mineFragment.binding.root.getContext(), MemberActivity.class));
                    return;
                } else {
                    mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                    return;
                }
            }
            case 6: {
                MineFragment mineFragment = this.fragment;
                if (AppUtils2.isLoggedIn()) {
                    mineFragment.startActivity(new Intent(mineFragment.binding.root.getContext(), MemberActivity.class).putExtra("CurrentItem", 1));
                    return;
                } else {
                    mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                    return;
                }
            }
            case 7: {
                MineFragment mineFragment = this.fragment;
                if (AppUtils2.isLoggedIn()) {
                    mineFragment.startActivity(new Intent(mineFragment.binding.root.getContext(), MemberActivity.class).putExtra("CurrentItem", 2));
                    return;
                } else {
                    mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                    return;
                }
            }
            case 8: {
                MineFragment mineFragment = this.fragment;
                if (AppUtils2.isLoggedIn()) {
                    mineFragment.startActivity(new Intent(mineFragment.binding.root.getContext(), MemberActivity.class));
                    return;
                } else {
                    mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                    return;
                }
            }
            // Any kind not listed above, including negative ones, opens the personal center.
            default: {
                MineFragment mineFragment = this.fragment;
                if (AppUtils2.isLoggedIn()) {
                    mineFragment.startActivity(new Intent(mineFragment.binding.root.getContext(), PersonalCenterActivity.class));
                    return;
                } else {
                    mineFragment.viewModel.showLogin.setValue(Boolean.TRUE);
                    return;
                }
            }
        }
    }
}
