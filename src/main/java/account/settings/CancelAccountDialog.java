package account.settings;

import com.torroro.save.ui.mine.set.CancelAccountFragment;

/**
 * Cancel account (settings): the dialog form of CancelAccountFragment (area code, phone, SMS code;
 * /us/sms/code/log/out/user, then /us/log/out/user signs out).
 */
public class CancelAccountDialog extends CancelAccountFragment {
}
