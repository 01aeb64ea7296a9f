/*
 * Builds the welcome screen's configuration: one title slide, then requirements and usage slides,
 * all on the same background colour, with only a page indicator at the bottom. WelcomeActivity
 * obtains these settings through the overridden configuration().
 */
package com.zentetec.swift.minimal;

import com.stephentuso.welcome.BasicPage;
import com.stephentuso.welcome.TitlePage;
import com.stephentuso.welcome.WelcomeActivity;
import com.stephentuso.welcome.WelcomeConfiguration;

public final class MyWelcomeActivity extends WelcomeActivity {
    @Override
    protected WelcomeConfiguration configuration() {
        WelcomeConfiguration.Builder builder = new WelcomeConfiguration.Builder(this);
        builder.bottomLayout(WelcomeConfiguration.BottomLayout.INDICATOR_ONLY);
        TitlePage firstSlide = new TitlePage(R.drawable.heroimage, getString(R.string.theme_title));
        firstSlide.background(R.color.slide_bg);
        // Slides appear in the order page() is called, so this title slide comes first.
        builder.page(firstSlide);
        BasicPage requirementsSlide = new BasicPage(R.drawable.question, getString(R.string.requirements_title),
                getString(R.string.requirements));
        requirementsSlide.background(R.color.slide_bg);
        builder.page(requirementsSlide);
        BasicPage usageSlide = new BasicPage(R.drawable.subs, getString(R.string.usage_title),
                getString(R.string.usage));
        usageSlide.background(R.color.slide_bg);
        builder.page(usageSlide);
        // Lets the screen be dismissed by swiping, and the fade-out set next plays on exit.
        builder.swipeToDismiss(true);
        builder.exitAnimation(android.R.anim.fade_out);

        return builder.build();
    }
}
