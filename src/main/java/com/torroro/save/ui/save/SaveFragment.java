package com.torroro.save.ui.save;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torroro.save.model.bean.BeanEventLink;
import com.torroro.save.ui.download.DownloadFragment;

import api.ApiClient;
import api.ApiService;
import app.save.ui.SaveCallback;
import app.save.ui.SaveConsumer;

/**
 * The Save tab: DownloadFragment's screen (its view code and wiring) with the app/save/ui handlers.
 */
public class SaveFragment extends DownloadFragment {
    public static int flag;

    /** The link as typed (SaveConsumer stores it). */
    public String link = "";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests page 1 of the slideshow after DownloadFragment has set up the view.
        ApiClient.getInstance().subscribeMode1(ApiService.service.getSlideshowPage(1), new SaveCallback(this, 3));
    }

    /** A wallpaper's link to save (MainActivity receives the event); an empty link clears the field. */
    public void onEventLink(BeanEventLink event) {
        // The field is set even to an empty link, which clears it.
        binding.linkInput.setText(event.getLink());
        // Runs the same path as SaveConsumer kind 2 does for its own events, passing Unit as a
        // click stream would.
        if (!event.getLink().isEmpty()) new SaveConsumer(this, 2).accept(kotlin.Unit.INSTANCE);
    }
}
