package com.torroro.save.ui.download;

import com.torroro.save.model.bean.HttpBeanDownloadOssData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//自定义dataList的类型
class DownloadService$1 extends TypeToken<List<HttpBeanDownloadOssData>> {
}
