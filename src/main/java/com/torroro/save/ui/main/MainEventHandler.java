/*
 * Reacts to LiveData changes on the main screen; the type fixed at construction chooses how each
 * value is handled. Types 0 and 3 to 6 each show or dismiss one dialog from a Boolean, showing
 * only when no fragment with that tag is found and dismissing only when one is. Type 1, type 9 and
 * the download-code branch start downloads or open dialogs, type 2 shows a popup, and types 7 and
 * 8 store a login. Each branch casts the value to the type it expects, so a handler must observe a
 * matching LiveData.
 */
package com.torroro.save.ui.main;

import androidx.lifecycle.Observer;

import api.ApiClient;
import api.ApiService;
import callback.CallbackWrapper;
import dialog.WaitingDialog;
import com.google.gson.Gson;
import util.AppUtils2;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.torroro.save.model.bean.HttpBeanLogin;
import com.torroro.save.model.bean.HttpBeanPopup;
import com.torroro.save.model.bean.HttpBeanWechatLogin;
import com.torroro.save.ui.login.BindPhoneDialog;
import com.torroro.save.ui.login.ForgotPasswordDialog;
import com.torroro.save.ui.login.LoginDialog;
import com.torroro.save.ui.login.RegisterDialog;
import com.torroro.save.ui.login.VerifyCodeLoginDialog;
import com.blankj.utilcode.util.FileUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * MainActivity 中数据变化的处理器，按 type 区分处理方式
 */
public final class MainEventHandler implements Observer {
    public final MainActivity activity;
    public final int type;

    public MainEventHandler(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        switch (type) {
            case 0:
                // Unboxing in the if throws NullPointerException on a null value, so the observed
                // LiveData must hold TRUE or FALSE.
                Boolean showWaitingDialog = (Boolean) o;
                WaitingDialog waitingDialog = (WaitingDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("WaitingDialog");
                if (showWaitingDialog) {
                    if (Objects.isNull(waitingDialog)) {
                        new WaitingDialog().show(activity.getSupportFragmentManager(), "WaitingDialog");
                    }
                } else {
                    if (Objects.nonNull(waitingDialog)) {
                        waitingDialog.dismiss();
                    }
                }
                break;
            case 1:
                HttpBean confirmHttpBean = (HttpBean) o;
                // startDownload gets 1 and the raw data string; the download-code branch also does
                // this for code "0".
                activity.startDownload(
                        1,
                        confirmHttpBean.getDataJson()
                );
                break;
            case 2:
                HttpBeanPopup popupInfo = (HttpBeanPopup) o;
                // A re-created screen has its dialog back already, and this value once more.
                if (Objects.isNull(activity.getSupportFragmentManager().findFragmentByTag("PopupDialog"))) {
                    PopupDialog popupDialog = new PopupDialog(popupInfo);
                    popupDialog.show(activity.getSupportFragmentManager(), "PopupDialog");
                }
                break;
            case 3:
                // Cases 3 to 6 repeat the case-0 pattern for the login, code-login, register and
                // password dialogs, each under its own tag. A null value throws in the same way.
                Boolean showLoginDialog = (Boolean) o;
                LoginDialog loginDialog = (LoginDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("LoginDialog");
                if (showLoginDialog) {
                    if (Objects.isNull(loginDialog)) {
                        new LoginDialog().show(activity.getSupportFragmentManager(), "LoginDialog");
                    }
                } else {
                    if (Objects.nonNull(loginDialog)) {
                        loginDialog.dismiss();
                    }
                }
                break;
            case 4:
                Boolean showVerifyCodeLoginDialog = (Boolean) o;
                VerifyCodeLoginDialog verifyCodeLoginDialog = (VerifyCodeLoginDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("VerifyCodeLoginDialog");
                if (showVerifyCodeLoginDialog) {
                    if (Objects.isNull(verifyCodeLoginDialog)) {
                        new VerifyCodeLoginDialog().show(activity.getSupportFragmentManager(), "VerifyCodeLoginDialog");
                    }
                } else {
                    if (Objects.nonNull(verifyCodeLoginDialog)) {
                        verifyCodeLoginDialog.dismiss();
                    }
                }
                break;
            case 5:
                Boolean showRegisterDialog = (Boolean) o;
                RegisterDialog registerDialog = (RegisterDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("RegisterDialog");
                if (showRegisterDialog) {
                    if (Objects.isNull(registerDialog)) {
                        new RegisterDialog().show(activity.getSupportFragmentManager(), "RegisterDialog");
                    }
                } else {
                    if (Objects.nonNull(registerDialog)) {
                        registerDialog.dismiss();
                    }
                }
                break;
            case 6:
                Boolean showForgotPasswordDialog = (Boolean) o;
                ForgotPasswordDialog forgotPasswordDialog = (ForgotPasswordDialog) activity.getSupportFragmentManager()
                        .findFragmentByTag("ForgotPasswordDialog");
                if (showForgotPasswordDialog) {
                    if (Objects.isNull(forgotPasswordDialog)) {
                        new ForgotPasswordDialog().show(activity.getSupportFragmentManager(), "ForgotPasswordDialog");
                    }
                } else {
                    if (Objects.nonNull(forgotPasswordDialog)) {
                        forgotPasswordDialog.dismiss();
                    }
                }
                break;
            case 7:
                HttpBean loginBean = (HttpBean) o;
                Gson loginJsonParser = new Gson();
                HttpBeanLogin login = loginJsonParser.fromJson(loginBean.getDataJson(),
                        HttpBeanLogin.class);
                AppUtils2.saveLogin(login.getId(), login.getToken());
                // The id and token are saved before the member-info request is sent. The result
                // goes to a MainAdListener of type 2 through a CallbackWrapper.
                MainAdListener loginCallback = new MainAdListener(activity, 2);
                ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(), new CallbackWrapper(loginCallback, 3));
                break;
            case 8:
                HttpBean wxLoginBean = (HttpBean) o;
                Gson wxLoginParser = new Gson();
                HttpBeanWechatLogin wxLogin = wxLoginParser.fromJson(wxLoginBean.getDataJson(),
                        HttpBeanWechatLogin.class);
                // A login counts as complete only when the id is non-zero and the token is
                // non-null. Otherwise, if both openId and unionid are present, the user is asked
                // to bind a phone; if neither case holds, nothing happens.
                if (wxLogin.getId() != 0 && wxLogin.getToken() != null) {
                    AppUtils2.saveLogin(wxLogin.getId(), wxLogin.getToken());
                    MainAdListener wxLoginCallback = new MainAdListener(activity, 2);
                    ApiClient.getInstance().subscribeMode1(ApiService.service.getMemberInfo(), new CallbackWrapper(wxLoginCallback, 3));
                } else if (Objects.nonNull(wxLogin.getOpenId()) && Objects.nonNull(wxLogin.getUnionid())) {
                    // The tag check keeps a second BindPhoneDialog from being added while one is
                    // registered.
                    if (Objects.isNull(activity.getSupportFragmentManager().findFragmentByTag("BindPhoneDialog"))) {
                        new BindPhoneDialog(wxLogin.getOpenId(), wxLogin.getUnionid()).show(
                                activity.getSupportFragmentManager(), "BindPhoneDialog");
                    }
                }
                break;
            case 9:
                HttpBean successBean = (HttpBean) o;
                String extension;
                // The extension comes from the stored download URL; for example, a URL ending in
                // clip.mp4 gives mp4. The URL and its extension become a one-item list, which is
                // sent as JSON to startDownload with 2.
                extension = FileUtils.getFileExtension(activity.viewModel.downloadUrl);
                ArrayList<HttpBeanDownloadRealData> downloadData = new ArrayList<>();
                downloadData.add(new HttpBeanDownloadRealData(activity.viewModel.downloadUrl, extension));
                activity.startDownload(
                        2,
                        new com.google.gson.Gson().toJson(downloadData)
                );
                break;
            default:
                HttpBean exceptionBean = (HttpBean) o;
                // A switch on a String compares with equals and throws NullPointerException when
                // getDownloadCode returns null, so every value reaching here needs a code. Code 0
                // starts download 1, codes 1, 5 and 7 start download 2, codes 2, 3, 4 and 6 open
                // ResolutionDialog, 500 opens RechargeDialog, and anything else shows a toast
                // naming the code.
                switch (exceptionBean.getDownloadCode()) {
                    case "0":
                        activity.startDownload(1, exceptionBean.getDataJson());
                        break;
                    case "1":
                    case "5":
                    case "7":
                        activity.startDownload(2, exceptionBean.getDataJson());
                        break;
                    case "2":
                    case "3":
                    case "4":
                    case "6":
                        // A re-created screen has its dialog back already, and this value once more.
                        if (Objects.isNull(activity.getSupportFragmentManager().findFragmentByTag("ResolutionDialog"))) {
                            // DialogBindingFragment looks up this same tag to find the dialog it
                            // sits beside, so the two tag strings must stay equal.
                            new ResolutionDialog(activity.viewModel.downloadUrl, exceptionBean, activity)
                                    .show(activity.getSupportFragmentManager(), "ResolutionDialog");
                        }
                        break;
                    case "500":
                        // The same tag check guards the recharge dialog, which shows the response
                        // message.
                        if (Objects.isNull(activity.getSupportFragmentManager().findFragmentByTag("RechargeDialog"))) {
                            new RechargeDialog(exceptionBean.getMessage(), activity)
                                    .show(activity.getSupportFragmentManager(), "RechargeDialog");
                        }
                        break;
                    default:
                        // For example, a code of "8" shows a toast ending in 8 and starts nothing.
                        AppUtils2.showToast(activity, "未知状态：" + exceptionBean.getDownloadCode());
                }
                break;
        }
    }
}
