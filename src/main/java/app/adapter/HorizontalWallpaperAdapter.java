/*
 * Shows a horizontal strip of wallpaper thumbnails. Each bind loads the item's small image URL
 * with the shared request options and shows a crown badge only for one download type. It sends
 * throttled taps to ItemActionConsumer, which receives the adapter and position so it can reach
 * host and wallpapers. The list is stored as passed, and getItemCount reads that same list.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding4.view.RxView;

import app.binding.HorizontalItemBinding;
import util.AppUtils2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class HorizontalWallpaperAdapter extends RecyclerView.Adapter {
    public final HorizontalHost host;
    /**
     * These options are applied to every thumbnail load, so all cells share the same Glide
     * settings.
     */
    public final RequestOptions requestOptions;
    public final List<HttpBeanVerticalWallpaper.HorizontalWallpaper> wallpapers;

    public HorizontalWallpaperAdapter(
            HorizontalHost host, RequestOptions requestOptions,
            List<HttpBeanVerticalWallpaper.HorizontalWallpaper> wallpapers) {
        this.host = host;
        this.requestOptions = requestOptions;
        this.wallpapers = wallpapers;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HorizontalViewHolder horizontalViewHolder = (HorizontalViewHolder)holder;
        AppUtils2.glideWith(horizontalViewHolder.binding.wallpaperView)
                .load((wallpapers).get(position).getUrlMin())
                .apply(requestOptions)
                .into(horizontalViewHolder.binding.wallpaperView);

        int visibility;
        // The crown shows only when the download type is exactly "1". INVISIBLE rather than GONE
        // keeps the badge's space, and both branches set the state, so a recycled cell never keeps
        // an old badge.
        if(wallpapers.get(position).getDownloadType().equals("1")){
            visibility = View.VISIBLE;
        }else {
            visibility = View.INVISIBLE;
        }
        horizontalViewHolder.binding.crownView.setVisibility(visibility);

        // throttleFirst passes the first tap and drops any others within the next 1000 ms, so a
        // quick double tap triggers the action once.
        RxView.clicks(horizontalViewHolder.binding.wallpaperView)
                .throttleFirst(1000,TimeUnit.MILLISECONDS)
                .subscribe(new ItemActionConsumer(this,position, 1))
                .isDisposed();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_home_horizontal, parent, false);
        // id follows each lookup, so the exception names the missing view: the crown is checked
        // first, then the wallpaper image.
        int id = R.id.itemHomeHorizontal_img_crown;
        AppCompatImageView crownImage =
                (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemHomeHorizontal_img_crown);

        if(crownImage != null){
            id = R.id.itemHomeHorizontal_img_wallpaper;
            AppCompatImageView wallpaperImage =
                    (AppCompatImageView) AppUtils2.findChildViewById(view, R.id.itemHomeHorizontal_img_wallpaper);

            if(wallpaperImage != null){
                HorizontalItemBinding binding = new HorizontalItemBinding(
                        (ConstraintLayout) view, crownImage, wallpaperImage,0);

                return new HorizontalViewHolder(binding);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final int getItemCount() {
        return wallpapers.size();
    }
}
