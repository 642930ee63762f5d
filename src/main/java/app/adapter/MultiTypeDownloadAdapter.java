package app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.torroro.save.model.bean.HttpBeanDownloadRecord;
import com.jakewharton.rxbinding4.view.RxView;

import app.card.CardItemBinding;
import util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One adapter serving three list kinds chosen by mode; the four Object fields change meaning per
 * mode, so every cast below must match the constructor that set that mode.
 */
public final class MultiTypeDownloadAdapter extends RecyclerView.Adapter {

    // 0: download records, 1: download entries, 2: player settings list
    public final int mode;
    public final Object records;
    public final Object secondaryItems;
    public final Object selection;
    public final Object labels;

    /**
     * Mode 0: records holds download records, selection holds selected positions as Integers, and
     * labels holds the host activity.
     */
    public MultiTypeDownloadAdapter(DownloadRecordHost activity) {
        mode = 0;
        secondaryItems = new ArrayList<>();
        selection = new ArrayList<>();
        records = new ArrayList<>();
        labels = activity;
    }

    /**
     * The range start is the old size; with 3 records and 2 appended, positions 3 and 4 change.
     * The second argument is passed as the total count, not the appended count.
     */
    public final void appendItems(List list) {
        ((List<HttpBeanDownloadRecord>) records).addAll(list);
        notifyItemRangeChanged(getItemCount() - list.size(), getItemCount());
    }

    /**
     * Old rows are reported removed before the list is cleared, so the removed range reflects the
     * old count. An empty old list skips the removal notice.
     */
    public final void replaceItems(List list) {
        List<HttpBeanDownloadRecord> records = (List<HttpBeanDownloadRecord>) this.records;
        if (records.size() > 0) {
            notifyItemRangeRemoved(0, getItemCount());
            records.clear();
        }
        records.addAll(list);
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fields are read into locals once, and the cast for each field depends on the mode chosen
        // in the switch.
        int mode = this.mode;
        Object labels = this.labels;
        Object secondaryItems = this.secondaryItems;
        Object selection = this.selection;
        switch (mode) {
            case 0:
                RecordHolder recordHolder = (RecordHolder)holder;
                ((AppCompatTextView) recordHolder.binding.f)
                        .setText(((List<HttpBeanDownloadRecord>) records).get(position).getDownloadTime());
                ((AppCompatTextView) recordHolder.binding.g)
                        .setText(((List<HttpBeanDownloadRecord>) records).get(position).getDownloadSource());
                ((AppCompatImageView) recordHolder.binding.d)
                        .setSelected(((List<Integer>) selection).contains(position));
                ((AppCompatImageButton) recordHolder.binding.c)
                        .setOnClickListener(new ItemClickListener(this, position,0));
                ((AppCompatImageView) recordHolder.binding.d).setOnClickListener(
                        new FolderClickListener(this, position, recordHolder,0));
                return;
            case 1:
                CardViewHolder cardViewHolder = (CardViewHolder)holder;
                ((AppCompatTextView) cardViewHolder.binding.titleView)
                        .setText(((List<HttpBeanDownloadRealData>) secondaryItems).get(position).getItemTitle());
                // In mode 1, labels is a String; titles containing the marker text are tinted
                // green only when that string equals "2".
                if("2".equals(((String) labels))
                        && ((List<HttpBeanDownloadRealData>) secondaryItems).get(position).getItemTitle().contains("有音频")){
                    ((AppCompatTextView) cardViewHolder.binding.titleView).
                            setTextColor(Color.parseColor("#8BC34A"));
                }
                // throttleFirst keeps only the first click in each one-second window, so double
                // taps fire the action once.
                RxView.clicks((CardView) cardViewHolder.binding.card)
                        .throttleFirst(1000,TimeUnit.MILLISECONDS)
                        .subscribe(new ItemActionConsumer(this,position,4))
                        .isDisposed();
                return;
            default:
                final playerui.SettingsViewHolder settingsViewHolder = (playerui.SettingsViewHolder)holder;
                View itemView = settingsViewHolder.itemView;
                RecyclerView.LayoutParams layoutParams;
                // Rows the player cannot use are collapsed to a 0 by 0 size instead of being
                // removed, so positions still index the label arrays.
                if (isOptionEnabled(position)) {
                    layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new RecyclerView.LayoutParams(0, 0);
                }
                itemView.setLayoutParams(layoutParams);
                settingsViewHolder.mainText.setText(((String[])labels)[position]);

                String subtext = ((String[])secondaryItems)[position];
                TextView textView = settingsViewHolder.subText;
                // A null entry hides the view. A non-null entry does not set it back to visible,
                // so a recycled row keeps any earlier GONE.
                if (subtext == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(subtext);
                }

                Drawable icon = ((Drawable[])selection)[position];
                ImageView imageView = settingsViewHolder.iconView;
                if (icon == null) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageDrawable(icon);
                }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode){
            case 0:
                // Each required child is looked up in turn, and id tracks the last one tried so
                // the exception names the first missing view.
                View inflate = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_download_record, parent, false);
                int id = R.id.item_download_record_ib_copy;
                AppCompatImageButton appCompatImageButton =
                        (AppCompatImageButton) AppUtils2.findChildViewById(inflate, R.id.item_download_record_ib_copy);

                if (appCompatImageButton != null) {
                    id = R.id.item_download_record_img_select;
                    AppCompatImageView appCompatImageView =
                            (AppCompatImageView) AppUtils2.findChildViewById(inflate, R.id.item_download_record_img_select);

                    if (appCompatImageView != null) {
                        id = R.id.item_download_record_img_thumbnail;
                        AppCompatImageView appCompatImageView2 =
                                (AppCompatImageView) AppUtils2.findChildViewById(inflate, R.id.item_download_record_img_thumbnail);

                        if(appCompatImageView2 != null){
                            id = R.id.item_download_record_tv_date;
                            AppCompatTextView appCompatTextView =
                                    (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.item_download_record_tv_date);

                            if(appCompatTextView != null){
                                id = R.id.item_download_record_tv_url;
                                AppCompatTextView appCompatTextView2 =
                                        (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.item_download_record_tv_url);

                                if (appCompatTextView2 != null){
                                    androidx.appcompat.widget.v_2 binding = new androidx.appcompat.widget.v_2(
                                            (CardView) inflate, appCompatImageButton,
                                            appCompatImageView, appCompatImageView2,
                                            appCompatTextView, appCompatTextView2, 6);

                                    return new RecordHolder(binding);
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException(
                        "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            case 1:
                CardItemBinding cardItemBinding =
                        CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new CardViewHolder(cardItemBinding);
            default:
                // In mode 2, records is the settings popup, and its context is used to inflate the
                // rows.
                final playerui.SettingsPopup popup = (playerui.SettingsPopup)records;
                View itemView =
                        LayoutInflater.from(popup.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false);
                return new playerui.SettingsViewHolder(popup, itemView);

        }
    }

    @Override
    public final long getItemId(int position) {
        switch (mode){
            // Only settings rows use the position as a stable id.
            case 2:
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final int getItemCount() {
        switch (mode){
            case 0:
                return ((List<HttpBeanDownloadRecord>) records).size();
            case 1:
                return ((List<HttpBeanDownloadRealData>) secondaryItems).size();
            default:
                // Mode 2 counts rows by the labels array; the subtext and icon arrays are indexed
                // with the same positions, so they must be at least as long.
                return ((String[])labels).length;
        }
    }

    /**
     * Mode 1: labels is a String compared against "2" in binding, secondaryItems holds the
     * entries, and records holds the resolution host.
     */
    public MultiTypeDownloadAdapter(
            String position, List str, List data, com.torroro.save.ui.main.ResolutionMarker EventFactoryResolutionListenerWrapper) {
        mode = 1;
        labels = position;
        secondaryItems = str;
        selection = data;
        records = EventFactoryResolutionListenerWrapper;
    }

    // Whether the settings row at this position is shown for the current player's commands
    public final boolean isOptionEnabled(int position) {
        playerui.SettingsPopup popup = (playerui.SettingsPopup)records;
        // With no player attached, every settings row reports disabled and is collapsed.
        if (popup.player == null) {
            return false;
        } else {
            return switch (position) {
                case 0 -> ((media.PlayerBase) popup.player).isCommandAvailable(13);
                // Row 1 is shown only when both commands 30 and 29 are available.
                case 1 -> ((media.PlayerBase) popup.player).isCommandAvailable(30)
                        && ((media.PlayerBase) popup.player).isCommandAvailable(29);
                default -> true;
            };
        }
    }

    public MultiTypeDownloadAdapter(
            playerui.SettingsPopup settingsPopup, String[] adapterCallback, Drawable[] holder) {
        super();
        mode = 2;
        records = settingsPopup;
        labels = adapterCallback;
        // The subtext array starts with every entry null, so every subtext view is hidden until
        // entries are filled in.
        secondaryItems = new String[adapterCallback.length];
        selection = holder;
    }
}
