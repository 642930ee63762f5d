package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * The home tab's state, shared by its two pages (activity-scoped): per page the loading flag and
 * the rows; and the flag that asks for login.
 */
public final class HomeViewModel extends ViewModel {

    /**
     * One loading flag per page; null until that page first sets it.
     */
    public final MutableLiveData<Boolean> stateTypeOne = new MutableLiveData<>();

    public final MutableLiveData<Boolean> stateTypeTwo = new MutableLiveData<>();

    /**
     * Raw List: element types are not checked, so observers cast the rows.
     */
    public final MutableLiveData<List> listTypeOne = new MutableLiveData<>();

    public final MutableLiveData<List> listTypeTwo = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loginRequired = new MutableLiveData<>();
}
