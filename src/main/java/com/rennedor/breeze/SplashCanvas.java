package com.rennedor.breeze;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen splash that centres one image and forwards FIRE as its single command.
 */
final class SplashCanvas extends Canvas {
    private Image splashImage = null;
    private int backgroundColor = -1;
    private CommandListener listener = null;
    private Command command = null;

    public SplashCanvas(CMBBreezeRestaurantFinder paramCMBBreezeRestaurantFinder, Image paramImage, int paramInt, CommandListener paramCommandListener, Command paramCommand) {
        setFullScreenMode(true);

        this.splashImage = paramImage;
        // The paramInt argument is ignored; the background is always -1, which sets all colour
        // bits (white).
        this.backgroundColor = -1;
        this.listener = paramCommandListener;
        this.command = paramCommand;
    }

    public final void paint(Graphics paramGraphics) {
        int i = getWidth();
        int j = getHeight();

        paramGraphics.setColor(this.backgroundColor);
        paramGraphics.fillRect(0, 0, i, j);

        if (this.splashImage != null) {
            // Anchor 3 is HCENTER|VCENTER, so the image centre sits at the screen centre.
            paramGraphics.drawImage(this.splashImage, i / 2, j / 2, 3);
        }
    }

    protected final void keyPressed(int paramInt) {
        // FIRE triggers the command, any other key just repaints
        if ((this.listener != null) && (getGameAction(paramInt) == 8) && (this.command != null))
            this.listener.commandAction(this.command, this);
        else
            repaint();
    }
}
