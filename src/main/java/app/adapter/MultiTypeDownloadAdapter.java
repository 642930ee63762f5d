/*
 * Serves two list layouts from one adapter, fixed by which constructor ran: mode 0 shows download
 * records with copy and select controls, mode 1 shows download entry cards. The four Object fields
 * change meaning with the mode, so every read casts them to the type that mode stored.
 * getItemCount, onCreateViewHolder and onBindViewHolder all switch on mode the same way. Record
 * taps go to ItemClickListener and FolderClickListener, and card taps go to ItemActionConsumer,
 * each given the adapter and position.
 */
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

import com.google.android.material.color.MaterialColors;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.torroro.save.model.bean.HttpBeanDownloadRecord;
import com.jakewharton.rxbinding4.view.RxView;

import app.binding.ItemDownloadRecordBinding;
import app.card.CardItemBinding;
import util.AppUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MultiTypeDownloadAdapter extends RecyclerView.Adapter {

    // 0: download records, 1: download entries, 2: player settings list
    public final int mode;
    /**
     * In mode 0 this is a list of HttpBeanDownloadRecord; in mode 1 it is the resolution host.
     */
    public final Object records;
    /**
     * In mode 1 this holds the entries shown as cards, the video entries; mode 0 starts it empty.
     */
    public final Object secondaryItems;
    /**
     * In mode 0 this holds the positions of selected records as Integers, checked on bind; in mode
     * 1 it holds the audio entries.
     */
    public final Object selection;
    /**
     * In mode 0 this is the record host activity; in mode 1 it is the download type string that
     * the bind compares with "2".
     */
    public final Object labels;

    /**
     * Mode 0 starts with empty lists, and records is filled later by appendItems or replaceItems.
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
     * They are reported as inserted, the count being the appended count.
     */
    public final void appendItems(List list) {
        ((List<HttpBeanDownloadRecord>) records).addAll(list);
        // Both this method and replaceItems cast records to a list, so they apply only in mode 0;
        // in mode 1 records holds the resolution host and the cast throws.
        notifyItemRangeInserted(getItemCount() - list.size(), list.size());
    }

    /**
     * Removal is reported before the clear because getItemCount reads the same list. With 0 old
     * and 4 new records, the removal is skipped and only positions 0 to 3 are inserted.
     */
    public final void replaceItems(List list) {
        List<HttpBeanDownloadRecord> records = (List<HttpBeanDownloadRecord>) this.records;
        if (records.size() > 0) {
            notifyItemRangeRemoved(0, getItemCount());
            records.clear();
        }
        records.addAll(list);
        notifyItemRangeInserted(0, getItemCount());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        Object labels = this.labels;
        Object secondaryItems = this.secondaryItems;
        Object selection = this.selection;
        switch (mode) {
            case 0:
                RecordHolder recordHolder = (RecordHolder)holder;
                recordHolder.binding.dateText
                        .setText(((List<HttpBeanDownloadRecord>) records).get(position).getDownloadTime());
                recordHolder.binding.urlText
                        .setText(((List<HttpBeanDownloadRecord>) records).get(position).getDownloadSource());
                // A row shows as selected when its position is in selection. Because selection
                // stores indices, not records, it refers to whatever record currently sits at that
                // index.
                recordHolder.binding.selectImage
                        .setSelected(((List<Integer>) selection).contains(position));
                // Listeners are set again on every bind so recycled rows act on their current
                // position.
                recordHolder.binding.copyButton
                        .setOnClickListener(new ItemClickListener(this, position,0));
                recordHolder.binding.selectImage.setOnClickListener(
                        new FolderClickListener(this, position, recordHolder,0));
                return;
            default:
                CardViewHolder cardViewHolder = (CardViewHolder)holder;
                cardViewHolder.binding.titleView
                        .setText(((List<HttpBeanDownloadRealData>) secondaryItems).get(position).getItemTitle());
                // Titles containing 有音频 turn green only when the download type is "2"; a null type
                // just fails the check, because "2".equals(null) is false.
                if("2".equals(((String) labels))
                        && ((List<HttpBeanDownloadRealData>) secondaryItems).get(position).getItemTitle().contains("有音频")){
                    cardViewHolder.binding.titleView.
                            setTextColor(Color.parseColor("#8BC34A"));
                } else {
                    // A recycled row may still be green from an earlier entry.
                    cardViewHolder.binding.titleView.setTextColor(MaterialColors.getColor(
                            cardViewHolder.binding.titleView, android.R.attr.textColorPrimary));
                }
                // Card taps pass through throttleFirst, so further taps within 1000 ms of an
                // accepted one are dropped before ItemActionConsumer runs.
                RxView.clicks(cardViewHolder.binding.card)
                        .throttleFirst(1000,TimeUnit.MILLISECONDS)
                        .subscribe(new ItemActionConsumer(this,position,4))
                        .isDisposed();
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used: mode alone picks the layout, so rows are never mixed in one
        // adapter.
        switch (mode){
            case 0:
                View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.item_download_record, parent, false);
                // id follows each lookup, so the exception names the first missing view, checked
                // in the order copy, select, thumbnail, date, url.
                int id = R.id.item_download_record_ib_copy;
                AppCompatImageButton copyButton =
                        (AppCompatImageButton) AppUtils2.findChildViewById(view, R.id.item_download_record_ib_copy);

                if (copyButton != null) {
                    id = R.id.item_download_record_img_select;
                    AppCompatImageView selectImage =
                            (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.item_download_record_img_select);

                    if (selectImage != null) {
                        id = R.id.item_download_record_img_thumbnail;
                        AppCompatImageView thumbnailImage =
                                (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.item_download_record_img_thumbnail);

                        if(thumbnailImage != null){
                            id = R.id.item_download_record_tv_date;
                            AppCompatTextView dateText =
                                    (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.item_download_record_tv_date);

                            if(dateText != null){
                                id = R.id.item_download_record_tv_url;
                                AppCompatTextView urlText =
                                        (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.item_download_record_tv_url);

                                if (urlText != null){
                                    ItemDownloadRecordBinding binding = new ItemDownloadRecordBinding(
                                            (CardView) view, copyButton,
                                            selectImage, thumbnailImage,
                                            dateText, urlText, 6);

                                    return new RecordHolder(binding);
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException(
                        "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            default:
                CardItemBinding cardItemBinding =
                        CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                return new CardViewHolder(cardItemBinding);
        }
    }

    /**
     * Counts records in mode 0 and the card entries in mode 1, matching the list that
     * onBindViewHolder indexes.
     */
    @Override
    public final int getItemCount() {
        switch (mode){
            case 0:
                return ((List<HttpBeanDownloadRecord>) records).size();
            default:
                return ((List<HttpBeanDownloadRealData>) secondaryItems).size();
        }
    }

    /**
     * This is the mode 1 constructor: the card rows come from videoEntries, and downloadType
     * decides the green highlight.
     */
    public MultiTypeDownloadAdapter(
            String downloadType, List videoEntries, List audioEntries, com.torroro.save.ui.main.ResolutionMarker resolutionHost) {
        mode = 1;
        labels = downloadType;
        secondaryItems = videoEntries;
        selection = audioEntries;
        records = resolutionHost;
    }

}
