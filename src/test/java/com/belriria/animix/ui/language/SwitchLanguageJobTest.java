/*
 * Drives a language change end to end: from the My tab to the language list, choosing Japanese,
 * and checking that the app restarts through SplashActivity into a new MainActivity. After the
 * restart, resource strings, layout text, the My tab's language label and the backend's
 * Accept-Language header are all Japanese. myFragment finds the My tab's fragment and is used both
 * before and after the restart.
 */
package com.belriria.animix.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.fragment.MyFragment;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.splash.SplashActivity;
import com.belriria.animix.util.LanguageUtils;

import org.junit.Test;

/** Switch the language. */
public class SwitchLanguageJobTest extends JobTestCase {

    @Test
    public void japaneseFromTheMyTabRestartsTheAppInJapanese() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        // English baseline: resource strings, the tab label the layout sets, the My tab label and
        // the request header all start in English, so each later Japanese check shows a real
        // change.
        assertEquals("Me", main.getString(R.string.people_title_txt));
        assertEquals("Home", ((TextView) main.findViewById(R.id.rb_main_home)).getText().toString());
        main.findViewById(R.id.rb_main_my).performClick();
        MyFragment my = myFragment(main);
        assertEquals("English", ((TextView) my.getView().findViewById(R.id.tv_language_txt)).getText().toString());
        assertEquals("en", backend().lastHeader("Accept-Language"));
        assertTrue(my.getView().findViewById(R.id.rl_language_layout).performClick());

        LanguageActivity languages = next(LanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.recycler_view);
        // The adapter holds four languages, but the loop only looks at rows that are laid out, so
        // Japanese must be among the visible children.
        assertEquals(4, list.getAdapter().getItemCount());
        View japanese = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("日本語".contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                japanese = row;
            }
        }
        assertNotNull("a row for Japanese", japanese);
        // The language in use: nothing changes.
        assertTrue(list.getChildAt(0).performClick());
        assertFalse(languages.isFinishing());

        assertTrue(japanese.performClick());

        // Choosing another language stores it at once, finishes both LanguageActivity and
        // MainActivity, and starts over from SplashActivity.
        assertEquals("ja", LanguageUtils.getCurrentLanguage());
        assertTrue(languages.isFinishing());
        assertTrue(main.isFinishing());
        next(SplashActivity.class);
        MainActivity restarted = next(MainActivity.class);
        assertEquals("ja", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("マイページ", restarted.getString(R.string.people_title_txt));
        // a text that the layout itself writes follows the language too
        assertEquals("ホーム", ((TextView) restarted.findViewById(R.id.rb_main_home)).getText().toString());
        assertEquals("日本語", ((TextView) myFragment(restarted).getView().findViewById(R.id.tv_language_txt)).getText().toString());
        // Polled, because the restarted MainActivity sends its requests asynchronously.
        waitUntil("a request in Japanese", () -> "ja".equals(backend().lastHeader("Accept-Language")));
    }

    /**
     * Returns the first MyFragment attached to the activity, and fails the test if there is none.
     */
    private static MyFragment myFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        throw new AssertionError("no My tab");
    }
}
