/*
 * Holds the views of the settings screen: a scroll view root, sign-out and back buttons, the
 * clear-cache row and nine text views for account and agreement entries, all set by the
 * constructor.
 */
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
    /**
     * Only root is final. The other twelve references are public and can be replaced after
     * construction, so code reading them cannot assume they still hold the constructor's views.
     */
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

    /**
     * Stores each argument in the field of the same name without checks, so a null argument leaves
     * a null field.
     */
    public SetUpBinding(NestedScrollView root, AppCompatButton signOutButton, AppCompatImageButton backButton, LinearLayoutCompat clearCacheLayout, AppCompatTextView aboutUsText, AppCompatTextView cacheSizeText, AppCompatTextView cancelAccountText, AppCompatTextView changePasswordText, AppCompatTextView phoneNumberText, AppCompatTextView privacyAgreementText, AppCompatTextView unbindWechatText, AppCompatTextView userAgreementText, AppCompatTextView userNameText) {
        this.root                 = root;
        this.signOutButton        = signOutButton;
        this.backButton           = backButton;
        this.clearCacheLayout     = clearCacheLayout;
        this.aboutUsText          = aboutUsText;
        this.cacheSizeText        = cacheSizeText;
        this.cancelAccountText    = cancelAccountText;
        this.changePasswordText   = changePasswordText;
        this.phoneNumberText      = phoneNumberText;
        this.privacyAgreementText = privacyAgreementText;
        this.unbindWechatText     = unbindWechatText;
        this.userAgreementText    = userAgreementText;
        this.userNameText         = userNameText;
    }
}
