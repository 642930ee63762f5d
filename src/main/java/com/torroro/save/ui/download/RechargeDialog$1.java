package com.torroro.save.ui.download;

import com.torroro.save.model.bean.HttpBeanAppControl;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//自定义dataList的类型
class RechargeDialog$1 extends TypeToken<List<HttpBeanAppControl>> {
}
