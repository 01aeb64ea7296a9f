package com.zentetec.swift.minimal;

import com.stephentuso.welcome.WelcomeConfiguration;
import com.stephentuso.welcome.b_2;
import com.stephentuso.welcome.s;
import com.stephentuso.welcome.t;
import com.stephentuso.welcome.y;

/**
 * Builds the welcome setup from three slides, all on R.color.slide_bg, passed to the builder in
 * the order hero, requirements, usage.
 */
public final class MyWelcomeActivity extends t {
    @Override
    protected WelcomeConfiguration r() {
        WelcomeConfiguration.Builder builder = new WelcomeConfiguration.Builder(this);
        builder.a(WelcomeConfiguration.b_2.INDICATOR_ONLY);
        y<s> firstSlide = new s(R.drawable.heroimage, getString(R.string.theme_title));
        firstSlide.c(R.color.slide_bg);
        builder.a(firstSlide);
        y<b_2> requirementsSlide = new b_2(R.drawable.question, getString(R.string.requirements_title),
                getString(R.string.requirements));
        requirementsSlide.c(R.color.slide_bg);
        builder.a(requirementsSlide);
        y<b_2> usageSlide = new b_2(R.drawable.subs, getString(R.string.usage_title),
                getString(R.string.usage));
        usageSlide.c(R.color.slide_bg);
        builder.a(usageSlide);
        builder.a(true);
        builder.a(android.R.anim.fade_out);

        // A new configuration is built on every call, so later builder changes only show up on the
        // next call.
        WelcomeConfiguration configuration = builder.build();
        return configuration;
    }
}
