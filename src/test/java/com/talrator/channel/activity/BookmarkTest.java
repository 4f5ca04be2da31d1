/*
 * Robolectric tests for the bookmark directory screen, the bookmark screen and their add dialogs,
 * run against the local backend from BackendRule. Before each test, login() stores token "t1" and
 * that token's user id. post() then writes test data straight to the server as the same user the
 * screens load for. dirs() and bookmarks() seed data and open a screen through start(), which
 * waits until the list shows exactly the seeded rows. Each test then clicks views and waits on
 * rows() until the list reaches the expected state.
 */
package com.talrator.channel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.net.BackendRule;
import com.calbevik.common.util.SPUtils;
import com.talrator.channel.R;
import com.talrator.channel.dialog.AddBookmarkDialog;
import com.talrator.channel.dialog.AddHomeBookmarkDialog;
import com.talrator.channel.dialog.CreateDirDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
    @Rule
    public BackendRule rule = new BackendRule();

    @Before
    public void login() {
        // post() sends this same token, so the rows it inserts belong to the user whose data the
        // screens fetch.
        SPUtils.setParam("token", "t1");
        SPUtils.setParam("userId", rule.server().userId("t1"));
    }

    // posts to adShow/path as the app's user
    private String post(String path, String json) throws Exception {
        // Requests go to the rule's server on the loopback address; for example, path
        // "insertDirectory" ends in /yg-api/common/adShow/insertDirectory.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + rule.server().port() + "/yg-api/common/adShow/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", "t1");
        // The stored user id is put in front of the caller's fields: with user id 7,
        // post("insertDirectory", "name:'x',packageName:'p'") sends
        // {userId:7,name:'x',packageName:'p'}.
        c.getOutputStream().write(("{userId:" + SPUtils.getParam("userId", 0L) + "," + json + "}").getBytes("UTF-8"));
        // Reading the input stream sends the request, and the whole response body comes back as
        // UTF-8 text.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /**
     * Collects the text of the given view from each laid-out row in order. It stops at the first
     * child that is missing or lacks that view, so a list showing only its empty view gives an
     * empty result.
     */
    private static List<String> rows(Activity a, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; row(a, i) != null && row(a, i).findViewById(id) != null; i++) { // not the empty view
            texts.add(row(a, i).<TextView>findViewById(id).getText().toString());
        }
        return texts;
    }

    /**
     * i indexes the attached children, not adapter positions.
     */
    private static View row(Activity a, int i) {
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getChildAt(i);
    }

    private Activity start(Class<? extends Activity> screen, String... names) {
        // Extras id 1 and name "收藏" match the directory that bookmarks() creates first.
        Intent intent = new Intent().putExtra("id", 1).putExtra("name", "收藏");
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        // Returns only once the list holds as many rows as names were seeded; with no names, that
        // means zero rows.
        rule.await(() -> rows(a, R.id.tv_name).size() == names.length);
        return a;
    }

    private Activity dirs(String... names) throws Exception {
        for (String name : names) {
            post("insertDirectory", "name:'" + name + "',packageName:'p'");
        }
        return start(BookmarkDirActivity.class, names);
    }

    // directory 1 "收藏" holding bookmarks titled as their hosts
    private Activity bookmarks(String... hosts) throws Exception {
        // The tests rely on the first inserted directory getting id 1, as
        // listsSearchesAndOpensDirectories asserts.
        post("insertDirectory", "name:'收藏',packageName:'p'");
        for (String host : hosts) {
            post("insertBookmark", "title:'" + host + "',url:'https://" + host + "',directory:1");
        }
        return start(BookmarkActivity.class, hosts);
    }

    private void searchAndOpen(Activity a, String text, List<String> shown) {
        ((TextView) a.findViewById(R.id.edt_search)).setText(text);
        a.findViewById(R.id.tv_search).performClick();
        // Waits for exactly the filtered names in order, so the tap hits the first match rather
        // than a stale row.
        rule.await(() -> rows(a, R.id.tv_name).equals(shown));
        row(a, 0).performClick();
    }

    private static void confirmDelete(Activity a) {
        // Delete takes two steps: the delete bar opens a confirmation dialog, and only that
        // dialog's enter button deletes.
        a.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_enter).performClick();
    }

    @Test
    public void listsSearchesAndOpensDirectories() throws Exception {
        Activity a = dirs("工作", "学习", "工具");
        // "工" matches "工作" and "工具" but not "学习"; the first match, "工作", was inserted first and so
        // carries id 1.
        searchAndOpen(a, "工", List.of("工作", "工具"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("工作", next.getStringExtra("name"));
    }

    @Test
    public void addsDirectory() throws Exception {
        Activity a = dirs();
        a.findViewById(R.id.tv_right).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.<TextView>findViewById(R.id.edt_content).setText("新目录");
        d.findViewById(R.id.tv_dialog_enter).performClick();
        rule.await(() -> rows(a, R.id.tv_name).equals(List.of("新目录")));
    }

    @Test
    public void deletesCheckedDirectory() throws Exception {
        Activity a = dirs("工作", "学习");
        // A long press turns on selection mode, shown by the check icon; the tap that follows
        // checks row 0 and reveals the delete bar.
        row(a, 0).performLongClick();
        rule.await(() -> row(a, 0).findViewById(R.id.img_check).getVisibility() == View.VISIBLE);
        row(a, 0).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_delete).getVisibility());
        confirmDelete(a);
        rule.await(() -> rows(a, R.id.tv_name).equals(List.of("学习")));
    }

    @Test
    public void listsSearchesAndOpensBookmarks() throws Exception {
        Activity a = bookmarks("a.example", "b.example");
        // "b" matches only "b.example", and tapping it opens WebActivity with the stored address.
        searchAndOpen(a, "b", List.of("b.example"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://b.example", next.getStringExtra("url"));
    }

    @Test
    public void addsBookmarkGivingHttpsWhereSchemeIsMissing() throws Exception {
        Activity a = bookmarks();
        a.findViewById(R.id.tv_right).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is prefilled with the directory name taken from the screen's extras.
        assertEquals("收藏", d.<TextView>findViewById(R.id.tv_dir).getText().toString());
        d.<TextView>findViewById(R.id.edt_title).setText("标题");
        d.<TextView>findViewById(R.id.edt_url).setText("a.example");
        d.findViewById(R.id.tv_agree).performClick();
        rule.await(() -> rows(a, R.id.tv_url).equals(List.of("https://a.example")));
    }

    @Test
    public void deletesAllCheckedBookmarks() throws Exception {
        Activity a = bookmarks("a.example", "b.example");
        // Only row 1 is long-pressed, but tv_all then selects every row, so both bookmarks must be
        // gone after the confirmed delete.
        row(a, 1).performLongClick();
        a.findViewById(R.id.tv_all).performClick();
        confirmDelete(a);
        rule.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows(a, R.id.tv_name).isEmpty());
    }

    private static void click(Dialog d, int id, String toast) {
        d.findViewById(id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeDialogAddsBookmarkIntoChosenDirectory() throws Exception {
        // "学习" is the only directory, so it gets id 1, the id queried at the end.
        post("insertDirectory", "name:'学习',packageName:'p'");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddHomeBookmarkDialog home = new AddHomeBookmarkDialog(activity, "首页", "http://m.example");
        home.show();
        home.findViewById(R.id.tv_dir).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        RecyclerView rv = select.findViewById(R.id.rv_list);
        // The picker fetches directories asynchronously, so the test waits until its first child
        // is a real row.
        rule.await(() -> rv.getChildAt(0).findViewById(R.id.tv_name) != null); // a row, not the empty view
        rv.getChildAt(0).performClick();
        assertTrue(!select.isShowing() && home.<TextView>findViewById(R.id.tv_dir).getText().toString().equals("学习"));
        home.findViewById(R.id.tv_agree).performClick();
        rule.await(() -> !home.isShowing());
        // The result is read back from the server, where the http address must be stored as given.
        String list = post("getBookmarkList", "directory:1");
        assertTrue(list, list.contains("\"title\":\"首页\",\"url\":\"http://m.example\""));
    }

    @Test
    public void dialogsRefuseMissingInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback calls fail(), so any input that got through would fail the test; an empty
        // name with id 0 means no directory is chosen.
        AddBookmarkDialog add = new AddBookmarkDialog(activity, "", 0, (title, url, dir) -> fail());
        add.show();
        // Checks run in the order title, address, directory: each later click fills one more field
        // and brings up the next message.
        click(add, R.id.tv_agree, "标题不能为空");
        add.<TextView>findViewById(R.id.edt_title).setText("标题");
        click(add, R.id.tv_agree, "网址不能为空");
        add.<TextView>findViewById(R.id.edt_url).setText("a.example");
        click(add, R.id.tv_agree, "请选择目录");
        CreateDirDialog create = new CreateDirDialog(activity, name -> fail());
        create.show();
        click(create, R.id.btn_enter, "名称不能为空");
        create.<TextView>findViewById(R.id.edt_dir_name).setText("读书");
        // The counter shows typed length over the limit: "读书" is 2 characters, giving "2/20".
        assertEquals("2/20", create.<TextView>findViewById(R.id.tv_dir_name_size).getText().toString());
        // Refused input leaves both dialogs open.
        assertTrue(add.isShowing() && create.isShowing());
    }
}
