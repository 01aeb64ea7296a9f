// Stand-in for the welcome-screen library (no registry serves it): what an intro shows.
package com.stephentuso.welcome;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class WelcomeConfiguration {
    /** The controls below the slides. */
    public enum BottomLayout { INDICATOR_ONLY }

    final List<WelcomePage<?>> slides;
    final boolean swipeToDismiss;
    final int exitAnimation;

    private WelcomeConfiguration(Builder builder) {
        slides = builder.slides;
        swipeToDismiss = builder.swipeToDismiss;
        exitAnimation = builder.exitAnimation;
    }

    public static class Builder {
        private final List<WelcomePage<?>> slides = new ArrayList<>();
        private boolean swipeToDismiss;
        private int exitAnimation;

        public Builder(Context context) {
        }

        /** INDICATOR_ONLY is the one layout this stand-in has: a page indicator and no buttons. */
        public Builder bottomLayout(BottomLayout bottomLayout) {
            return this;
        }

        /** Adds a slide after those already added. */
        public Builder page(WelcomePage<?> slide) {
            slides.add(slide);
            return this;
        }

        /** Whether swiping on from the last slide finishes the intro. */
        public Builder swipeToDismiss(boolean swipeToDismiss) {
            this.swipeToDismiss = swipeToDismiss;
            return this;
        }

        /** The animation the intro leaves with. */
        public Builder exitAnimation(int exitAnimation) {
            this.exitAnimation = exitAnimation;
            return this;
        }

        public WelcomeConfiguration build() {
            return new WelcomeConfiguration(this);
        }
    }
}
