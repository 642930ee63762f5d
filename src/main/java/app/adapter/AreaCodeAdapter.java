/*
 * Shows a list of BeanAreaCode entries in a RecyclerView, one card per entry, and sends a tapped
 * entry back to the AreaCodeActivity that owns the callback. onCreateViewHolder inflates
 * item_area_code and wires its child views into an AreaCodeItemBinding held by an AreaCodeHolder.
 * onBindViewHolder fills the three texts, highlights the row at selectedPosition and attaches a
 * throttled click stream. That click is handled by ItemActionConsumer with type 0, which reads
 * items and callback from this adapter, so both must be ready before clicks arrive.
 */
package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;
import com.torroro.save.model.bean.BeanAreaCode;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.binding.AreaCodeItemBinding;
import util.AppUtils2;

public final class AreaCodeAdapter extends RecyclerView.Adapter {
    /**
     * -1 matches no adapter position, so no row is highlighted until a valid index is stored here.
     */
    public int selectedPosition = -1;
    public final ArrayList items = new ArrayList();
    /**
     * ItemActionConsumer casts this to AreaCodeActivity, so any other implementation fails with a
     * ClassCastException on the first click.
     */
    public final AreaCodeCallback callback;

    public AreaCodeAdapter(AreaCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AreaCodeHolder areaCodeHolder = (AreaCodeHolder) holder;
        if (this.selectedPosition == position) {
            areaCodeHolder.binding.container.setBackgroundResource(R.color.color_A280FF);
        } else {
            // Opaque white clears any highlight left on a recycled view.
            areaCodeHolder.binding.container.setBackground(new ColorDrawable(Color.WHITE));
        }
        areaCodeHolder.binding.titleView.setText(((BeanAreaCode) this.items.get(position)).getCode());
        areaCodeHolder.binding.detailView.setText(((BeanAreaCode) this.items.get(position)).getEn());
        areaCodeHolder.binding.subtitleView.setText(((BeanAreaCode) this.items.get(position)).getCn());
        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap sets the result and finishes only once; type 0 routes the click to the
        // area-code branch of ItemActionConsumer.
        RxView.clicks(areaCodeHolder.binding.container).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ItemActionConsumer(this, position, 0)).isDisposed();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_area_code, viewGroup, false);
        // missingId always names the lookup about to be tried, so if the container is found but
        // the area-code text is not, the exception reports item_area_code_tv_areaCode.
        int missingId = R.id.item_area_code_cl;
        ConstraintLayout container = (ConstraintLayout) AppUtils2.findChildViewById(view, R.id.item_area_code_cl);
        if (container != null) {
            missingId = R.id.item_area_code_tv_areaCode;
            AppCompatTextView areaCodeText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.item_area_code_tv_areaCode);
            if (areaCodeText != null) {
                missingId = R.id.item_area_code_tv_country_cn;
                AppCompatTextView countryCnText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.item_area_code_tv_country_cn);
                if (countryCnText != null) {
                    missingId = R.id.item_area_code_tv_country_en;
                    AppCompatTextView countryEnText = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.item_area_code_tv_country_en);
                    if (countryEnText != null) {
                        AreaCodeItemBinding binding = new AreaCodeItemBinding((CardView) view, container, areaCodeText, countryCnText, countryEnText, 0);
                        return new AreaCodeHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
