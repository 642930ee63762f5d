/*
 * Updates the Mine screen's views from LiveData values, with kind choosing which value is
 * expected: 0 a Boolean refresh state, 1 user info for the nickname, anything else account info
 * for membership, flow and download count.
 */
package app.mine;

import androidx.lifecycle.Observer;

import com.torroro.save.R;
import com.torroro.save.model.bean.HttpBeanAccountInfo;
import com.torroro.save.model.bean.HttpBeanUserInfo;
import com.torroro.save.ui.mine.MineFragment;

public final class MineInfoObserver implements Observer {
    public final int kind;
    public final MineFragment fragment;

    public MineInfoObserver(MineFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean refreshing = (Boolean) obj;
                this.fragment.binding.refreshLayout.setRefreshing(refreshing.booleanValue());
                return;
            case 1:
                HttpBeanUserInfo userInfo = (HttpBeanUserInfo) obj;
                this.fragment.binding.nicknameText.setText(userInfo.getNickname());
                return;
            default:
                HttpBeanAccountInfo accountInfo = (HttpBeanAccountInfo) obj;
                MineFragment mineFragment = this.fragment;
                // Comparing from the literal means a null status falls to the member branch
                // instead of throwing.
                if ("0".equals(accountInfo.getStatus())) {
                    mineFragment.binding.memberStatusText.setText(mineFragment.getString(R.string.notYetAMember));
                    mineFragment.binding.memberActionText.setText("立即开通");
                    mineFragment.binding.memberImage.setImageResource(R.drawable.mine_member_open);
                } else {
                    // Members see their expiry date and a renew label in place of the
                    // not-yet-a-member text.
                    mineFragment.binding.memberStatusText.setText(accountInfo.getMemberExpiredDate());
                    mineFragment.binding.memberActionText.setText("立即续费");
                    mineFragment.binding.memberImage.setImageResource(R.drawable.mine_member_renewal);
                }
                // The 0.## pattern drops trailing zeros and keeps at most two decimals: 3.0 shows
                // as 3 MB, 12.5 as 12.5 MB, 1.236 as 1.24 MB.
                mineFragment.binding.flowText.setText(new java.text.DecimalFormat("0.##").format(accountInfo.getFlow()) + " MB");
                mineFragment.binding.downloadCountText.setText(String.valueOf(accountInfo.getAvailableDownCount()));
                return;
        }
    }
}
