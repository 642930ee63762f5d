/*
 * Checks the download-record list and the member purchase page against the test backend, using a
 * fresh account per test. saveLink stores a link to a file under the backend's /media/ path, and
 * records() opens the record screen. Rows are read from RecyclerViews after row() lays them out.
 * The record test covers copying, deleting with and without a selection, and appending a page; the
 * member test walks the tabs, the pay dialog and both payment apps.
 */
package com.torroro.save.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torroro.save.R;
import com.torroro.save.ui.mine.member.MemberActivity;
import com.torroro.save.ui.mine.member.PayDialog;
import com.torroro.save.ui.mine.record.DownloadRecordActivity;
import com.torroro.save.ui.mine.record.RecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RecordAndMemberTest extends MineTestBase {

    private String saveLink(String file) throws Exception {
        String link = "http://127.0.0.1:" + backend.port() + "/media/" + file;
        // A reply code of "0" is required; any other code fails the test before the link is
        // returned.
        assertEquals("0", post("/newanalysisDowload/mobileAppFile/downloadFileOne", "{\"url\":\"" + link + "\"}").get("code").getAsString());
        return link;
    }

    private RecordFragment records() {
        DownloadRecordActivity activity = Robolectric.buildActivity(DownloadRecordActivity.class).setup().get();
        // The fragment is read from download_record_container of a fully set-up activity.
        return (RecordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.download_record_container);
    }

    @Test
    public void recordsListCopyAndDeleteASelection() throws Exception {
        newUser();
        String first = saveLink("sample.mp4");
        String last = saveLink("picture.png");
        RecordFragment list = records();
        waitFor(() -> list.adapter.getItemCount() == 2);
        // Row 0 holds the link saved last, so the list is newest first.
        View newest = row(list.binding.recyclerView, 0);
        assertEquals(last, ((TextView) newest.findViewById(R.id.item_download_record_tv_url)).getText().toString());

        newest.findViewById(R.id.item_download_record_ib_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(last, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        list.binding.deleteButton.performClick();
        // An empty selection is reported by a toast.
        waitFor(() -> "请选择要删除的记录".equals(ShadowToast.getTextOfLatestToast()));
        newest.findViewById(R.id.item_download_record_img_select).performClick();
        assertTrue(newest.findViewById(R.id.item_download_record_img_select).isSelected());
        // Waits 1100 ms of real time before the next delete click; the same pause separates the
        // repeated pay clicks below.
        pause(1100);
        // seen is taken before the delete, so the final check covers only the changes from the
        // delete and the appended page.
        java.util.List<String> seen = notices(list.adapter);
        list.binding.deleteButton.performClick();
        waitFor(() -> list.adapter.getItemCount() == 1 && "已删除1条记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(first, ((TextView) row(list.binding.recyclerView, 0).findViewById(R.id.item_download_record_tv_url)).getText().toString());
        // The server also holds one record, so the delete reached the backend and not only the
        // adapter.
        assertEquals(1, post("/us/member/download/record/page", "{}").getAsJsonArray("data").size());
        // The same one-record JSON array is fed back as page 1, giving the adapter another change
        // to report.
        list.showRecords(1, post("/us/member/download/record/page", "{}").getAsJsonArray("data").toString()); // a further page
        assertEquals(java.util.Arrays.asList("-0,2", "+0,1", "+1,1"), seen); // rows come in as inserted
    }

    @Test
    public void noRecordsShowsTheEmptyList() throws Exception {
        newUser();
        RecordFragment list = records();
        waitFor(() -> list.viewModel.firstDone.getValue() != null);
        assertEquals(View.VISIBLE, list.binding.emptyText.getVisibility());
    }

    @Test
    public void memberPageListsATabsProductsAndAPayAttemptStaysUnpaid() throws Exception {
        newUser();
        MemberActivity member = Robolectric.buildActivity(MemberActivity.class,
                new Intent(context(), MemberActivity.class).putExtra("CurrentItem", 1)).setup().get();
        waitFor(() -> member.adapter.getItemCount() == 1);
        View product = row(member.binding.recyclerView, 0);
        assertEquals("流量包 1GB", ((TextView) product.findViewById(R.id.item_member_product_tv_title)).getText().toString());
        member.binding.tabs.getTabAt(0).select();
        waitFor(() -> member.adapter.getItemCount() == 2);

        // Row 1 of the first tab's two products opens PayDialog with that product's title and
        // price.
        row(member.binding.recyclerView, 1).performClick();
        idle();
        PayDialog pay = (PayDialog) member.getSupportFragmentManager().findFragmentByTag("PayDialog");
        assertEquals("年度会员  ¥98.00", pay.binding.titleText.getText().toString());
        pay.binding.payButton.performClick();
        // The preselected payment choice checks for its app first and stops with a toast when the
        // app is missing.
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        ((RadioButton) pay.binding.root.findViewById(R.id.pay_rb_alipay)).setChecked(true);
        pause(1100);
        pay.binding.payButton.performClick();
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());
        // No order is created while the app is missing.
        assertNull(member.viewModel.aliPayOrder.getValue());

        // With Alipay installed the stand-in creates the order, which nothing ever pays.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // Registers the package with Robolectric's package manager so that the app counts as
        // installed.
        shadowOf(context().getPackageManager()).installPackage(alipay);
        pause(1100);
        pay.binding.payButton.performClick();
        waitFor(() -> member.viewModel.aliPayOrder.getValue() != null);
        // The created order's number starts with TS, and the dialog is closed once the order
        // exists.
        assertTrue(member.viewModel.aliPayOrder.getValue().getOrderNo().startsWith("TS"));
        assertNull(member.getSupportFragmentManager().findFragmentByTag("PayDialog"));
        // Creating the order alone leaves the account status at "0".
        assertEquals("0", post("/us/member/account", "{}").getAsJsonObject("data").get("status").getAsString());
    }
}
