/*
 * Handles list responses for the main screen. Type 0 parses the data as video types, any other
 * type parses it as series, and index picks which view-model holder receives the list. For every
 * type, a failure shows the server message as a toast.
 */
package com.torroro.save.ui.main;

import com.torroro.save.model.bean.HttpBean;

import api.HttpCallback;
import json.JsonParser;
import util.AppUtils2;

import java.util.List;

/**
 * MainDataListener：数据监听器
 */
public final class MainDataListener implements HttpCallback {
    public final MainActivity activity;
    public final int index;
    public final int type;

    public MainDataListener(MainActivity activity, int index, int type) {
        this.type = type;
        this.activity = activity;
        this.index = index;
    }


    @Override
    public void onSuccess(HttpBean httpBean) {
        switch (type) {
            case 0:
                // Parsing happens before the index check, so index 0 parses the list and stores
                // nothing. An index outside 0 to 2 is also ignored.
                JsonParser parser = new JsonParser();
                List types =
                        (List) parser.fromJsonList(
                                httpBean.getDataJson(),
                                activity.videoTypeListType
                        );
                switch (index) {
                    case 0:
                        break;
                    case 1:
                        activity.viewModel.firstVideoTypes.g(types);
                        break;
                    case 2:
                        activity.viewModel.secondVideoTypes.g(types);
                }
                break;
            default:
                JsonParser seriesParser = new JsonParser();
                List series =
                        (List) seriesParser.fromJsonList(
                                httpBean.getDataJson(),
                                activity.seriesTypeListType
                        );
                // For series the roles swap: index 0 feeds firstSeriesTypes, and index 1 stores
                // nothing.
                switch (index) {
                    case 0:
                        activity.viewModel.firstSeriesTypes.g(series);
                        break;
                    case 1:
                        break;
                    case 2:
                        activity.viewModel.secondSeriesTypes.g(series);
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpBean httpBean) {
        // Every type, listed or not, reaches the same toast, shown in the context of the
        // activity's root view.
        switch (type) {
            default:
            case 0:
            case 1:
                // 错误信息输出
                AppUtils2.showToast(activity.binding.getRoot().getContext(), httpBean.getMessage());
                break;
        }
    }
}
