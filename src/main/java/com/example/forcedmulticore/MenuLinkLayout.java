/*
 * Returns the first 20×20 candidate spot that overlaps none of the occupied rectangles and lies
 * wholly inside the screen, or null when all eight candidates fail.
 */
package com.example.forcedmulticore;

import java.awt.Rectangle;
import java.util.List;

final class MenuLinkLayout {
    static Rectangle find(int screenWidth, int screenHeight, List<Rectangle> occupied) {
        // On a 427×240 screen, top is 108 and the right column sits at x 317, tried at y 192, 156,
        // 132 and 108. At width 200 the columns at x 204 and -24 both stick out of the screen, so
        // the result is null.
        int top = screenHeight / 4 + 48;
        // The right column first, then the language button's; the bottom row first in each.
        for (int x : new int[] {screenWidth / 2 + 104, screenWidth / 2 - 124}) {
            spots:
            for (int y : new int[] {top + 84, top + 48, top + 24, top}) {
                Rectangle spot = new Rectangle(x, y, 20, 20);
                for (Rectangle taken : occupied) {
                    if (taken.intersects(spot)) {
                        continue spots;
                    }
                }
                if (new Rectangle(screenWidth, screenHeight).contains(spot)) {
                    return spot;
                }
            }
        }
        return null;
    }
}
