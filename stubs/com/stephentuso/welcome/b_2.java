// Stand-in for the welcome-screen library (no registry serves it): a slide with an image, a title and a text.
package com.stephentuso.welcome;

public class b_2 extends y<b_2> {
    public b_2(int drawable, String title, String description) {
        super(drawable, title, description);
    }
}
