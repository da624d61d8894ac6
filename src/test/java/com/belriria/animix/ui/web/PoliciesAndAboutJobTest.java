/*
 * Checks the pages reachable from the My tab. Before each test the app is launched with the
 * privacy flag set, the My tab is selected and its MyFragment is kept in my. Every tap goes
 * through tap, which waits out the fragment's tap throttle first. Each policy link must open
 * WebActivity on the backend's web/<page>.html address, which is then fetched over real HTTP to
 * confirm it serves HTML with the expected title. The about flow checks the contact dialog, the
 * version text and the record-site link.
 */
package com.belriria.animix.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.fragment.MyFragment;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.setting.AboutActivity;
import com.belriria.animix.ui.vip.OpenVipCNActivity;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;

/** Policies and about. */
public class PoliciesAndAboutJobTest extends JobTestCase {

    private MyFragment my;

    @Before
    public void openTheMyTab() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        main.findViewById(R.id.rb_main_my).performClick();
        // Keeps the last MyFragment found. If there is none, my stays null and the first tap
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                my = (MyFragment) f;
            }
        }
    }

    @Test
    public void eachPolicyLinkLoadsItsPageFromTheBackend() throws Exception {
        // The three arrays run in parallel: index 1, for example, pairs privacy_policy_layout with
        // privacy_policy.html and the title "Privacy Policy".
        int[] links = {R.id.user_agreement_layout, R.id.privacy_policy_layout, R.id.strategy_layout};
        String[] pages = {"user_agreement", "privacy_policy", "use_strategy"};
        String[] titles = {"User Agreement", "Privacy Policy", "How to use"};
        for (int i = 0; i < links.length; i++) {
            tap(links[i]);
            assertLoadsPage(next(WebActivity.class), pages[i], titles[i]);
        }

        // The membership terms: the VIP screen's agreement text links to them.
        tap(R.id.my_open_vip_linear);
        OpenVipCNActivity vip = next(OpenVipCNActivity.class);
        TextView agreement = vip.findViewById(R.id.tv_checkbox_agreement);
        // The agreement text must carry exactly one clickable span. Calling its onClick acts as a
        // tap on the linked words.
        ClickableSpan[] link = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        assertEquals(1, link.length);
        link[0].onClick(agreement);
        assertLoadsPage(next(WebActivity.class), "membership_agreement", "Membership Terms");
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheRecordSite() {
        tap(R.id.rl_connect_us_layout);
        Dialog contact = latestDialog();
        assertTrue(contact.isShowing());
        // The contact dialog is dismissed before the next tap.
        contact.dismiss();

        tap(R.id.about_layout);
        AboutActivity about = next(AboutActivity.class);
        assertEquals("Version 1.3.4.1", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        click(about, R.id.tv_icp_txt);
        ThirdWebActivity record = next(ThirdWebActivity.class);
        // The record text opens ThirdWebActivity, whose web view must have loaded the site
        // address.
        assertEquals("https://beian.miit.gov.cn", shadowOf((WebView) record.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private void tap(int id) {
        // A pause between taps: the fragment drops a tap within a second of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(my.getView().findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertLoadsPage(Activity web, String page, String title) throws IOException {
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        // For example, page "use_strategy" must load backend().baseUrl() +
        // "web/use_strategy.html".
        assertEquals(backend().baseUrl() + "web/" + page + ".html", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        // The page must answer 200 with an HTML content type and contain the exact title tag, so a
        // wrong file fails even if the address matches.
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            assertTrue(out.toString(StandardCharsets.UTF_8.name()).contains("<title>" + title + "</title>"));
        }
        // Finishing the web screen returns the My tab to the top before the next link is tapped.
        web.finish();
    }
}
