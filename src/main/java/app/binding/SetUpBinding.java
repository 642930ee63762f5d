package app.binding;


import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Views of fragment_set_up (the settings screen). Its second constructor (the change-password dialog's
 * shape, merged in) is in src/unused/app/binding.
 */
public final class SetUpBinding {

    public final NestedScrollView root;
    public AppCompatButton signOutButton;
    public AppCompatImageButton backButton;
    public LinearLayoutCompat clearCacheLayout;
    public AppCompatTextView aboutUsText;
    public AppCompatTextView cacheSizeText;
    public AppCompatTextView cancelAccountText;
    public AppCompatTextView changePasswordText;
    public AppCompatTextView phoneNumberText;
    public AppCompatTextView privacyAgreementText;
    public AppCompatTextView unbindWechatText;
    public AppCompatTextView userAgreementText;
    public AppCompatTextView userNameText;

    public SetUpBinding(NestedScrollView nestedScrollView, AppCompatButton button, AppCompatImageButton imageButton, LinearLayoutCompat linearLayoutCompat, AppCompatTextView textView1, AppCompatTextView textView, AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4, AppCompatTextView textView5, AppCompatTextView textView6, AppCompatTextView textView7, AppCompatTextView textView8) {
        this.root                 = nestedScrollView;
        this.signOutButton        = button;
        this.backButton           = imageButton;
        this.clearCacheLayout     = linearLayoutCompat;
        this.aboutUsText          = textView1;
        this.cacheSizeText        = textView;
        this.cancelAccountText    = textView2;
        this.changePasswordText   = textView3;
        this.phoneNumberText      = textView4;
        this.privacyAgreementText = textView5;
        this.unbindWechatText     = textView6;
        this.userAgreementText    = textView7;
        this.userNameText         = textView8;
    }
}
