/*
 * Runs the action for a throttled item click, using type to tell which adapter the click came from
 * and casting that adapter and its fields to the concrete types each branch needs. Types 0 to 4
 * serve the area-code, horizontal-wallpaper, home-vertical, product and multi-type download
 * adapters; every other type is treated as a DownloadAdapter. Each branch reads the item at
 * position from the adapter's list at click time, so a list changed after binding yields whatever
 * now sits at that index.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torroro.save.model.bean.BeanAreaCode;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.torroro.save.model.bean.HttpBeanProduct;
import com.torroro.save.model.bean.HttpBeanVerticalWallpaper;
import com.torroro.save.ui.login.AreaCodeActivity;
import com.torroro.save.ui.main.DialogBindingFragment;
import com.torroro.save.ui.main.MainActivity;
import com.torroro.save.ui.main.ResolutionDialog;
import com.torroro.save.ui.mine.member.MemberActivity;
import com.torroro.save.ui.mine.member.PayDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

/** Handles throttled item clicks for several adapters; {@link #type} selects the adapter. */
public final class ItemActionConsumer implements Consumer {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public ItemActionConsumer(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                AreaCodeAdapter areaCodeAdapter = (AreaCodeAdapter) adapter;
                String code = ((BeanAreaCode) areaCodeAdapter.items.get(position)).getCode();
                // The callback must be the AreaCodeActivity itself, since it is cast to one to set
                // the result and finish.
                Activity activity = (AreaCodeActivity) areaCodeAdapter.callback;
                Intent intent = new Intent();
                intent.putExtra("areaCode", code);
                // The picked code travels back under the "areaCode"
                // extra.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            case 1:
                HorizontalWallpaperAdapter horizontalWallpaperAdapter = (HorizontalWallpaperAdapter) adapter;
                HttpBeanVerticalWallpaper.HorizontalWallpaper horizontalWallpaper = horizontalWallpaperAdapter.wallpapers.get(position);
                horizontalWallpaperAdapter.host.openWallpaperDetails(horizontalWallpaper);
                return;
            case 2:
                HomeVerticalAdapter homeVerticalAdapter = (HomeVerticalAdapter) adapter;
                HttpBeanVerticalWallpaper verticalWallpaper = (HttpBeanVerticalWallpaper) homeVerticalAdapter.items.get(position);
                homeVerticalAdapter.listener.openWallpaperTheme(verticalWallpaper);
                return;
            case 3:
                ProductAdapter productAdapter = (ProductAdapter) adapter;
                HttpBeanProduct product = productAdapter.products.get(position);
                MemberActivity memberActivity = (MemberActivity) productAdapter.listener;
                // Looking up the "PayDialog" tag first keeps a second tap from stacking another
                // PayDialog while one is already added.
                if (memberActivity.getSupportFragmentManager().findFragmentByTag("PayDialog") == null) {
                    new PayDialog(product).show(memberActivity.getSupportFragmentManager(), "PayDialog");
                }
                return;
            case 4:
                MultiTypeDownloadAdapter multiTypeDownloadAdapter = (MultiTypeDownloadAdapter) adapter;
                // In this mode the adapter's fields hold dialog state: selection holds audio
                // entries, records the ResolutionDialog, labels the download type and
                // secondaryItems the choices the rows show.
                List audioCandidates = (List) multiTypeDownloadAdapter.selection;
                // Only the first audio entry is used; an empty list leaves audioData null.
                HttpBeanDownloadRealData audioData = audioCandidates.size() != 0 ? (HttpBeanDownloadRealData) audioCandidates.get(0) : null;
                ResolutionDialog resolutionDialog = (ResolutionDialog) multiTypeDownloadAdapter.records;
                String downloadType = (String) multiTypeDownloadAdapter.labels;
                HttpBeanDownloadRealData selectedData = (HttpBeanDownloadRealData) ((List) multiTypeDownloadAdapter.secondaryItems).get(position);
                switch (downloadType) {
                    case "2":
                    case "4":
                    case "6":
                        ArrayList downloadList = new ArrayList<>();
                        // For types "4" and "6", a video-only choice gets the first audio URL
                        // attached; type "2" never does, and neither does a missing audio entry.
                        if (!"2".equals(downloadType) && selectedData.isVideoOnly() && audioData != null) {
                            selectedData.setAudioUrl(audioData.getUrl());
                        }
                        HttpBeanDownloadRealData subtitleData = resolutionDialog.selectedItem;
                        if (subtitleData != null) {
                            selectedData.setSubtitleUrl(subtitleData.getUrl());
                        }
                        downloadList.add(selectedData);
                        // The single chosen entry goes out as a one-element JSON array to
                        // MainActivity.startDownload, and then the dialog closes.
                        String json = new Gson().toJson(downloadList);
                        ((MainActivity) resolutionDialog.activity).startDownload(2, json);
                        resolutionDialog.dismiss();
                        break;
                    case "3":
                        // Type "3" sends formats rather than URLs: the chosen video format plus
                        // the first audio format and the chosen subtitle format, each null when
                        // absent, go to requestDownload with the dialog's url.
                        String videoFormat = selectedData.getFormat();
                        String audioFormat = audioData != null ? audioData.getFormat() : null;
                        HttpBeanDownloadRealData chosenSubtitle = resolutionDialog.selectedItem;
                        String subtitleFormat = chosenSubtitle != null ? chosenSubtitle.getFormat() : null;
                        resolutionDialog.requestDownload(resolutionDialog.url, videoFormat, audioFormat, subtitleFormat);
                        break;
                    default:
                        // Any other download type ignores the click.
                        break;
                }
                return;
            default:
                DownloadAdapter downloadAdapter = (DownloadAdapter) adapter;
                HttpBeanDownloadRealData itemData = (HttpBeanDownloadRealData) downloadAdapter.items.get(position);
                DialogBindingFragment dialogBindingFragment = (DialogBindingFragment) downloadAdapter.listener;
                // The fragment's extra must be the ResolutionDialog; the picked item becomes its
                // subtitle choice, which case 4 later reads as selectedItem, and the button shows
                // the item's title.
                ResolutionDialog targetDialog = (ResolutionDialog) dialogBindingFragment.extra;
                targetDialog.selectedItem = itemData;
                targetDialog.binding.btnSubtitle.setText(itemData.getItemTitle());
                dialogBindingFragment.dismiss();
                return;
        }
    }
}
