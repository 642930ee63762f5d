/*
 * Shows a vertical list of wallpaper groups. Position 0 is a top block with a title and three
 * preview images, and every later position is a titled row that holds its own horizontal list.
 * setItems replaces the whole list, the view type decides which layout onCreateViewHolder
 * inflates, and onBindViewHolder fills that layout from items. Clicks are throttled to one per
 * second. Top-block clicks go to ItemClickConsumer and row-title clicks go to ItemActionConsumer,
 * and both take this adapter. The listener and request options are shared with every nested
 * HorizontalWallpaperAdapter.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHomeVerticalBodyBinding;
import app.binding.ItemHomeVerticalTopBinding;
import util.AppUtils2;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding4.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HomeVerticalAdapter extends RecyclerView.Adapter {
    /**
     * Holds HttpBeanVerticalWallpaper objects. The click consumers read this list when a click
     * arrives, so they see whatever setItems last stored.
     */
    public final ArrayList items;

    /**
     * Glide options applied to every image load here and passed on to each nested row adapter.
     */
    public final RequestOptions requestOptions;
    public final HorizontalHost listener;

    public HomeVerticalAdapter(HorizontalHost listener, RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        this.listener = listener;
        this.items = new ArrayList();
    }

    public void setItems(List list) {
        // Must run before clear(), while getItemCount still reports the old size. After clear() it
        // would report 0, and no removal would be signalled.
        notifyItemRangeRemoved(0, getItemCount());
        this.items.clear();
        this.items.addAll(list);
        // Reports the new range as inserted after the removal above;
        // RecyclerView receives both notices in this order.
        notifyItemRangeInserted(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // the first item is shown as the top block, all others as horizontal rows
    @Override
    public int getItemViewType(int i) {
        return i != 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 0 needs seven child views. id holds the view currently being looked up, so when a
        // lookup returns null the exception names the first missing view.
        if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_vertical_top, viewGroup, false);
            int id = R.id.itemHomeVerticalTop_img_0;
            AppCompatImageView image0 = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalTop_img_0);
            if (image0 != null) {
                id = R.id.itemHomeVerticalTop_img_1;
                AppCompatImageView image1 = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalTop_img_1);
                if (image1 != null) {
                    id = R.id.itemHomeVerticalTop_img_2;
                    AppCompatImageView image2 = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalTop_img_2);
                    if (image2 != null) {
                        id = R.id.itemHomeVerticalTop_img_crown0;
                        AppCompatImageView crown0 = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalTop_img_crown0);
                        if (crown0 != null) {
                            id = R.id.itemHomeVerticalTop_img_crown1;
                            AppCompatImageView crown1 = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalTop_img_crown1);
                            if (crown1 != null) {
                                id = R.id.itemHomeVerticalTop_img_crown2;
                                AppCompatImageView crown2 = (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalTop_img_crown2);
                                if (crown2 != null) {
                                    id = R.id.itemHomeVerticalTop_tv_title;
                                    AppCompatTextView title = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalTop_tv_title);
                                    if (title != null) {
                                        return new TopViewHolder(new ItemHomeVerticalTopBinding((ConstraintLayout) view, image0, image1, image2, crown0, crown1, crown2, title, 4));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Any type other than 0 gets the body layout, which needs a RecyclerView and a title.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_vertical_body, viewGroup, false);
        int id = R.id.itemHomeVerticalBody_recyclerView;
        RecyclerView recyclerView = (RecyclerView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalBody_recyclerView);
        if (recyclerView != null) {
            id = R.id.itemHomeVerticalBody_tv_title;
            AppCompatTextView title = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.itemHomeVerticalBody_tv_title);
            if (title != null) {
                return new BodyViewHolder(new ItemHomeVerticalBodyBinding((ConstraintLayout) view, recyclerView, title, 13));
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The top block reads items.get(0) rather than position i. Its horizontal list must hold
        // at least three entries, because with fewer, get(1) or get(2) throws
        // IndexOutOfBoundsException.
        if (viewHolder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) viewHolder;
            topViewHolder.binding.title.setText(((HttpBeanVerticalWallpaper) this.items.get(0)).getName());
            AppUtils2.glideWith(topViewHolder.binding.image0).load(((HttpBeanVerticalWallpaper) this.items.get(0)).getHorizontalWallpaperList().get(0).getUrlMin()).apply(this.requestOptions).into(topViewHolder.binding.image0);
            AppUtils2.glideWith(topViewHolder.binding.image1).load(((HttpBeanVerticalWallpaper) this.items.get(0)).getHorizontalWallpaperList().get(1).getUrlMin()).apply(this.requestOptions).into(topViewHolder.binding.image1);
            AppUtils2.glideWith(topViewHolder.binding.image2).load(((HttpBeanVerticalWallpaper) this.items.get(0)).getHorizontalWallpaperList().get(2).getUrlMin()).apply(this.requestOptions).into(topViewHolder.binding.image2);
            // A crown is shown only when the download type equals the string "1". Any other value
            // sets it INVISIBLE, which keeps its layout space.
            topViewHolder.binding.crown0.setVisibility(((HttpBeanVerticalWallpaper) this.items.get(0)).getHorizontalWallpaperList().get(0).getDownloadType().equals("1") ? View.VISIBLE : View.INVISIBLE);
            topViewHolder.binding.crown1.setVisibility(((HttpBeanVerticalWallpaper) this.items.get(0)).getHorizontalWallpaperList().get(1).getDownloadType().equals("1") ? View.VISIBLE : View.INVISIBLE);
            topViewHolder.binding.crown2.setVisibility(((HttpBeanVerticalWallpaper) this.items.get(0)).getHorizontalWallpaperList().get(2).getDownloadType().equals("1") ? View.VISIBLE : View.INVISIBLE);
            // throttleFirst passes the first click and drops the others for the next 1000 ms. The
            // returned Disposable is not stored, so nothing here disposes these subscriptions.
            // Index 0 is the title and 1 to 3 are the images, matching ItemClickConsumer.
            RxView.clicks(topViewHolder.binding.title).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ItemClickConsumer(this, 0)).isDisposed();
            RxView.clicks(topViewHolder.binding.image0).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ItemClickConsumer(this, 1)).isDisposed();
            RxView.clicks(topViewHolder.binding.image1).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ItemClickConsumer(this, 2)).isDisposed();
            RxView.clicks(topViewHolder.binding.image2).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ItemClickConsumer(this, 3)).isDisposed();
        } else {
            BodyViewHolder bodyViewHolder = (BodyViewHolder) viewHolder;
            bodyViewHolder.binding.title.setText(((HttpBeanVerticalWallpaper) this.items.get(i)).getName());
            // A new layout manager and a new HorizontalWallpaperAdapter are made on every bind, so
            // a recycled holder is fully repointed at item i's wallpapers.
            bodyViewHolder.binding.recyclerView.setLayoutManager(new LinearLayoutManager(bodyViewHolder.itemView.getContext(), RecyclerView.HORIZONTAL, false));
            bodyViewHolder.binding.recyclerView.setAdapter(new HorizontalWallpaperAdapter(this.listener, this.requestOptions, ((HttpBeanVerticalWallpaper) this.items.get(i)).getHorizontalWallpaperList()));
            // i is captured at bind time, so the consumer receives the position the row had when
            // it was bound.
            RxView.clicks(bodyViewHolder.binding.title).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new ItemActionConsumer(this, i, 2)).isDisposed();
        }
    }
}
