/*
 * Inflates the mine tab's layout and finds its views: the pull-to-refresh wrapper, the user's
 * nickname, member status and action, member image, flow and download-count text, and the menu
 * rows for member, records, service, share, user data and settings. Instances come only from
 * inflate, and the private constructor runs each lookup once on the new root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroro.save.R;

/**
 * Views of fragment_mine.
 */
public final class FragmentMineBinding {

    /**
     * The inflated layout's root, a pull-to-refresh wrapper.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout root;

    /**
     * Found by id on root. findViewById also matches root itself, so if the root carries
     * mine_refresh, this field and root are the same view.
     */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final androidx.appcompat.widget.AppCompatTextView nicknameText;
    public final androidx.appcompat.widget.AppCompatTextView memberStatusText;
    public final androidx.appcompat.widget.AppCompatTextView memberActionText;
    public final androidx.appcompat.widget.AppCompatImageView memberImage;
    public final androidx.appcompat.widget.AppCompatTextView flowText;
    public final androidx.appcompat.widget.AppCompatTextView downloadCountText;
    public final androidx.appcompat.widget.AppCompatTextView memberText;
    public final androidx.appcompat.widget.AppCompatTextView recordsText;
    public final androidx.appcompat.widget.AppCompatTextView serviceText;
    public final androidx.appcompat.widget.AppCompatTextView shareText;
    public final androidx.appcompat.widget.AppCompatTextView userDataText;
    public final androidx.appcompat.widget.AppCompatTextView setUpText;

    /**
     * An id the layout lacks leaves its field null, so any change to fragment_mine's ids must be
     * matched here.
     */
    private FragmentMineBinding(androidx.swiperefreshlayout.widget.SwipeRefreshLayout root) {
        this.root = root;
        refreshLayout = root.findViewById(R.id.mine_refresh);
        nicknameText = root.findViewById(R.id.mine_tv_nickname);
        memberStatusText = root.findViewById(R.id.mine_tv_member_status);
        memberActionText = root.findViewById(R.id.mine_tv_member_action);
        memberImage = root.findViewById(R.id.mine_img_member);
        flowText = root.findViewById(R.id.mine_tv_flow);
        downloadCountText = root.findViewById(R.id.mine_tv_download_count);
        memberText = root.findViewById(R.id.mine_tv_member);
        recordsText = root.findViewById(R.id.mine_tv_records);
        serviceText = root.findViewById(R.id.mine_tv_service);
        shareText = root.findViewById(R.id.mine_tv_share);
        userDataText = root.findViewById(R.id.mine_tv_user_data);
        setUpText = root.findViewById(R.id.mine_tv_set_up);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent and attach go straight to LayoutInflater. With attach true, inflate returns
        // parent rather than the new layout, so the cast and lookups then act on parent.
        return new FragmentMineBinding((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) inflater.inflate(R.layout.fragment_mine, parent, attach));
    }

    public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
        return root;
    }
}
