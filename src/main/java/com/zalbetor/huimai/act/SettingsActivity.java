/*
 * Settings screen with two behaviours. The notice switch mirrors the boolean stored in Prefs under
 * "notice" and writes it back on every toggle. Log out erases the saved login both from Prefs and
 * from the in-memory UserSession, then closes the screen.
 */
package com.zalbetor.huimai.act;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.zalbetor.huimai.R;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.data.UserSession;
import com.zalbetor.huimai.util.Prefs;

/**
 * The push-notice switch (Prefs "notice") and log out, which clears the saved login.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initViews() {
        Switch notice = findViewById(R.id.settings_notice);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not trigger a write back to Prefs.
        notice.setChecked(Prefs.getBoolean(this, "notice"));
        notice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                Prefs.putBoolean(SettingsActivity.this, "notice", checked);
            }
        });
        findViewById(R.id.settings_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut();
            }
        });
        findViewById(R.id.settings_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void logOut() {
        // These keys cover what App.initOnMainStart reads (token, userId, telephone) plus
        // "tel_login" and "avatar". The UserSession fields are also nulled, so the running process
        // sees the user as logged out without a restart.
        Prefs.putBoolean(this, "tel_login", false);
        Prefs.putString(this, "token", "");
        Prefs.putString(this, "userId", "");
        Prefs.putString(this, "telephone", "");
        Prefs.putString(this, "avatar", "");
        UserSession.token = null;
        UserSession.userId = null;
        UserSession.telephone = null;
        finish();
    }
}
