/*
 * Covers the private folders: the password lock behind the Clip tab's folder tile, creating,
 * renaming and deleting folders, copying picked media into a folder, searching, renaming and
 * deleting its files, and moving a file from one folder to another. Helpers drive the UI as a user
 * would: more() taps a row's more button and then a popup menu item, confirm() fills the shown
 * dialog's field and presses OK, and rows() lays out a RecyclerView and reads each row's text. The
 * folders live on disk under root, so tests create and check files there directly and compare them
 * with what the list shows.
 */
package com.torroro.save.ui.clip.folder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mmkv.MMKV;
import com.torroro.save.AppTestBase;
import com.torroro.save.R;
import com.torroro.save.ui.clip.ClipFragment;
import com.torroro.save.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.FolderViewHolder;
import app.adapter.FolderDetailsViewHolder;

/** The private folders: the lock on the Clip tab's tile, the folder list, a folder's files, moving a file. */
public class FolderTest extends AppTestBase {
    private File root;

    /**
     * MMKV is initialized before any screen reads the stored password; root is the directory the
     * assertions inspect.
     */
    @Before
    public void setUp() {
        MMKV.initialize(context());
        root = new File(context().getFilesDir(), "folder");
        root.mkdirs();
    }

    @Test
    public void lockSetsAPasswordThenOpensTheFoldersOnlyWithIt() throws Exception {
        MainActivity main = (MainActivity) launch().get();
        main.binding.bottomNavigation.setSelectedItemId(R.id.tab_clip);
        idle();
        ClipFragment clip = (ClipFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // The first entry sets the password, the second is wrong, the third matches.
        String[] entries = {"1234", "4321", "1234"};
        for (int i = 0; i < entries.length; i++) {
            Thread.sleep(1100); // the tile takes one click a second
            clip.binding.folderTile.performClick();
            idle();
            confirm(R.id.folderPassword_et_password, entries[i]);
            if (i == 0) assertEquals("1234", MMKV.defaultMMKV().decodeString("folder_password"));
            if (i == 1) assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
            Intent started = shadowOf(main).getNextStartedActivity();
            // Only the third round, with the right password, may start FolderActivity.
            assertEquals(i == 2, started != null && started.getComponent().getClassName().equals(FolderActivity.class.getName()));
        }
    }

    @Test
    public void foldersAreCreatedRenamedAndDeleted() throws Exception {
        FolderActivity activity = Robolectric.buildActivity(FolderActivity.class).setup().get();
        List<String> seen = notices(activity.adapter);
        // The empty second name checks that a blank name is refused.
        String[] names = {"旅行", ""};
        for (String name : names) {
            Thread.sleep(1100); // the add button takes one click a second
            activity.binding.addButton.performClick();
            idle();
            DialogFragment add = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AddDialog");
            // The add dialog's new-folder entry opens the name dialog that confirm() fills.
            add.requireDialog().findViewById(R.id.folderAdd_tv_addFolder).performClick();
            idle();
            confirm(R.id.folderSetName_et_rename, name);
        }
        assertArrayEquals(new String[]{"旅行"}, root.list()); // an empty name adds nothing
        assertEquals(Arrays.asList("旅行 0项"), rows(activity.binding.recyclerView));

        more(activity.binding.recyclerView, 0, "重命名");
        confirm(R.id.folderRename_et_rename, "旅游");
        assertArrayEquals(new String[]{"旅游"}, root.list()); // no trailing dot
        Files.write(new File(root, "旅游/a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        // The file was written behind the adapter's back, so the folders are handed over again for
        // the row to show its count.
        activity.adapter.replaceFolders(Arrays.asList(root.listFiles()));
        assertEquals(Arrays.asList("旅游 1项"), rows(activity.binding.recyclerView));

        // Deleting must work even on a folder that still holds a file.
        more(activity.binding.recyclerView, 0, "删除"); // a folder with a file in it
        assertEquals(0, root.list().length);
        assertEquals(0, rows(activity.binding.recyclerView).size());
        assertEquals(Arrays.asList("+0,1", "-0,1", "+0,1", "-0,1", "+0,1", "-0,1", "+0,1", "-0,1", "+0,0"), seen); // rows come in as inserted
    }

    @Test
    public void pickedMediaAreCopiedInSearchedRenamedAndDeleted() throws Exception {
        File album = new File(root, "相册");
        album.mkdirs();
        ActivityController<FolderDetailsActivity> controller = Robolectric.buildActivity(FolderDetailsActivity.class,
                new Intent().putExtra("name", "相册").putExtra("path", album.getPath())).setup();
        controller.get().binding.addButton.performClick();
        idle();
        FolderDetailsActivity activity = controller.recreate().get(); // the add dialog comes back, as it was
        assertEquals("相册", activity.binding.titleText.getText().toString());
        List<String> seen = notices(activity.adapter);
        DialogFragment add = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DetailsAddDialog");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the picker ignores a call within 600 ms of boot
        // The add dialog's picture entry opens the picker.
        add.requireDialog().findViewById(R.id.detailsAdd_tv_addPicture).performClick();
        idle();
        assertTrue(shadowOf(activity).getNextStartedActivity() != null); // the picker's screen
        ArrayList<LocalMedia> picked = new ArrayList<>(); // the picker hands back its selection
        for (String name : new String[]{"cat.jpg", "dog.mp4"}) {
            File source = new File(context().getCacheDir(), name);
            Files.write(source.toPath(), name.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setPath(source.getPath());
            media.setRealPath(source.getPath());
            picked.add(media);
        }
        // The selection is delivered through onResult directly instead of through the picker's
        // screen.
        activity.onResult(picked);
        // Copying happens asynchronously, so the test waits until both rows show.
        waitFor(() -> rows(activity.binding.recyclerView).size() == 2);
        // The copy must hold the source's bytes.
        assertEquals("cat.jpg", new String(Files.readAllBytes(new File(album, "cat.jpg").toPath()), StandardCharsets.UTF_8));

        search(activity, "cat");
        assertEquals(Arrays.asList("cat.jpg"), rows(activity.binding.recyclerView));
        search(activity, "bird");
        assertEquals(0, rows(activity.binding.recyclerView).size());
        // An empty search brings the full list back before the next steps.
        search(activity, "");

        // Positions are looked up by name, since the order of the rows is not assumed.
        more(activity.binding.recyclerView, indexOf(activity.binding.recyclerView, "cat.jpg"), "重命名");
        confirm(R.id.folderRename_et_rename, "kitty");
        more(activity.binding.recyclerView, indexOf(activity.binding.recyclerView, "dog.mp4"), "删除");
        // Renaming to kitty keeps the .jpg extension, and the deleted dog.mp4 is gone from disk.
        assertArrayEquals(new String[]{"kitty.jpg"}, album.list());
        assertEquals(Arrays.asList("kitty.jpg"), rows(activity.binding.recyclerView));
        assertEquals("+0,2", seen.get(0)); // the first files come in as inserted
    }

    @Test
    public void aMovedFileGoesIntoTheNextFolderTapped() throws Exception {
        new File(root, "A").mkdirs();
        new File(root, "B").mkdirs();
        Files.write(new File(root, "A/x.jpg").toPath(), new byte[]{1});
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        FolderDetailsActivity details = Robolectric.buildActivity(FolderDetailsActivity.class,
                new Intent().putExtra("name", "A").putExtra("path", new File(root, "A").getPath())).setup().get();
        more(details.binding.recyclerView, 0, "移动");
        // Choosing move closes the file's screen, leaving the choice of folder to the folder list.
        assertTrue(details.isFinishing());

        RecyclerView list = folders.binding.recyclerView;
        // Lays the list out so that view holders exist for the lookup below.
        rows(list);
        ((FolderViewHolder) list.findViewHolderForAdapterPosition(indexOf(list, "B"))).binding.icon.performClick();
        idle();
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "B/x.jpg").isFile());
        assertFalse(new File(root, "A/x.jpg").exists());
        assertTrue(rows(list).contains("B 1项"));
    }

    /** Types into the shown dialog's field and presses its positive button. */
    private static void confirm(int fieldId, String text) {
        // The dialog shown most recently is the one to fill.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(fieldId)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void search(FolderDetailsActivity activity, String text) {
        activity.binding.searchEdit.setText(text);
        activity.binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Taps a row's "more" button, then the popup menu's item with the title. */
    private static void more(RecyclerView list, int position, String title) {
        // Lays the list out first, or findViewHolderForAdapterPosition could answer no holder.
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Both kinds of row have a more button; the holder's type decides which binding to use.
        View more = holder instanceof FolderViewHolder ? ((FolderViewHolder) holder).binding.moreButton
                : ((FolderDetailsViewHolder) holder).binding.moreButton;
        more.performClick();
        idle();
        // The popup menu's window is the newest view added to WindowManagerGlobal, and its items
        // sit in a ListView somewhere inside it.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView menu = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getTitle().equals(title)) {
                // Clicking by position runs the item's handler, as a tap would.
                menu.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /**
     * Depth-first search answering the first view of the type, or null if there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The list as shown: each row's name (and a folder's count). */
    private static List<String> rows(RecyclerView list) {
        // A fixed 1080x1920 layout gives the rows room, so each position has a bound holder to
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A folder row reads as name, a space, then its count; a file row is the name alone.
            rows.add(holder instanceof FolderViewHolder
                    ? ((FolderViewHolder) holder).binding.nameText.getText() + " " + ((FolderViewHolder) holder).binding.itemsText.getText()
                    : ((FolderDetailsViewHolder) holder).binding.nameText.getText().toString());
        }
        return rows;
    }

    private static int indexOf(RecyclerView list, String name) {
        List<String> rows = rows(list);
        // Splitting at the first space drops a folder's count, so "B 1项" matches "B".
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).split(" ")[0].equals(name)) return i;
        throw new AssertionError(name + " not in " + rows);
    }
}
