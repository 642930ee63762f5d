package com.torroro.save.ui.mine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torroro.save.model.bean.HttpBeanAliPayOrder;
import com.torroro.save.model.bean.HttpBeanUserInfo;
import com.torroro.save.model.bean.HttpBeanWechatPayOrder;

/**
 * The view model of the Mine tab's own screens (personal centre, download records, member page and
 * its pay dialog); each screen gets its own instance.
 */
public class MineViewModel extends ViewModel {
    /** Shows or hides the waiting dialog / the spinner. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * Personal centre: whether the save button is enabled.
     */
    public final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();
    /**
     * Personal centre: the member info reply.
     */
    public final MutableLiveData<HttpBeanUserInfo> userInfo = new MutableLiveData<>();
    /** Download records: the first page (refresh) or a further page has arrived. */
    public final MutableLiveData<Boolean> firstDone = new MutableLiveData<>();
    /**
     * The page number comes from RecordFragment; this only signals a further page.
     */
    public final MutableLiveData<Boolean> secondDone = new MutableLiveData<>();
    /** Pay dialog: the pay button's state and the created (unpaid) order. */
    public final MutableLiveData<Boolean> payEnabled = new MutableLiveData<>();
    /**
     * MemberActivity and its PayDialog share one instance, because the dialog asks the activity's
     * provider.
     */
    public final MutableLiveData<HttpBeanWechatPayOrder> wechatPayOrder = new MutableLiveData<>();
    public final MutableLiveData<HttpBeanAliPayOrder> aliPayOrder = new MutableLiveData<>();
}
