package com.zalbetor.huimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalbetor.huimai.act.MainActivity;
import com.zalbetor.huimai.act.SearchActivity;
import com.zalbetor.huimai.fragment.search.DoSearchFragment;
import com.zalbetor.huimai.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search tab, the search screen, its history and results panes. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static AppDriver searchTab() {
        // A phone used by finger is in touch mode, where a cleared field stays unfocused until tapped.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AppDriver d = AppDriver.launch(null);
        ((RadioGroup) d.top().findViewById(R.id.navigation)).check(R.id.navigation_search);
        d.settle(1000);
        return d;
    }

    /** The search screen opened from the tab's entry. */
    private static AppDriver searchScreen() {
        AppDriver d = searchTab();
        d.click(R.id.search_entry);
        return d;
    }

    private static boolean entryShown(AppDriver d) {
        for (Fragment pane : ((AppCompatActivity) d.top()).getSupportFragmentManager().getFragments()) {
            if (pane instanceof DoSearchFragment) {
                return !pane.isHidden();
            }
        }
        throw new AssertionError("no entry pane");
    }

    private static RecyclerView results(AppDriver d) {
        return d.top().findViewById(R.id.search_result_recycler);
    }

    /** Types the keyword and presses the search button (or the keyboard's search action). */
    private static void search(AppDriver d, String keyword, boolean button) {
        EditText field = d.top().findViewById(R.id.search_content);
        field.setText(keyword);
        if (button) {
            d.click(R.id.search_do);
        } else {
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        d.settle(2000);
    }

    private static String history(AppDriver d) {
        return Prefs.getString(d.top(), "rsearch");
    }

    @Test
    public void hotKeywordSearchesAtOnce() {
        AppDriver d = searchTab();
        LinearLayout hot = d.top().findViewById(R.id.search_hot_list);
        String keywords = "";
        for (int i = 0; i < hot.getChildCount(); i++) {
            keywords += ((TextView) hot.getChildAt(i)).getText() + " ";
        }
        assertEquals("连衣裙 零食 咖啡 收纳 纸巾 T恤 ", keywords);
        d.click(hot.getChildAt(1));
        d.settle(2000);
        assertEquals(SearchActivity.class, d.top().getClass());
        assertEquals("零食", d.top().getIntent().getStringExtra("hot_keyword"));
        assertFalse(entryShown(d));
        assertEquals(6, results(d).getAdapter().getItemCount());
        assertEquals("零食", ((EditText) d.top().findViewById(R.id.search_content)).getText().toString());
        assertEquals("零食_", history(d));
        // Back closes the screen.
        d.click(R.id.search_back);
        assertEquals(MainActivity.class, d.top().getClass());
    }

    @Test
    public void typedKeywordsSearchAndFillTheHistory() {
        AppDriver d = searchScreen();
        assertEquals(SearchActivity.class, d.top().getClass());
        assertTrue(entryShown(d));
        EditText field = d.top().findViewById(R.id.search_content);
        // An empty field only toasts.
        d.click(R.id.search_do);
        assertEquals("请输入商品名", ShadowToast.getTextOfLatestToast());
        assertTrue(entryShown(d));
        assertEquals("", history(d));
        // The search button and the keyboard's search action search the typed keyword.
        search(d, "黑咖啡", true);
        assertFalse(entryShown(d));
        assertEquals(1, results(d).getAdapter().getItemCount());
        search(d, "纸巾", false);
        assertEquals(2, results(d).getAdapter().getItemCount());
        // A keyword already in the history, or one with "&", is searched but not added.
        search(d, "黑咖啡", true);
        search(d, "零食&", true);
        assertFalse(entryShown(d));
        assertEquals("纸巾_黑咖啡_", history(d));
        // Focusing the field shows the history again, newest first.
        field.requestFocus();
        d.settle(500);
        assertTrue(entryShown(d));
        LinearLayout list = d.top().findViewById(R.id.history_list);
        assertEquals("纸巾\n黑咖啡\n", AppDriver.texts(list));
        // Reset clears the field.
        d.click(R.id.search_reset);
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, d.top().findViewById(R.id.search_reset).getVisibility());
    }

    @Test
    public void historyRowSearchesAndClearEmptiesIt() {
        AppDriver d = searchScreen();
        EditText field = d.top().findViewById(R.id.search_content);
        search(d, "咖啡", true);
        search(d, "零食", true);
        field.requestFocus();
        d.settle(500);
        LinearLayout list = d.top().findViewById(R.id.history_list);
        d.click(list.getChildAt(1));
        d.settle(2000);
        assertFalse(entryShown(d));
        assertEquals("咖啡", field.getText().toString());
        assertEquals(1, results(d).getAdapter().getItemCount());
        assertEquals("零食_咖啡_", history(d));
        field.requestFocus();
        d.settle(500);
        d.click(R.id.history_clear);
        assertEquals("", history(d));
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void resultsPageAndOpenTheirItems() {
        AppDriver d = searchScreen();
        search(d, "包", true);
        RecyclerView list = results(d);
        assertEquals(6, list.getAdapter().getItemCount());
        // The end of the list loads the next page, then shows the End row; a product opens its Taobao item.
        d.scrollToEnd(list);
        assertEquals(7, list.getAdapter().getItemCount());
        d.scrollToEnd(list);
        assertEquals("没有更多了", AppDriver.texts(d.row(list, 7)).trim());
        d.click(d.row(list, 6));
        assertEquals("https://item.taobao.com/item.htm?id=568100000015", d.external.get(0).getDataString());
        // A new search starts from its first page.
        search(d, "咖啡", true);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
