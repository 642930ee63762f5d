/*
 * Shows one of two dialogs chosen by type: 0 inflates the download-exception layout with a message
 * and two buttons, and any other value inflates the subtitle layout with a list. The type and the
 * payload travel in the arguments bundle, the payload as Gson JSON, so onCreate rebuilds both the
 * same way whether the fragment was built directly or re-created. onCreateView finds the required
 * views by hand, onViewCreated fills them and wires throttled clicks to DialogClickConsumer, and
 * onDestroyView drops the binding.
 */
package com.torroro.save.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DownloadAdapter;
import app.adapter.DownloadItemListener;
import app.binding.DialogBindingFragmentBinding;
import app.ui.handler.DialogConfigurer;
import util.AppUtils2;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * 根据 type 显示下载异常对话框（0）或字幕列表对话框（其他值）
 */
public final class DialogBindingFragment extends base.BaseDialogFragment implements DownloadItemListener {
    public int type;
    public static final int DEFAULT_TYPE = 0;
    public Object payload;
    public Object extra;
    public DialogBindingFragmentBinding binding;

    /**
     * Stores the values at once, but onCreate later overwrites all three fields. The payload must
     * therefore survive a Gson round trip: a String for type 0, and a list of
     * HttpBeanDownloadRealData for other types. The extra given here is replaced by the lookup in
     * onCreate.
     */
    public DialogBindingFragment(Object payload, Object extra, int type) {
        this.type = type;
        this.payload = payload;
        this.extra = extra;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("payload", new Gson().toJson(payload));
        setArguments(args);
    }

    /**
     * The system re-creates a shown dialog through this constructor. onCreate reads type and payload
     * back; extra is the activity for type 0 and the ResolutionDialog beside it for the others.
     */
    public DialogBindingFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no bundle was set. Every instance must therefore come from
        // the three-argument constructor, or be restored by the system with its saved arguments.
        type = requireArguments().getInt("type");
        // The TypeToken keeps the list's element type, so the list holds HttpBeanDownloadRealData
        // objects rather than Gson's generic maps.
        payload = new Gson().fromJson(requireArguments().getString("payload"), type == DEFAULT_TYPE
                ? String.class : new TypeToken<List<HttpBeanDownloadRealData>>() {}.getType());
        // For non-zero types this lookup returns null when the parent manager has no fragment
        // tagged ResolutionDialog. MainEventHandler shows ResolutionDialog under that tag.
        extra = type == DEFAULT_TYPE ? requireActivity() : getParentFragmentManager().findFragmentByTag("ResolutionDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Any type other than DEFAULT_TYPE falls to the subtitle branch, so values such as 1 or 7
        // get the same layout.
        switch (type) {
            case DEFAULT_TYPE: {
                View defaultView = inflater.inflate(R.layout.dialog_download_exception, container, false);
                // missingId is advanced before each lookup, so when a lookup returns null the
                // exception below names that view. For example, if the cancel button is found but
                // the continue button is not, the message cites download_exception_bt_continue.
                int missingId = R.id.download_exception_bt_cancel;
                AppCompatButton exceptionCancel = (AppCompatButton) AppUtils2.findChildViewById(defaultView, R.id.download_exception_bt_cancel);
                if (exceptionCancel != null) {
                    missingId = R.id.download_exception_bt_continue;
                    AppCompatButton exceptionBtContinue = (AppCompatButton) AppUtils2.findChildViewById(defaultView, R.id.download_exception_bt_continue);
                    if (exceptionBtContinue != null) {
                        missingId = R.id.download_exception_tv_message;
                        AppCompatTextView exceptionMsg = (AppCompatTextView) AppUtils2.findChildViewById(defaultView, R.id.download_exception_tv_message);
                        if (exceptionMsg != null) {
                            missingId = R.id.download_exception_tv_title;
                            AppCompatTextView downloadExceptionTitle = (AppCompatTextView) AppUtils2.findChildViewById(defaultView, R.id.download_exception_tv_title);
                            if (downloadExceptionTitle != null) {
                                // The inflated root is cast to ConstraintLayout, so the layout's
                                // top element must be one or this line throws ClassCastException.
                                this.binding = new DialogBindingFragmentBinding((ConstraintLayout) defaultView, exceptionCancel, exceptionBtContinue, exceptionMsg, downloadExceptionTitle);
                                return binding.getRoot();
                            }
                        }
                    }
                }
                String resourceName = defaultView.getResources().getResourceName(missingId);
                // Reached only when a lookup failed. The exception leaves onCreateView, so the
                // dialog is never shown with a partial layout.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                View subtitleView = inflater.inflate(R.layout.dialog_subtitle, container, false);
                int missingId = R.id.subtitle_bt_cancel;
                AppCompatButton subtitleCancel = (AppCompatButton) AppUtils2.findChildViewById(subtitleView, R.id.subtitle_bt_cancel);
                if (subtitleCancel != null) {
                    missingId = R.id.subtitle_recycler_subtitle;
                    RecyclerView subtitleRecycler = (RecyclerView) AppUtils2.findChildViewById(subtitleView, R.id.subtitle_recycler_subtitle);
                    if (subtitleRecycler != null) {
                        missingId = R.id.subtitle_tv_msg;
                        AppCompatTextView subtitleMsg = (AppCompatTextView) AppUtils2.findChildViewById(subtitleView, R.id.subtitle_tv_msg);
                        if (subtitleMsg != null) {
                            missingId = R.id.subtitle_tv_title;
                            AppCompatTextView subtitleTitle = (AppCompatTextView) AppUtils2.findChildViewById(subtitleView, R.id.subtitle_tv_title);
                            if (subtitleTitle != null) {
                                // Here the button slot holds a RecyclerView. That is why
                                // onViewCreated casts binding.actionView to RecyclerView for this type.
                                this.binding = new DialogBindingFragmentBinding((ConstraintLayout) subtitleView, subtitleCancel, subtitleRecycler, subtitleMsg, subtitleTitle);
                                return binding.getRoot();
                            }
                        }
                    }
                }
                String resourceName = subtitleView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Both branches run the same steps. The binding is cleared after the view goes, so it
        // keeps no views from a destroyed hierarchy, and any use of binding before the next
        // onCreateView throws NullPointerException.
        switch (type) {
            case DEFAULT_TYPE:
            default:
                super.onDestroyView();
                binding = null;
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        switch (type) {
            case DEFAULT_TYPE:
                // The dialog is configured only when getDialog returns one. The cast of payload to
                // String holds because onCreate parsed it as a String for this type.
                Optional.ofNullable(getDialog()).ifPresent(new DialogConfigurer(21));
                binding.messageText.setText((String) payload);
                // throttleFirst lets the first click through and drops the rest for 1000 ms: taps
                // at 0, 400 and 1200 ms deliver 0 and 1200. The second argument of
                // DialogClickConsumer tells the two buttons apart.
                RxView.clicks((AppCompatButton) binding.actionView)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new DialogClickConsumer(this, 0))
                        .isDisposed();
                RxView.clicks(binding.cancelButton)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new DialogClickConsumer(this, 1))
                        .isDisposed();
                break;
            default:
                List subtitleList = (List) payload;
                // The adapter gets this fragment as its DownloadItemListener, so item events from
                // the list come back here. The list is laid out vertically and not reversed.
                DownloadAdapter adapter = new DownloadAdapter(subtitleList, this);
                ((RecyclerView) binding.actionView).setLayoutManager(
                        new LinearLayoutManager(binding.getRoot().getContext(), RecyclerView.VERTICAL, false)
                );
                ((RecyclerView) binding.actionView).setAdapter(adapter);
                // Only the cancel button is wired in this branch; the list rows take input through
                // the adapter.
                RxView.clicks(binding.cancelButton)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new DialogClickConsumer(this, 1))
                        .isDisposed();
        }

    }


}
