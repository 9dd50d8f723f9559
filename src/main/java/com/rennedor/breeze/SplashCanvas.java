/*
 * Full-screen canvas that fills itself with its background colour and centres the splash image. A
 * FIRE key press passes the stored command to the listener, and this is what lets the startup code
 * end its splash wait early.
 */
package com.rennedor.breeze;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashCanvas extends Canvas {
    private Image splashImage = null;
    private int backgroundColor = -1;
    private CommandListener listener = null;
    private Command command = null;

    public SplashCanvas(CMBBreezeRestaurantFinder midlet, Image image, int background, CommandListener listener, Command command) {
        setFullScreenMode(true);

        this.splashImage = image;
        // The background argument is ignored; the background is always -1, which sets all colour
        // bits (white).
        this.backgroundColor = -1;
        this.listener = listener;
        this.command = command;
    }

    public final void paint(Graphics g) {
        // The size is read on every paint, so it reflects the full-screen mode set in the
        // constructor.
        int width = getWidth();
        int height = getHeight();

        g.setColor(this.backgroundColor);
        g.fillRect(0, 0, width, height);

        if (this.splashImage != null) {
            // Anchor 3 is HCENTER|VCENTER, so the image's centre lands on the canvas centre; on a
            // 240×320 screen that is (120, 160).
            g.drawImage(this.splashImage, width / 2, height / 2, 3);
        }
    }

    protected final void keyPressed(int keyCode) {
        // FIRE triggers the command, any other key just repaints
        if ((this.listener != null) && (getGameAction(keyCode) == FIRE) && (this.command != null))
            this.listener.commandAction(this.command, this);
        else
            repaint();
    }
}
