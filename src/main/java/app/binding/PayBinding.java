/*
 * Inflates the payment dialog layout and looks up its title, payment option radio and pay button
 * once. Callers get an instance only through inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroro.save.R;

/**
 * Views of dialog_pay.
 */
public final class PayBinding {

    public final android.widget.LinearLayout root;

    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatRadioButton optionRadioButton;
    public final androidx.appcompat.widget.AppCompatButton payButton;

    private PayBinding(android.widget.LinearLayout root) {
        this.root = root;
        titleText = root.findViewById(R.id.pay_tv_title);
        // The field name is generic while the id names a specific option, so search by the id when
        // tracing this view in the layout.
        optionRadioButton = root.findViewById(R.id.pay_rb_wechat);
        payButton = root.findViewById(R.id.pay_bt_pay);
    }

    public static PayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // The cast expects the inflated layout root. Passing attach true with a parent makes
        // inflate return the parent instead, and the cast then targets the wrong view.
        return new PayBinding((android.widget.LinearLayout) inflater.inflate(R.layout.dialog_pay, parent, attach));
    }

    public android.widget.LinearLayout getRoot() {
        return root;
    }
}
