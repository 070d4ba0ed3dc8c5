/*
 * Stand-in for the chart library's series renderer (the library is served by no registry):
 * the colour of one slice.
 */
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
    int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
