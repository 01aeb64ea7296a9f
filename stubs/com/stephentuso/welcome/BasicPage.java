// Stand-in for the welcome-screen library (no registry serves it): a slide with an image, a title and a text.
package com.stephentuso.welcome;

public class BasicPage extends WelcomePage<BasicPage> {
    public BasicPage(int drawable, String title, String description) {
        super(drawable, title, description);
    }
}
