// Stand-in for the welcome-screen library (no registry serves it): a slide with an image and a title.
package com.stephentuso.welcome;

public class TitlePage extends WelcomePage<TitlePage> {
    public TitlePage(int drawable, String title) {
        super(drawable, title, null);
    }
}
