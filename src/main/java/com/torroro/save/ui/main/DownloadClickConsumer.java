/*
 * Handles clicks on ResolutionDialog's audio and subtitle buttons. The dialog subscribes one
 * instance per button, with id 0 for audio and 1 for subtitles. The audio path reads the dialog's
 * download code. It then either hands the first audio entry to MainActivity as JSON or asks the
 * dialog to request a download in that entry's format. The subtitle path opens a nested fragment
 * over the decoded subtitle list.
 */
package com.torroro.save.ui.main;

import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.torroro.save.model.bean.HttpBeanDownloadRealDataAll;

import com.google.gson.Gson;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public final class DownloadClickConsumer implements Consumer {
    public final int id;
    public final HttpBeanDownloadRealDataAll downloadData;
    public final ResolutionDialog dialog;

    public DownloadClickConsumer(ResolutionDialog resolutionDialog, HttpBeanDownloadRealDataAll httpBeanDownloadRealDataAll, int id) {
        this.id = id;
        this.dialog = resolutionDialog;
        this.downloadData = httpBeanDownloadRealDataAll;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int i = this.id;
        HttpBeanDownloadRealDataAll httpBeanDownloadRealDataAll = this.downloadData;
        ResolutionDialog resolutionDialog = this.dialog;
        switch (i) {
            case 0:
                String downloadCode = resolutionDialog.httpBean.getDownloadCode();
                // Reading index 0 relies on the dialog hiding the audio button when the audio list
                // is null or empty.
                HttpBeanDownloadRealData httpBeanDownloadRealData = httpBeanDownloadRealDataAll.getAudio().get(0);
                // The download code must be non-null, since a switch on a null String throws
                // NullPointerException.
                switch (downloadCode) {
                    case "4":
                    case "2":
                    case "6":
                        ArrayList audioList = new ArrayList();
                        audioList.add(httpBeanDownloadRealData);
                        String json = new Gson().toJson(audioList);
                        ((MainActivity) resolutionDialog.activity).startDownload(2, json);
                        resolutionDialog.dismiss();
                        return;
                    // Code 3 keeps the dialog open and passes a null resolution, so
                    // requestDownload sends the format alone, e.g. m4a.
                    case "3":
                        String format = httpBeanDownloadRealData.getFormat();
                        resolutionDialog.requestDownload(resolutionDialog.url, null, format, null);
                        return;
                    default:
                        return;
                }
            default:
                new DialogBindingFragment(httpBeanDownloadRealDataAll.getSub_list(), resolutionDialog, 1).show(resolutionDialog.getParentFragmentManager(), "SubtitleDialog");
                return;
        }
    }
}
