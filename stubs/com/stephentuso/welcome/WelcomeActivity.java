// Stand-in for the welcome-screen library (no registry serves it): the intro activity.
package com.stephentuso.welcome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Shows the configuration's slides one at a time with a page indicator. With swipe to dismiss, an
 * empty page follows the last slide: reaching it finishes with RESULT_OK. Back leaves
 * RESULT_CANCELED.
 */
public abstract class WelcomeActivity extends Activity {
    private WelcomeConfiguration configuration;
    private TextView indicator;

    protected abstract WelcomeConfiguration configuration();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configuration = configuration();
        final List<WelcomePage<?>> slides = configuration.slides;
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size() + (configuration.swipeToDismiss ? 1 : 0);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = position < slides.size() ? slides.get(position).view(WelcomeActivity.this) : new View(WelcomeActivity.this);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == slides.size()) {
                    complete();
                } else {
                    showPage(position);
                }
            }
        });
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout root = new FrameLayout(this);
        root.addView(pager);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        showPage(0);
    }

    private void showPage(int position) {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < configuration.slides.size(); i++) {
            dots.append(i == position ? '●' : '○');
        }
        indicator.setText(dots);
    }

    private void complete() {
        setResult(RESULT_OK, new Intent().putExtra("welcome_screen_key", getClass().getName()));
        finish();
        overridePendingTransition(0, configuration.exitAnimation);
    }
}
