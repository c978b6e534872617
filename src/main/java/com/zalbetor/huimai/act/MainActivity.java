/*
 * Hosts the four-tab main screen, where a bottom RadioGroup drives a NoScrollViewPager whose pages
 * come from FragmentFactory. initViews starts SplashActivity for a result. Only when that result
 * returns does onActivityResult attach the pager adapter, show the notice and promotion dialogs,
 * and start the update and patch checks. Deep-link URIs from the launch intent, later intents and
 * promotion taps all go through DeepLinkHandler. A flag tracks the news tab, so a second tap on it
 * asks the news fragment to handle reselection.
 */
package com.zalbetor.huimai.act;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tracking.event.Analytics;
import com.zalbetor.huimai.App;
import com.zalbetor.huimai.R;
import com.zalbetor.huimai.factory.FragmentFactory;
import com.zalbetor.huimai.api.ApiService;
import com.zalbetor.huimai.data.UserSession;
import com.zalbetor.huimai.base.BaseActivity;
import com.zalbetor.huimai.bean.PromotionsBean;
import com.zalbetor.huimai.common.ImageLoader;
import com.zalbetor.huimai.common.RequestLifecycle;
import com.zalbetor.huimai.util.StatusBarHelper;
import com.zalbetor.huimai.util.DeepLinkHandler;
import com.zalbetor.huimai.fragment.NewsFragment;
import com.zalbetor.huimai.view.NoScrollViewPager;
import com.taobao.sophix.SophixManager;
import com.xiaomi.market.sdk.XiaomiUpdateAgent;

import rx.Subscriber;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.content)
    NoScrollViewPager mViewPager;
    @BindView(R.id.navigation)
    RadioGroup mBottomNavigationView;
    @BindView(R.id.navigation_news)
    RadioButton homeRB;

    MainPagerAdapter pagerAdapter;

    /**
     * The adapter sets this when it creates page 0; it is null until then.
     */
    private Fragment newsFragment;
    /**
     * Tracks whether the news tab is already active, as it is at the start, so a tap on it
     * triggers reselection instead of a plain switch.
     */
    boolean wasNewsSelected = true;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        StatusBarHelper.setStatusBarColor(this, Color.WHITE);

        App.getInstance().initOnMainStart();

        setupNavigation();

        handleDeepLink(getIntent().getData());

        // Only this listener sets wasNewsSelected back to true; onCheckedChanged does not. Coming
        // from another tab, the first tap on news only restores the flag, and each later tap calls
        // onTabReselected.
        homeRB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wasNewsSelected) {
                    // A null newsFragment, before the adapter has made page 0, or a failed cast
                    // ends in the catch, which only prints the stack trace.
                    try {
                        ((NewsFragment) newsFragment).onTabReselected();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    wasNewsSelected = !wasNewsSelected;
                }

            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeepLink(intent.getData());
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true);
    }

    private void handleDeepLink(Uri deepLinkUri) {
        DeepLinkHandler.handle(this, deepLinkUri);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    private void setupNavigation() {
        mBottomNavigationView.setOnCheckedChangeListener(this);
        // With four pages, a limit of 3 keeps every page alive once created, so switching tabs
        // does not recreate fragments.
        mViewPager.setOffscreenPageLimit(3);

        Intent splashIntent = new Intent(this, SplashActivity.class);
        // Request code 9001 ties the splash result to the setup in onActivityResult; until that
        // result arrives, the pager has no adapter.
        startActivityForResult(splashIntent, 9001);
    }

    /**
     * Checking the advance button fires onCheckedChanged, which moves the pager to page 2.
     */
    public void selectAdvanceTab(int idx) {
        mBottomNavigationView.check(R.id.navigation_advance);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Page indexes follow the button order: news 0, search 1, advance 2, center 3.
        switch (checkedId) {
            case R.id.navigation_news:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.navigation_search:
                mViewPager.setCurrentItem(1);
                wasNewsSelected = false;
                break;
            case R.id.navigation_advance:
                mViewPager.setCurrentItem(2);
                wasNewsSelected = false;
                break;
            case R.id.navigation_center:
                mViewPager.setCurrentItem(3);
                wasNewsSelected = false;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for every result, before the request code is checked, so an empty
        // UserSession.channel always gets the default.
        if (TextUtils.isEmpty(UserSession.channel)) {
            UserSession.channel = "f";
        }

        // Only the splash result builds the pager and starts the setup work.
        if (requestCode == 9001) {
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(pagerAdapter);

            showNoticeDialog();
            loadPromotion();

            XiaomiUpdateAgent.update(this, false);

            SophixManager.getInstance().queryAndLoadNewPatch();

        App.getInstance().initAfterSplash();
        }
    }

    private void loadPromotion() {
        Subscriber<PromotionsBean> observer = new Subscriber<PromotionsBean>() {
            @Override
            public void onNext(PromotionsBean bean) {
                showPromotion(bean);
        }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void showPromotion(final PromotionsBean bean) {
                // Any response whose code contains Okay shows the promotion; failures and other
                // codes show nothing.
                if (bean.getCode().contains("Okay")) {
                    View view = View.inflate(MainActivity.this, R.layout.dialog_explpsive, null);
                    ImageView image = view.findViewById(R.id.explosive);

                    ImageLoader.loadImage(MainActivity.this, bean.getData().getPromotion().getImage(), image);

                    final MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.this).customView(view, true).cancelable(false).build();
                    // The transparent window background lets the custom layout show its own shape,
                    // and cancelable(false) means only the dialog's own buttons close it.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.show();

                    view.findViewById(R.id.dialog_explpsive_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    view.findViewById(R.id.explosive).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If the tapped image has a scheme, it is routed like an incoming deep
                            // link; the dialog closes either way.
                            String scheme = bean.getData().getPromotion().getScheme();
                            if (scheme != null) {
                                handleDeepLink(Uri.parse(scheme));
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }
        };

        RequestLifecycle.getInstance().bind(this, observer);
        ApiService.getInstance().getPromotions(observer, null);
    }


    private void showNoticeDialog() {
        // Returns at once when StatusBarHelper reports the notice as handled, so the dialog is not
        // shown.
        if (StatusBarHelper.isNoticeHandled(this)) {
            return;
        }

        View view = View.inflate(this, R.layout.dialog_notice, null);

        final MaterialDialog dialog;
        dialog = new MaterialDialog.Builder(this).customView(view, true).cancelable(false).build();

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        view.findViewById(R.id.dialog_notice_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The go button closes the dialog and opens SettingsActivity.
        view.findViewById(R.id.dialog_notice_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                Intent settingsIntent = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(settingsIntent);

            }
        });
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;

        public MainPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when a page has no fragment yet, and the
            // page-0 fragment is remembered for tab reselection.
            Fragment fragment = FragmentFactory.create(position);
            if (position == 0) {
                newsFragment = fragment;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // Four pages, one for each navigation button handled in onCheckedChanged.
            return 4;
        }
    }
}
